/*
 * Holds one static int, BackgroundImg, and nothing else.
 */
package mitetor;

public final class GameSurfaceView {
	public static int BackgroundImg;
}
