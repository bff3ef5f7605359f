package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateSector extends Command {

	protected UpdateSector(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		this.X = buffer.get();
		this.Y = buffer.get();
		this.LinkConfig = buffer.get();
		this.Status = buffer.get();
		this.NodeClass = buffer.get();
		// Universe travels inside the status byte, so status 5 in universe 1 arrives as 105. The
		// 100 must be removed before the timer check below, because write tests the unshifted
		// status.
		if(this.Status >= 100) 
		{
			this.Universe = 1;
			this.Status -= 100;
		}
		else
		{
			this.Universe = 0;
		}
		// The star port travels inside the node class byte as +100, so class 7 with a port arrives
		// as 107. Class -128 with a port wraps to -28. Therefore any negative value other than
		// -128 means a port is present with class -128.
		if(this.NodeClass < 0) {
			if(this.NodeClass != -128)
			{
				this.HasStarPort = true;
				this.NodeClass = -128;
			}
			else
			{
				this.HasStarPort = false;
			}
		}
		else if(this.NodeClass >= 100) 
		{
			this.HasStarPort = true;
			this.NodeClass -= 100;
		}
		else
		{
			this.HasStarPort = false;
		}
		
		this.StatusTimeMS = SectorStatus.usesStatusTimer(this.Status) ? buffer.getInt() : 0;
		
		// A 127 flags a capture point and is followed by the owner short. Otherwise no owner is
		// sent, and the owner reads as -32768.
		this.CapturePoint = buffer.get() == 127;
		this.CapturePointOwner = this.CapturePoint ? buffer.getShort() : -32768;
	}
	
	protected UpdateSector()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public void write(ByteBuffer buffer) {
		buffer.put(X);
		buffer.put(Y);
		buffer.put(LinkConfig);
		buffer.put(Universe == (byte)0 ? Status : (byte)(Status+100));
		buffer.put(!HasStarPort ? NodeClass : (byte)(NodeClass+100));
		if(SectorStatus.usesStatusTimer(Status))
		{
			buffer.putInt(StatusTimeMS);
		}
		if(CapturePoint)
		{
			buffer.put((byte) 127);
			buffer.putShort(CapturePointOwner);
		}
		else
		{
			buffer.put((byte)-128);
		}
	}
	
	private static final byte COMMAND_ID = -98;
	private static final UpdateSector _command = new UpdateSector();
	
	public byte X;
	public byte Y;
	public byte LinkConfig;
	public byte Status;
	public byte NodeClass;
	public byte Universe;
	public boolean HasStarPort;
	public int StatusTimeMS;
	public boolean CapturePoint;
	public short CapturePointOwner;
	
	/**
	 * Fills a UpdateSector object.
	 * @param universe The universe where the sector is located (values of 2 or more are sent as 1)
	 * @param x The X coordinate of the updated sector
	 * @param y The Y coordinate of the updated sector
	 * @param linkConfig The new link configuration
	 * @param sectorStatus The new status of the sector
	 * @param nodeClass The new node class
	 * @param hasStarPort True if the sector now has an active star port
	 * @param statusTimeMS The new number of milliseconds remaining for the current status (if applicable); otherwise a value that does not matter
	 * @param cp The capture point in the sector, or null if there is none
	 * @return Command object that represents this data.
	 */
	public final static CommandData fill(byte universe, byte x, byte y, byte linkConfig, byte sectorStatus, byte nodeClass, boolean hasStarPort, int statusTimeMS, CapturePointEntity cp) {
		// Universes 2 and up are sent as 1.
		_command.Universe = universe >= 2 ? 1 : universe;
		_command.X = x;
		_command.Y = y;
		_command.LinkConfig = linkConfig;
		_command.Status = sectorStatus;
		_command.StatusTimeMS = statusTimeMS;
		// Node classes are rounded up to the very large class of their kind, so MEDIUM_METAL becomes
		// VERYLARGE_METAL. Anything else becomes 0x80 (-128).
		switch (nodeClass) {
			case AsteroidEntity.SMALL_ROCK:
			case AsteroidEntity.MEDIUM_ROCK:
			case AsteroidEntity.LARGE_ROCK:
			case AsteroidEntity.VERYLARGE_ROCK:
				_command.NodeClass = AsteroidEntity.VERYLARGE_ROCK;
				break;
			case AsteroidEntity.SMALL_METAL:
			case AsteroidEntity.MEDIUM_METAL:
			case AsteroidEntity.LARGE_METAL:
			case AsteroidEntity.VERYLARGE_METAL:
				_command.NodeClass = AsteroidEntity.VERYLARGE_METAL;
				break;
			case AsteroidEntity.SMALL_RADIOACTIVE:
			case AsteroidEntity.MEDIUM_RADIOACTIVE:
			case AsteroidEntity.LARGE_RADIOACTIVE:
			case AsteroidEntity.VERYLARGE_RADIOACTIVE:
				_command.NodeClass = AsteroidEntity.VERYLARGE_RADIOACTIVE;
				break;
			case AsteroidEntity.SMALL_ICE:
			case AsteroidEntity.MEDIUM_ICE:
			case AsteroidEntity.LARGE_ICE:
			case AsteroidEntity.VERYLARGE_ICE:
				_command.NodeClass = AsteroidEntity.VERYLARGE_ICE;
				break;
			case AsteroidEntity.SMALL_DARKMATTER:
			case AsteroidEntity.MEDIUM_DARKMATTER:
			case AsteroidEntity.LARGE_DARKMATTER:
			case AsteroidEntity.VERYLARGE_DARKMATTER:
				_command.NodeClass = AsteroidEntity.VERYLARGE_DARKMATTER;
				break;
			default:
				_command.NodeClass = (byte) 0x80;
				break;
		}
		_command.HasStarPort = hasStarPort;
		if(cp == null)
		{
			_command.CapturePoint = false;
			_command.CapturePointOwner = -32768;
		}
		else
		{
			_command.CapturePoint = true;
			_command.CapturePointOwner = cp.AllianceID;
		}
		return new CommandData(16, _command);
	}
}
