/*
 * Display helpers shared by the library: a Roman numeral table built once in a static block, comma
 * grouping and two-decimal rounding.
 */
package mitetor.library;

import java.util.Locale;

public final class StringUtility
{
	/**
	 * Roman numerals from index 0 ("0") to 100.
	 */
	public static final String[] NUMERALS = new String[101];

	static
	{
		final String[] ones = { "", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX" };
		final String[] tens = { "", "X", "XX", "XXX", "XL", "L", "LX", "LXX", "LXXX", "XC" };
		NUMERALS[0] = "0";
		for (int i = 1; i < 100; i++)
			NUMERALS[i] = tens[i / 10] + ones[i % 10];
		NUMERALS[100] = "C";
	}

	/**
	 * 1234567 gives "1,234,567".
	 */
	public static final String getCommas(int value)
	{
		// Locale.US fixes the separator as a comma, whatever the device locale.
		return String.format(Locale.US, "%,d", value);
	}

	public static final float roundTwoDecimals(float value)
	{
		// 1.234 scales to 123.4, rounds to 123 and divides back to 1.23.
		return Math.round(value * 100f) / 100f;
	}
}
