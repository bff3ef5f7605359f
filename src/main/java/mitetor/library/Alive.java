package mitetor.library;

import java.nio.ByteBuffer;

/**
 * Keep-alive. The client sends it and the server answers with the same empty command.
 */
public class Alive extends Command
{
	public Alive()
	{
		super((byte)0);
	}

	protected Alive(ByteBuffer buffer)
	{
		super((byte)0);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
	}
}
