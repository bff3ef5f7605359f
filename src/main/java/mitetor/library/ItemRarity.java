/*
 * Byte codes 1–7 for item rarity in ascending order, with lookups for a display name and a
 * bracketed markup tag. The numeric values matter, because harvester stats multiply and cube them
 * directly.
 */
package mitetor.library;

public final class ItemRarity
{
	public static final byte COMMON = 1;
	public static final byte UNCOMMON = 2;
	public static final byte RARE = 3;
	public static final byte ULTRA_RARE = 4;
	public static final byte LEGENDARY = 5;
	public static final byte PRECURSOR = 6;
	public static final byte ULTIMATE = 7;

	public static final String getName(byte itemRarity)
	{
		String name;
		switch (itemRarity)
		{
			// Codes outside 1–7, including 0, give "Unknown".
			default: name = "Unknown"; break;
			case ItemRarity.COMMON: name = "Common"; break;
			case ItemRarity.UNCOMMON: name = "Uncommon"; break;
			case ItemRarity.RARE: name = "Rare"; break;
			case ItemRarity.ULTRA_RARE: name = "Ultra-Rare"; break;
			case ItemRarity.LEGENDARY: name = "Legendary"; break;
			case ItemRarity.PRECURSOR: name = "Precursor"; break;
			case ItemRarity.ULTIMATE: name = "Ultimate"; break;
		}

		return name;
	}

	public static final String getMarkup(byte itemRarity)
	{
		String markup;
		switch (itemRarity)
		{
			// Codes it does not recognise fall back to the same tag as Common.
			default: markup = "[gr]"; break;
			case ItemRarity.COMMON: markup = "[gr]"; break;
			case ItemRarity.UNCOMMON: markup = "[g]"; break;
			case ItemRarity.RARE: markup = "[b]"; break;
			case ItemRarity.ULTRA_RARE: markup = "[v]"; break;
			case ItemRarity.LEGENDARY: markup = "[o]"; break;
			case ItemRarity.PRECURSOR: markup = "[r]"; break;
			case ItemRarity.ULTIMATE: markup = "[w]"; break;
		}

		return markup;
	}
}
