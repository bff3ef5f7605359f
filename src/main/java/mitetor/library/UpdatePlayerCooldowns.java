/*
 * Sends five millisecond timers as consecutive ints, 20 bytes in the order attack, move, harvest,
 * repair, Earth jump. fill reads the first four from a ShipEntity and takes the jump time as an
 * argument.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdatePlayerCooldowns extends Command {

	protected UpdatePlayerCooldowns(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		
		this.AttackCooldownMS = buffer.getInt();
		this.MoveCooldownMS = buffer.getInt();
		this.HarvestCooldownMS = buffer.getInt();
		this.RepairCooldownMS = buffer.getInt();
		this.EarthJumpTimeMS = buffer.getInt();
	}
	
	protected UpdatePlayerCooldowns()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public void write(ByteBuffer buffer) {
		buffer.putInt(AttackCooldownMS);
		buffer.putInt(MoveCooldownMS);
		buffer.putInt(HarvestCooldownMS);
		buffer.putInt(RepairCooldownMS);
		buffer.putInt(this.EarthJumpTimeMS);
	}
	
	private static final byte COMMAND_ID = -107;
	/**
	 * Shared by every fill call, so its fields hold whatever the last call wrote.
	 */
	private static final UpdatePlayerCooldowns _command = new UpdatePlayerCooldowns();
	public int AttackCooldownMS;
	public int MoveCooldownMS;
	public int HarvestCooldownMS;
	public int RepairCooldownMS;
	public int EarthJumpTimeMS;
	
	/** Fills a UpdatePlayerCooldowns command.
	 * 
	 * @param myShip Player Ship to get cooldowns from
	 * @param earthJumpTimeMS MS remaining before you can Earth Jump
	 * @return Command object that represents this data.
	 */
	public final static CommandData fill(ShipEntity myShip, int earthJumpTimeMS)
	{
		// Attack and move cooldowns are clamped at zero, so a ship value of -50 is sent as 0.
		// Harvest and repair are copied unclamped and may go out negative.
		_command.AttackCooldownMS = (myShip.AttackCooldownMS <= 0 ? 0 : myShip.AttackCooldownMS);
		_command.MoveCooldownMS = (myShip.MoveCooldownMS > 0 ? myShip.MoveCooldownMS : 0);
		_command.HarvestCooldownMS = myShip.HarvestCooldownMS;
		_command.RepairCooldownMS = myShip.RepairCooldownMS;
		_command.EarthJumpTimeMS = earthJumpTimeMS;
	
		return new CommandData(30, _command);
	}
}
