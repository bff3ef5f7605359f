/*
 * Describes a two-player trade offer with a Final flag: for each side, the credits, black dollars
 * and at most one equipment item offered. The ByteBuffer constructor and write share one layout,
 * in which an absent item is the single byte -128. isValid checks both sides against their
 * balances, ships and item limits, and equals compares every offered value.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestTrade extends Command
{
	public final int PlayerAID;
	public int PlayerA_Credit;
	public int PlayerA_BlackDollar;
	public EquipmentItem PlayerA_Item;

	public final int PlayerBID;
	public int PlayerB_Credit;
	public int PlayerB_BlackDollar;
	public EquipmentItem PlayerB_Item;

	public boolean Final;

	public RequestTrade(int playeraid, int playerbid)
	{
		super((byte)-40);
		this.PlayerAID = playeraid;
		this.PlayerBID = playerbid;
	}
	
	public RequestTrade(ByteBuffer buffer)
	{
		super((byte)-40);
		this.PlayerAID = buffer.getInt();
		this.PlayerBID = buffer.getInt();

		this.PlayerA_Credit = buffer.getInt();
		this.PlayerA_BlackDollar = buffer.getInt();
		// The item is read in the form write produces, which is a lone -128 byte when that side
		// offers none.
		this.PlayerA_Item = EquipmentItem.instantiate(buffer);

		this.PlayerB_Credit = buffer.getInt();
		this.PlayerB_BlackDollar = buffer.getInt();
		this.PlayerB_Item = EquipmentItem.instantiate(buffer);

		// Final is true only for 127; write sends -128 for false.
		this.Final = buffer.get() == Byte.MAX_VALUE;
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(this.PlayerAID);
		buffer.putInt(this.PlayerBID);

		buffer.putInt(this.PlayerA_Credit);
		buffer.putInt(this.PlayerA_BlackDollar);

		if (this.PlayerA_Item == null)
			buffer.put((byte)-128);
		else
			this.PlayerA_Item.write(buffer);

		buffer.putInt(this.PlayerB_Credit);
		buffer.putInt(this.PlayerB_BlackDollar);

		if (this.PlayerB_Item == null)
			buffer.put((byte)-128);
		else
			this.PlayerB_Item.write(buffer);

		buffer.put(this.Final ? Byte.MAX_VALUE : (byte)-128);
	}

	public final boolean isValid(int playerA_credits, int playerA_blackdollar, ShipEntity playerA_Ship, byte playerA_maxitems, int playerB_credits, int playerB_blackdollar, ShipEntity playerB_Ship, byte playerB_maxitems)
	{
		return this.isPlayerAValid(playerA_credits, playerA_blackdollar, playerA_Ship, playerA_maxitems) && this.isPlayerBValid(playerB_credits, playerB_blackdollar, playerB_Ship, playerB_maxitems);
	}

	/**
	 * A side is valid when its amounts are non-negative and affordable, the item it gives is in
	 * its own ship's inventory, it has a free slot if it receives an item, and neither item has
	 * BattleRoyale set. For example, inventory size 5 with maxitems 5 rejects any incoming item.
	 */
	public final boolean isPlayerAValid(int playerA_credits, int playerA_blackdollar, ShipEntity playerA_Ship, byte playerA_maxitems)
	{
		return this.PlayerA_Credit >= 0 && 
			this.PlayerA_BlackDollar >= 0 && 
			playerA_credits >= this.PlayerA_Credit && 
			playerA_blackdollar >= this.PlayerA_BlackDollar && 
			(this.PlayerA_Item == null || playerA_Ship.NormalInventory.contains(this.PlayerA_Item)) && 
			(this.PlayerB_Item == null || playerA_Ship.NormalInventory.size() < playerA_maxitems) && 
			(this.PlayerA_Item == null || !this.PlayerA_Item.BattleRoyale) && 
			(this.PlayerB_Item == null || !this.PlayerB_Item.BattleRoyale);
	}

	public final boolean isPlayerBValid(int playerB_credits, int playerB_blackdollar, ShipEntity playerB_Ship, byte playerB_maxitems)
	{
		return this.PlayerB_Credit >= 0 && 
			this.PlayerB_BlackDollar >= 0 && 
			playerB_credits >= this.PlayerB_Credit && 
			playerB_blackdollar >= this.PlayerB_BlackDollar && 
			(this.PlayerB_Item == null || playerB_Ship.NormalInventory.contains(this.PlayerB_Item)) && 
			(this.PlayerA_Item == null || playerB_Ship.NormalInventory.size() < playerB_maxitems) && 
			(this.PlayerA_Item == null || !this.PlayerA_Item.BattleRoyale) && 
			(this.PlayerB_Item == null || !this.PlayerB_Item.BattleRoyale);
	}

	/**
	 * Empty means neither side offers a positive amount or any item.
	 */
	public final boolean isEmpty()
	{
		return this.isPlayerAEmpty() && this.isPlayerBEmpty();
	}

	public final boolean isPlayerAEmpty()
	{
		return this.PlayerA_Credit <= 0 && this.PlayerA_BlackDollar <= 0 && this.PlayerA_Item == null;
	}

	public final boolean isPlayerBEmpty()
	{
		return this.PlayerB_Credit <= 0 && this.PlayerB_BlackDollar <= 0 && this.PlayerB_Item == null;
	}

	/**
	 * For each item, the first clause handles a non-null item here, and the second requires the
	 * other to be null when this one is. This overloads rather than overrides Object.equals, so
	 * collections never call it.
	 */
	public final boolean equals(RequestTrade other)
	{
		return this.equalsPlayers(other) && 
			this.PlayerA_BlackDollar == other.PlayerA_BlackDollar && 
			this.PlayerA_Credit == other.PlayerA_Credit && 
			this.PlayerB_BlackDollar == other.PlayerB_BlackDollar && 
			this.PlayerB_Credit == other.PlayerB_Credit && 
			(this.PlayerA_Item == null || this.PlayerA_Item.equals(other.PlayerA_Item)) && 
			(this.PlayerA_Item != null || other.PlayerA_Item == null) && 
			(this.PlayerB_Item == null || this.PlayerB_Item.equals(other.PlayerB_Item)) && 
			(this.PlayerB_Item != null || other.PlayerB_Item == null);
	}
	
	/**
	 * Matches only the two IDs in order, so the same players with A and B swapped do not match.
	 */
	public final boolean equalsPlayers(RequestTrade other)
	{
		return other.PlayerAID == this.PlayerAID && other.PlayerBID == this.PlayerBID;
	}
}
