/*
 * Resource command checked against a single source ship: valid only when no amount is negative and
 * the ship holds at least every amount.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class RequestResourceJettison extends RequestResourceCommand
{
	public RequestResourceJettison()
	{
		super((byte)12);
	}
	
	protected RequestResourceJettison(ByteBuffer buffer)
	{
		super((byte)12, buffer);
	}
	
	public final boolean isValid(ShipEntity source)
	{
		return !testInvalidNegative() && !testInvalidSource(source);
	}
}
