/*
 * Command -76 writes a ship ID and then 127 for PvP on or -128 for off, and reading treats only
 * 127 as true. fill copies both values into one shared instance, so each call overwrites earlier
 * results.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class ChangePvPFlagEvent extends Command {
	
	public int ShipID;
	public boolean PvPFlag;
	
	protected ChangePvPFlagEvent(final ByteBuffer input) {
		super((byte) -76);
		ShipID = input.getInt();
		PvPFlag = input.get() == 127;
	}
	
	protected ChangePvPFlagEvent() {
		super((byte) -76);
	}
	
	@Override
	public void write(final ByteBuffer output) {
		output.putInt(ShipID);
		output.put(PvPFlag ? (byte) 127 : (byte) -128);
	}
	
	private static final ChangePvPFlagEvent _command = new ChangePvPFlagEvent();
	
	public static final CommandData fill(final ShipEntity ship) {
		_command.ShipID = ship.ID;
		_command.PvPFlag = ship.PvPFlag;
		return new CommandData(6, _command);
	}
	
}
