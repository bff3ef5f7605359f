/*
 * A command with only its command code and one reserved byte: write emits 0x80, and the buffer
 * constructor reads that byte and discards it.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class Disconnect extends Command
{
	public Disconnect()
	{
		super((byte)-126);
	}

	public Disconnect(boolean defendSector)
	{
		super((byte)-126);
	}

	@Override
	public void write(ByteBuffer output) 
	{
		output.put((byte)0x80);
	}

	protected Disconnect(ByteBuffer input) 
	{
		super((byte)-126);
		
		@SuppressWarnings("unused")
		byte reserved0x80 = input.get();
	}
}
