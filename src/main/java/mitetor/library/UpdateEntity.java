/*
 * Carries one Entity as an update command. The buffer constructor decodes it with
 * Entity.instantiate, and write encodes it with the player context id that fill sets.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateEntity extends Command {

	protected UpdateEntity(ByteBuffer buffer)
	{
		super(COMMAND_ID);
		Target = Entity.instantiate(buffer);
	}
	
	protected UpdateEntity()
	{
		super(COMMAND_ID);
	}
	
	@Override
	public final void write(ByteBuffer buffer) {
		Target.write(buffer, false, this.PlayerContextId);
	}
	
	private static final byte COMMAND_ID = -85;
	private static final UpdateEntity _command = new UpdateEntity();
	
	public Entity Target;
	/**
	 * Only fill sets this field. The buffer constructor reads none, so decoded commands keep
	 * Integer.MIN_VALUE here.
	 */
	public int PlayerContextId = Integer.MIN_VALUE;
	
	/** Fills a UpdateEntity command.
	 * 
	 * @param target Entity.
	 * @param playerContextId Player context used when writing the entity.
	 */
	public final static CommandData fill(Entity target, int playerContextId)
	{
		_command.Target = target;
		_command.PlayerContextId = playerContextId;
		
		return new CommandData(1024, _command);
	}
}
