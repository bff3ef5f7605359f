/*
 * Resource command aimed at another ship by ID. Its wire form appends the int ShipID after the
 * five amounts, and isValid also requires the target ship to have room for every amount.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestResourceTransfer extends RequestResourceCommand
{
	public final int ShipID;
	
	public RequestResourceTransfer(int shipid)
	{
		super((byte)16);
		this.ShipID = shipid;
	}
	
	protected RequestResourceTransfer(ByteBuffer buffer)
	{
		super((byte)16, buffer);
		this.ShipID = buffer.getInt();
	}
	
	@Override
	public void write(ByteBuffer buffer)
	{
		super.write(buffer);
		buffer.putInt(this.ShipID);
	}
	
	public final boolean isValid(ShipEntity source, ShipEntity target)
	{
		return !testInvalidNegative() && 
				!testInvalidSource(source) && 
				!testInvalidReception(target);
	}
}
