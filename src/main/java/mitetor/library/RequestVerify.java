/*
 * Command read from a buffer as two strings, A then B, using the inherited readString.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestVerify extends Command
{
	public String A;
	public String B;

	protected RequestVerify(ByteBuffer buffer)
	{
		super((byte)120);
		this.A = this.readString(buffer);
		this.B = this.readString(buffer);
	}
	
	@Override
	public void write(ByteBuffer buffer)
	{
		
	}
}
