package mitetor;

import mitetor.library.Technology;
import mitetor.library.UpdateCorpStatus;
import mitetor.library.UpdateCorporation;

public class ClientCorp
{
	public final short ID;
	/**
	 * Shown until an UpdateCorporation arrives.
	 */
	public String Name = "Unknown?";
	public ClientAlliance Alliance;
	public byte GarrisonLevel;
	public ClientSector GarrisonSector;
	public byte PortraitBackground;
	public final Technology Tech = new Technology();

	/**
	 * Construct a ClientCorp.
	 *
	 * @param corpID The corp ID.
	 */
	public ClientCorp(short corpID)
	{
		ID = corpID;
	}

	/**
	 * Update the corp with its name.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdateCorporation command)
	{
		Name = command.Name;
	}

	/**
	 * Update the corp status.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdateCorpStatus command)
	{
		GarrisonLevel = command.GarrisonLevel;
		PortraitBackground = command.ShipColor;
		Alliance = Game.State.getAlliance(command.AllianceID);
		ClientSector garrisonSector = Game.getSector(command.GarrisonUniverse, command.GarrisonX, command.GarrisonY);
		// Same back-link rule as ClientAlliance: the old sector's Corporation is cleared only if
		// it is still this corp, then the new sector points here.
		if (GarrisonSector != garrisonSector)
		{
			if (GarrisonSector != null)
			{
				if (GarrisonSector.Corporation == this)
				{
					GarrisonSector.Corporation = null;
				}
			}
			GarrisonSector = garrisonSector;
			if (GarrisonSector != null)
			{
				GarrisonSector.Corporation = this;
			}
		}
		Tech.set(command.Tech);
	}

	/**
	 * Is the other Corporation an ally or not.
	 *
	 * @param otherCorp The other corp.
	 * @return True if an ally, false otherwise.
	 */
	public final boolean isFriendly(final ClientCorp otherCorp)
	{
		// A corp is always friendly to itself. Otherwise both corps must share the same non-null
		// alliance, so two corps without an alliance are not friends. A null corp is never
		// friendly.
		return (otherCorp == this || (otherCorp != null && otherCorp.Alliance != null && otherCorp.Alliance == Alliance));
	}
}
