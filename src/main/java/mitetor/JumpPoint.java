/*
 * Holds a name and two coordinate bytes, and reads or writes them as a string followed by x and y.
 * The reading constructor expects exactly the layout that write produces.
 */
package mitetor;

import java.nio.ByteBuffer;

import mitetor.library.Command;

/**
 * A saved sector to jump to.
 */
public class JumpPoint {
	public final String Name;
	public final byte X;
	public final byte Y;

	public JumpPoint(String name, byte x, byte y) {
		Name = name;
		X = x;
		Y = y;
	}

	public JumpPoint(ByteBuffer in) {
		Name = Command.readString(in);
		X = in.get();
		Y = in.get();
	}

	public void write(ByteBuffer out) {
		Command.writeString(out, Name);
		out.put(X);
		out.put(Y);
	}
}
