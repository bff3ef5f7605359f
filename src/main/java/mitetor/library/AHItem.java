/*
 * Auction listing that serializes to a ByteBuffer in a fixed field order and to a pipe-delimited
 * text row, and caches a CommandData built from itself until refresh rebuilds it.
 */
package mitetor.library;

public class AHItem  extends Command {
	public int ID;
	public EquipmentItem Item;
	public int OwnerID;
	public int Bid;
	public int Buyout;
	public short Minutes;
	public int LastBidderID;
	
	private CommandData _lastData;
	
	public AHItem(int id, EquipmentItem item, int ownerID, int bid, int buyout, short minutes) {
		super((byte) 42);
		ID = id;
		Item = item;
		OwnerID = ownerID;
		Bid = bid;
		Buyout = buyout;
		Minutes = minutes;
		// Starts at Integer.MIN_VALUE until update copies another value; AHManager.getPlayerBids
		// matches player IDs against this field.
		LastBidderID = Integer.MIN_VALUE;
	}
	
	/**
	 * Reads fields in exactly the order write(ByteBuffer) puts them, so changing either side alone
	 * misaligns every later field.
	 */
	public AHItem(java.nio.ByteBuffer input) {
		super((byte) 42);
		ID = input.getInt();
		Item = EquipmentItem.instantiate(input);
		OwnerID = input.getInt();
		Bid = input.getInt();
		Buyout = input.getInt();
		Minutes = input.getShort();
		LastBidderID = input.getInt();
	}
	
	@Override
	public void write(java.nio.ByteBuffer output) {
		output.putInt(ID);
		Item.write(output);
		output.putInt(OwnerID);
		output.putInt(Bid);
		output.putInt(Buyout);
		output.putShort(Minutes);
		output.putInt(LastBidderID);
	}
	
	/**
	 * Appends OwnerID|itemID|Minutes|Bid|Buyout| with a trailing pipe; AHManager prefixes the
	 * server ID and ends the row.
	 */
	public final void write(StringBuilder sb) {
		addCsv(sb, OwnerID);
		addCsv(sb, Item.getItemID());
		addCsv(sb, Minutes);
		addCsv(sb, Bid);
		addCsv(sb, Buyout);
	}
	
	public final static void addCsv(StringBuilder sb, Object value) {
		sb.append(value);
		sb.append("|");
	}

	/**
	 * Copies only the auction state, so ID, Item and OwnerID keep their values.
	 */
	public final void update(AHItem other) {
		Bid = other.Bid;
		Buyout = other.Buyout;
		Minutes = other.Minutes;
		LastBidderID = other.LastBidderID;
	}
	
	/**
	 * Changing fields does not rebuild the cached CommandData; only refresh does.
	 */
	public final CommandData getLastData() {
		return _lastData == null ? refresh() : _lastData;
	}
	
	public final CommandData refresh() {
		_lastData = new CommandData(34, this);
		return _lastData;
	}
}
