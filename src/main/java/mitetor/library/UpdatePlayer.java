/*
 * Encodes and decodes a player record: name, int ID, a hardcore flag byte, then ship skin and
 * seven reserved bytes copied from AccountVariables. fill loads the one shared static instance and
 * wraps it in CommandData. The buffer constructor reads fields in exactly the order write puts
 * them, so the two must change together.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayer extends Command {

	protected UpdatePlayer(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		this.Name				= readString(buffer);
		this.ID					= buffer.getInt();
		// Any byte other than 127 decodes as false, while write only ever sends 127 or -128.
		this.Hardcore			= buffer.get() == 127;
		this.ShipSkin			= buffer.get();
		this.Reserved2			= buffer.get();
		this.Reserved3			= buffer.get();
		this.Reserved4			= buffer.get();
		this.Reserved5			= buffer.get();
		this.Reserved6			= buffer.get();
		this.Reserved7			= buffer.get();
		this.Reserved8			= buffer.get();
	}
	
	protected UpdatePlayer()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public final void write(ByteBuffer buffer) {
		writeString(buffer, Name);
		buffer.putInt(ID);
		buffer.put(Hardcore ? (byte)127 : (byte)-128);
		buffer.put(this.ShipSkin);
		buffer.put(this.Reserved2);
		buffer.put(this.Reserved3);
		buffer.put(this.Reserved4);
		buffer.put(this.Reserved5);
		buffer.put(this.Reserved6);
		buffer.put(this.Reserved7);
		buffer.put(this.Reserved8);
	}
	
	private static final byte COMMAND_ID = -118;
	private static final UpdatePlayer _command = new UpdatePlayer();
	
	public String Name;
	public int ID;
	public boolean Hardcore;
	
	/**
	 * ShipSkin and the seven reserved bytes are sent raw, one byte each, with no range checks.
	 */
	public byte ShipSkin;
	public byte Reserved2;
	public byte Reserved3;
	public byte Reserved4;
	public byte Reserved5;
	public byte Reserved6;
	public byte Reserved7;
	public byte Reserved8;
	
	/** Fills a UpdatePlayer command.
	 * 
	 * @param name Player name.
	 * @param id Player ID.
	 * @param hardcore Hardcore player?
	 * @param variables Account variables (ship skin and reserved values).
	 */
	public final static CommandData fill(String name, int id, boolean hardcore, AccountVariables variables)
	{
		// Every call overwrites the same static instance that earlier calls passed to CommandData.
		_command.Name = name;
		_command.ID = id;
		_command.Hardcore = hardcore;
		
		_command.ShipSkin = variables.ShipSkin;
		_command.Reserved2 = variables.Reserved2;
		_command.Reserved3 = variables.Reserved3;
		_command.Reserved4 = variables.Reserved4;
		_command.Reserved5 = variables.Reserved5;
		_command.Reserved6 = variables.Reserved6;
		_command.Reserved7 = variables.Reserved7;
		_command.Reserved8 = variables.Reserved8;
		
		return new CommandData(36, _command);
	}
}
