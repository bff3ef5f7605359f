/*
 * Holds one static byte, FilterLevel, and no filtering code.
 */
package mitetor;

public final class ProfanityFilter {
	public static byte FilterLevel;
}
