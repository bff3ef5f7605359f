/*
 * Fixed eight-byte account record under command code 32: the buffer constructor reads ShipSkin and
 * seven reserved bytes in the same order write puts them, and the no-argument constructor leaves
 * every byte zero.
 */
package mitetor.library;

public class AccountVariables extends Command {
	public byte ShipSkin;
	public byte Reserved2;
	public byte Reserved3;
	public byte Reserved4;
	public byte Reserved5;
	public byte Reserved6;
	public byte Reserved7;
	public byte Reserved8;
	
	public AccountVariables() {
		super((byte) 32);
	}
	
	public AccountVariables(java.nio.ByteBuffer input) {
		super((byte) 32);
		ShipSkin = input.get();
		Reserved2 = input.get();
		Reserved3 = input.get();
		Reserved4 = input.get();
		Reserved5 = input.get();
		Reserved6 = input.get();
		Reserved7 = input.get();
		Reserved8 = input.get();
	}
	
	@Override
	public final void write(java.nio.ByteBuffer output) {
		output.put(ShipSkin);
		output.put(Reserved2);
		output.put(Reserved3);
		output.put(Reserved4);
		output.put(Reserved5);
		output.put(Reserved6);
		output.put(Reserved7);
		output.put(Reserved8);
	}
}
