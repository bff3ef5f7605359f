/*
 * Holds shared constants for the map, costs, version and port, plus static checks that bound name
 * and password lengths, match names against a fixed moderator list and strip text down to allowed
 * character sets.
 */
package mitetor.library;

public final class Settings
{
    public static final int MapSize = 80;
    /**
     * With MapSize 80 this is 80 / 2 - 1 = 39 for both coordinates, one below the exact midpoint.
     */
    public static final int SolX = MapSize / 2 - 1;
    public static final int SolY = MapSize / 2 - 1;

    public static final int EarthEntityID = 0;
    public static final int EarthJumpBDCost = 2;

    public static final int RepairBDCost = 2;
    public static final int BlackDollarRUValue = 20;

    public static final byte CompliantVersion = 86;

    /**
     * Starts equal to CompliantVersion but, unlike it, is not final and can be reassigned at
     * runtime.
     */
    public static byte ServerVersion = CompliantVersion;
    
    public static final int ServerPort = 32040;

    /**
     * Accepts 1 to 12 characters and rejects null.
     */
    public static final boolean isNameValid(String Name)
    {
        if(Name == null) return false;
        if(Name.length() <= 0) return false;
        if(Name.length() > 12) return false;

        return true;
    }

    public static final String[] ModeratorList = {"modalpha", "modbravo", "modcharlie", "moddelta", "modecho"};
    public static final boolean isModerator(String name)
    {
        // Lowercasing the argument lets "ModAlpha" match, so list entries must stay lowercase; the
        // name must not be null.
        name = name.toLowerCase();
        for(int i = 0; i < ModeratorList.length; i++)
        {
            if(ModeratorList[i].equals(name))
            {
                return true;
            }
        }
        return false;
    }

    public static final boolean isPasswordValid(String Password)
    {
        if(Password == null) return false;
        if(Password.length() < 1) return false;
        if(Password.length() > 16) return false;

        return true;
    }

    public static final String stripAlphaNumericWithSpaces(String Text)
    {
        return Text.replaceAll("[^a-zA-Z0-9 ]", "");
    }

    public static final String stripAlphaNumericWithoutSpaces(String Text)
    {
        return Text.replaceAll("[^a-zA-Z0-9]", "");
    }

    public static final String stripStandard(String Text)
    {
        return Text.replaceAll("[^a-zA-Z0-9,.?!$%&*()\\-_+=/':;@ ]", "");
    }
}
