/*
 * Client copy of an alliance, holding its leader corp and its planet sector as the server reports
 * them.
 */
package mitetor;

import mitetor.library.UpdateAllianceStatus;

public class ClientAlliance
{
	public final short ID;
	public byte PlanetClass;
	public ClientCorp Leader;
	public ClientSector PlanetSector;

	public ClientAlliance(short allianceID)
	{
		ID = allianceID;
	}

	/**
	 * Update the alliance status.
	 *
	 * @param command The command to update with.
	 */
	public final void set(final UpdateAllianceStatus command)
	{
		PlanetClass = command.PlanetClass;
		Leader = Game.State.getCorp(command.LeaderID);
		ClientSector planetSector = Game.getSector(command.PlanetUniverse, command.PlanetX, command.PlanetY);
		// The old sector clears its Alliance only if that still points here, so a claim by another
		// alliance is kept; the new sector then points here.
		if (PlanetSector != planetSector)
		{
			if (PlanetSector != null)
			{
				if (PlanetSector.Alliance == this)
				{
					PlanetSector.Alliance = null;
				}
			}
			PlanetSector = planetSector;
			if (PlanetSector != null)
			{
				PlanetSector.Alliance = this;
			}
		}
	}
}
