package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests attacking the target with the given ID. Integer.MIN_VALUE stops attacking.
 */
public class RequestAttack extends Command
{
	public final int TargetID;

	public RequestAttack(int targetID)
	{
		super((byte)-54);
		TargetID = targetID;
	}

	protected RequestAttack(ByteBuffer buffer)
	{
		super((byte)-54);
		TargetID = buffer.getInt();
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(TargetID);
	}
}
