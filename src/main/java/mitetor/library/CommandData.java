package mitetor.library;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * A command compiled once into its frame: an int length, the id byte, then the payload. The
 * length counts the id byte and the payload.
 */
public final class CommandData
{
	final byte[] Frame;

	public CommandData(int initialSize, Command command)
	{
		Frame = compile(initialSize, command);
	}

	private static final byte[] compile(int size, Command command)
	{
		// The buffer doubles until the payload fits.
		size = Math.max(size, 5) + 4;
		while (true)
		{
			try
			{
				final ByteBuffer buffer = ByteBuffer.allocate(size);
				buffer.putInt(0);
				buffer.put(command.CommandID);
				command.write(buffer);
				buffer.putInt(0, buffer.position() - 4);
				return Arrays.copyOf(buffer.array(), buffer.position());
			}
			catch (BufferOverflowException e)
			{
				size *= 2;
			}
		}
	}
}
