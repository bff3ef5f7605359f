/*
 * Names four relationship codes, 1 to 4, and maps each to a display colour; any other value gets
 * gray.
 */
package mitetor;

import android.graphics.Color;

/**
 * Colours of the relations that ClientPlayer.getRelationship gives.
 */
public final class RelationshipType {
	/**
	 * The codes start at 1, so 0 falls to the gray default.
	 */
	public static final byte NONE = 1;
	public static final byte SELF = 2;
	public static final byte ALLY = 3;
	public static final byte ENEMY = 4;

	public static int getColor(byte relationship) {
		switch (relationship) {
		case NONE: return Color.WHITE;
		case SELF: return Utility.LTGREEN;
		case ALLY: return Utility.LTBLUE;
		case ENEMY: return Utility.LTRED;
		default: return Color.GRAY;
		}
	}
}
