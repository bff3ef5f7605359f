/*
 * Capture-point entity that writes a short AllianceID after the inherited fields and reads it back
 * in the same order.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class CapturePointEntity extends Entity {
	
	/**
	 * Stays Short.MIN_VALUE when built from an id; the stream constructor replaces it with the
	 * stored value.
	 */
	public short AllianceID = Short.MIN_VALUE;
	
	public CapturePointEntity(final short id) {
		super(Entity.CAPTURE_POINT, id);
	}
	
	public CapturePointEntity(final ByteBuffer input) {
		super(Entity.CAPTURE_POINT, input);
		AllianceID = input.getShort();
	}
	
	@Override
	public void write(final ByteBuffer output, final boolean isSave, final int playerContextId) {
		super.write(output, isSave, playerContextId);
		output.putShort(AllianceID);
	}
	
	@Override
	public String getName() { return "Capture Point"; }
	
}
