/*
 * Carries a ship's resource counts: an int ship ID, then five single bytes in the fixed order dark
 * matter, radioactives, metals, gas, organics.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateShipResources extends Command {

	protected UpdateShipResources(ByteBuffer payload)
	{
		super(COMMAND_ID);
		
		ShipID = payload.getInt();
		// This read order must mirror write. fill assigns in the reverse order, which does not
		// change the byte layout because write alone sets it.
		DarkMatter = payload.get();
		Radioactives = payload.get();
		Metals = payload.get();
		Gas = payload.get();
		Organics = payload.get();
	}
	
	protected UpdateShipResources()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public void write(ByteBuffer buffer) {
		buffer.putInt(ShipID);
		buffer.put(DarkMatter);
		buffer.put(Radioactives);
		buffer.put(Metals);
		buffer.put(Gas);
		buffer.put(Organics);
	}
	
	private final static byte COMMAND_ID = -99;
	private final static UpdateShipResources _command = new UpdateShipResources();

	public int ShipID;
	public byte DarkMatter;
	public byte Radioactives;
	public byte Metals;
	public byte Gas;
	public byte Organics;
	
	/** Fills a UpdateShipResources command.
	 * 
	 * @param ship Ship object.
	 * @return Command object that represents this object.
	 */
	public final static CommandData fill(ShipEntity ship)
	{
		// Copies the counts from the ship into the shared static instance. Each count stays a
		// signed byte.
		_command.ShipID = ship.ID;
		_command.Organics = ship.Organics;
		_command.Gas = ship.Gas;
		_command.Metals = ship.Metals;
		_command.Radioactives = ship.Radioactives;
		_command.DarkMatter = ship.DarkMatter;
		
		return new CommandData(12, _command);
	}
}
