/*
 * Follow command holding a target ID written as one int. fill reuses one static instance, setting
 * its TargetID and wrapping it in a new CommandData, so successive calls share and overwrite the
 * same command object.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class SetFollow extends Command
{
	private static final SetFollow _command = new SetFollow();
	
	public int TargetID;
	
	protected SetFollow(ByteBuffer buffer)
	{
		super((byte)-82);
		this.TargetID = buffer.getInt();
	}
	
	protected SetFollow()
	{
		super((byte)-82);
	}
	
	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(this.TargetID);
	}
	
	public static final CommandData fill(int targetid)
	{
		_command.TargetID = targetid;
		return new CommandData(10, _command);
	}
}
