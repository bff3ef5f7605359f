/*
 * Defines the framing shared by every command and the string and bit helpers that subclasses use.
 * instantiate is the one decoder. It reads the id byte and hands the rest of the buffer to the
 * matching subclass's buffer constructor. Each subclass reads its fields in the same order its
 * write puts them. Each subclass also passes its id to this constructor, and that id must match
 * its case in instantiate, or decoded commands come back as the wrong class.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Base of every command. On the wire a command is its id byte followed by what write puts.
 */
public abstract class Command
{
	/**
	 * CommandData writes this byte before the payload, and instantiate switches on it to pick the
	 * subclass.
	 */
	public final byte CommandID;

	protected Command(byte id)
	{
		CommandID = id;
	}

	public abstract void write(ByteBuffer output);

	/**
	 * A short length, then that many bytes.
	 */
	public static final String readString(ByteBuffer input)
	{
		// The length is read as a signed short, and writeString casts the byte count to short, so
		// only texts of up to 32767 UTF-8 bytes round-trip.
		final byte[] bytes = new byte[input.getShort()];
		input.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static final void writeString(ByteBuffer output, String text)
	{
		// The prefix counts UTF-8 bytes, not characters: "é" is one character but writes a length
		// of 2.
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		output.putShort((short)bytes.length);
		output.put(bytes);
	}

	/**
	 * An int length, then that many bytes.
	 */
	public static final String readLongString(ByteBuffer input)
	{
		final byte[] bytes = new byte[input.getInt()];
		input.get(bytes);
		return new String(bytes, StandardCharsets.UTF_8);
	}

	public static final void writeLongString(ByteBuffer output, String text)
	{
		final byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		output.putInt(bytes.length);
		output.put(bytes);
	}

	/**
	 * Bit i of the byte goes to index i.
	 */
	public static final boolean[] convertToBits(byte value)
	{
		final boolean[] bits = new boolean[8];
		for (int i = 0; i < 8; i++)
			bits[i] = ((value >> i) & 1) != 0;
		return bits;
	}

	/**
	 * Reads the id byte and builds the matching command from the rest. An unknown id returns null
	 * with that byte consumed.
	 */
	public static final Command instantiate(ByteBuffer input)
	{
		final byte id = input.get();
		// Ids are signed bytes, so the negative cases are ids of 128 and above read unsigned; for
		// example, -80 is 176.
		switch (id)
		{
		case 0:		return new Alive(input);
		case 2:		return new RequestPlayer(input);
		case 12:	return new RequestResourceJettison(input);
		case 13:	return new RequestLoot(input);
		case 16:	return new RequestResourceTransfer(input);
		case 30:	return new RequestItemBuy(input);
		case 31:	return new RequestItemEngineer(input);
		case 32:	return new AccountVariables(input);
		case 33:	return new RequestSetCorpShipColor(input);
		case 34:	return new RequestItemMoveToGarrison(input);
		case 35:	return new RequestItemRemoveFromGarrison(input);
		case 42:	return new AHItem(input);
		case 120:	return new RequestVerify(input);
		case 121:	return new RequestExists(input);
		case -40:	return new RequestTrade(input);
		case -53:	return new RequestFollow(input);
		case -54:	return new RequestAttack(input);
		case -62:	return new RequestInventory(input);
		case -66:	return new ChatMessage(input);
		case -67:	return new RequestLogin(input);
		case -76:	return new ChangePvPFlagEvent(input);
		case -80:	return new AttackEvent(input);
		case -82:	return new SetFollow(input);
		case -84:	return new UpdateEntityInventory(input);
		case -85:	return new UpdateEntity(input);
		case -86:	return new RemoveEntity(input);
		case -95:	return new UpdateCorporation(input);
		case -96:	return new UpdateCorpStatus(input);
		case -97:	return new UpdateAllianceStatus(input);
		case -98:	return new UpdateSector(input);
		case -99:	return new UpdateShipResources(input);
		case -103:	return new UpdatePlayerStatus(input);
		case -104:	return new UpdatePlayerLocation(input);
		case -107:	return new UpdatePlayerCooldowns(input);
		case -108:	return new UpdatePlayerLoad(input);
		case -109:	return new UpdatePlayerMoney(input);
		case -113:	return new UpdateCurrentSector(input);
		case -118:	return new UpdatePlayer(input);
		case -126:	return new Disconnect(input);
		}
		return null;
	}
}
