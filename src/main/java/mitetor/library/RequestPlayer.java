package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Requests the UpdatePlayer of the player with the given ID.
 */
public class RequestPlayer extends Command
{
	public final int PlayerID;

	public RequestPlayer(int playerID)
	{
		super((byte)2);
		PlayerID = playerID;
	}

	protected RequestPlayer(ByteBuffer buffer)
	{
		super((byte)2);
		PlayerID = buffer.getInt();
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(PlayerID);
	}
}
