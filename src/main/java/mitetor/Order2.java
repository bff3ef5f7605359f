/*
 * Pairs a JSON text with its signature. It is read from or written to a ByteBuffer with Command's
 * long-string helpers, always the JSON first and then the signature.
 */
package mitetor;

import java.nio.ByteBuffer;

import mitetor.library.Command;

public class Order2 {
	public final String JSon;
	public final String Signature;

	public Order2(String json, String signature) {
		JSon = json;
		Signature = signature;
	}
	
	public Order2(ByteBuffer in) {
		JSon = Command.readLongString(in);
		Signature = Command.readLongString(in);
	}
	
	public void write(ByteBuffer out) {
		Command.writeLongString(out,JSon);
		Command.writeLongString(out,Signature);
	}
}
