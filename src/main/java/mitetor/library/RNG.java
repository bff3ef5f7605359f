/*
 * Shares one static java.util.Random and offers helpers for a direction from 0 to 7 and for
 * uniform floats in [0,100), [0,100+mod) and [0,amt).
 */
package mitetor.library;

import java.util.Random;

public final class RNG
{
    public static final Random R = new Random();

    public static final byte RandomDirection() { return (byte)R.nextInt(8); }

    public static final float d100() { return R.nextFloat() * 100f; }
    public static final float d100(float mod) { return R.nextFloat() * (100f + mod); }
    public static final float dX(float amt) { return R.nextFloat() * amt; }
}
