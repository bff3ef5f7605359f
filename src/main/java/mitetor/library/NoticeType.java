/*
 * Byte codes for notices shown to the player, with getDescription mapping each one to display
 * text. The assigned codes have gaps, so a new code has to avoid the values already in use.
 */
package mitetor.library;

public final class NoticeType
{
	public static final byte None = 0;
	public static final byte LoginInvalid = 1;
	public static final byte NameUnavailable = 2;
	public static final byte PlayerNotFound = 3;
	public static final byte ExploreBonus = 6;
	public static final byte RequestFailed = 8;
	public static final byte TradeFailCancel = 10;
	public static final byte Banned = 12;
	public static final byte AccountCreateSuccess = 13;

	public static final String getDescription(byte response)
	{
		String description;
		switch (response) {
			// None and any unassigned code, such as 4 or 7, fall to this default error text.
			default:
				description = "NOTICE ERROR"; break;
			case NoticeType.LoginInvalid:
				description = "Login Invalid"; break;
			case NoticeType.NameUnavailable:
				description = "Name Unavailable"; break;
			case NoticeType.PlayerNotFound:
				description = "Player Not Found"; break;
			case NoticeType.RequestFailed:
				description = "Request Failed"; break;
			case NoticeType.TradeFailCancel:
				description = "Trade Failed - Canceled"; break;
			case NoticeType.Banned:
				// Banned shows a generic error with a contact line rather than text naming the
				// ban.
				description = "Error! Email contact@gamestudio.example"; break;
			case NoticeType.AccountCreateSuccess:
				description = "Account Created! Please Log In!"; break;
			case NoticeType.ExploreBonus:
				description = "Exploration Bonus!"; break;
		}

		return description;
	}
}
