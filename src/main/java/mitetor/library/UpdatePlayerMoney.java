/*
 * Carries the player's Credits, BlackDollars and inventory cap as three ints, read by the buffer
 * constructor and written by write in the same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * The player's own Credits, BlackDollars and inventory cap.
 */
public class UpdatePlayerMoney extends Command
{
	private static final UpdatePlayerMoney _command = new UpdatePlayerMoney();

	public int Credits;
	public int BlackDollars;
	public int InventoryCap;

	protected UpdatePlayerMoney(ByteBuffer buffer)
	{
		super((byte)-109);
		Credits = buffer.getInt();
		BlackDollars = buffer.getInt();
		InventoryCap = buffer.getInt();
	}

	protected UpdatePlayerMoney()
	{
		super((byte)-109);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putInt(Credits);
		buffer.putInt(BlackDollars);
		buffer.putInt(InventoryCap);
	}

	public static final CommandData fill(int credits, int blackDollars, int inventoryCap)
	{
		_command.Credits = credits;
		_command.BlackDollars = blackDollars;
		_command.InventoryCap = inventoryCap;
		// fill rewrites the single shared instance on each call. The three four-byte ints account
		// for 12 of the 16 bytes passed on.
		return new CommandData(16, _command);
	}
}
