/*
 * Command carrying a single byte value, which write serializes as exactly that byte and the
 * ByteBuffer constructor reads back.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestSetCorpShipColor extends Command
{
	public byte Value;

	public RequestSetCorpShipColor(byte value)
	{
		super((byte)33);
		this.Value = value;
	}

	public RequestSetCorpShipColor(ByteBuffer buffer)
	{
		super((byte)33);
		this.Value = buffer.get();
	}

	@Override
	public final void write(ByteBuffer buffer)
	{
		buffer.put(this.Value);
	}
}
