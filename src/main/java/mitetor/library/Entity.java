/*
 * The base for every object placed in a sector, identified by a one-byte type code and an int ID.
 * write emits the type byte and then the ID. instantiate reads the type byte and hands the rest of
 * the buffer to the subclass chosen by that code. Location links the entity to its Sector.
 * removeFromSector and refreshToClients act only while Location is set, and they notify the
 * players in that sector. VariablesTemp holds per-entity data that stays out of serialization.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.HashMap;

public abstract class Entity 
{
	/**
	 * These codes are the first byte that write emits, and instantiate switches on them to pick
	 * the subclass.
	 */
	public static final byte PLANET           = 0x01;
	public static final byte RESOURCE_NODE    = 0x02;
	public static final byte STARPORT         = 0x03;
	public static final byte SHIP             = 0x04;
	public static final byte NPC              = 0x05;
	public static final byte FIGHTER          = 0x07;
	public static final byte DEFENSE_PLATFORM = 0x0C;
	public static final byte MINES            = 0x0D;
	public static final byte INTRADICTOR      = 0x0E;
	public static final byte GARRISON         = 0x10;
	public static final byte REPAIR_DRONE     = 0x0F;
	public static final byte CARGO_MONEY      = 0x11;
	public static final byte CARGO_ITEM	  	  = 0x12;
	public static final byte CARGO_RESOURCE   = 0x13;
	public static final byte CAPTURE_POINT    = 0x14;
	

	// Keep all variables that should NOT be serialized inside here
	public final HashMap<String, Object> VariablesTemp = new HashMap<String, Object>();
	

	public final byte Type;
	public int ID;
	public byte Relation;
	public boolean BattleRoyaleFlag;

	
	// Containing Sector, NULL means it is not in a sector
	public Sector Location;

	
	protected Entity(byte type, int id)
	{
		Type = type;
		ID = id;
	}
	
	/**
	 * The type byte has already been consumed by instantiate, so this constructor starts at the
	 * ID.
	 */
	protected Entity(byte type, ByteBuffer input)
	{
		Type = type;

		ID = input.getInt();
	}
	

	
	public boolean isValidAttackTarget()
	{
		switch(Type)
		{
		case Entity.SHIP:
		case Entity.NPC:
		case Entity.DEFENSE_PLATFORM:
		case Entity.INTRADICTOR:
		case Entity.GARRISON:
			return true;
			
		// A planet with ID 0 cannot be attacked, while every other planet can.
		case Entity.PLANET:
			if(ID == 0) return false;
			
			return true;
		}
		
		return false;
	}

	public boolean isValidFollowTarget()
	{
		switch(Type)
		{
		case Entity.SHIP:
		case Entity.NPC:
			return true;
		}
		
		return false;
	}

	public void write(ByteBuffer output, boolean isSave, int playerContextId)
	{
		output.put(Type);
		output.putInt(ID);
	}
	
	public abstract String getName();
	
	public final void removeFromSector(byte removeEntityType)
	{
		// This overload passes -128 as the move direction for the removal message.
		removeFromSector(removeEntityType, (byte)-128);
	}
	
	public final void removeFromSector(byte removeEntityType, byte moveDirection)
	{
		if(Location != null)
		{
			// Location is held in a local variable so the removal message goes to the sector the
			// entity was just removed from.
			Sector loc = Location;
			loc.remove(this);
			
			// The removal message is built and sent only when the sector has online players.
			if(loc.hasOnlinePlayers())
			{
				loc.sendToPlayers(RemoveEntity.fill(ID, removeEntityType, moveDirection));
			}
		}
	}
	
	public void refreshToClients(boolean testOnlinePlayers)
	{
		if(Location != null)
		{
			// When testOnlinePlayers is set, the update is skipped for sectors with no online
			// players; otherwise it is sent unconditionally.
			if(testOnlinePlayers)
			{
				if(!Location.hasOnlinePlayers())
					return;
			}
			
			Location.updateToPlayers(this);
		}
	}
	
	
	
	
	
	public static final Entity instantiate(ByteBuffer input)
	{
		Entity e = null;
		
		byte entityType = input.get();
		// A type code with no case here returns null, so callers must check for null before using
		// the result.
		switch(entityType)
		{
		case Entity.PLANET: 			e = new PlanetEntity(input); break;
		case Entity.RESOURCE_NODE: 		e = new AsteroidEntity(input); break;
		case Entity.STARPORT: 			e = new StarPortEntity(input); break;
		case Entity.SHIP: 				e = new ShipEntity(input); break;
		case Entity.NPC: 				e = new NpcEntity(input); break;
		case Entity.FIGHTER: 			e = new FighterEntity(input); break;
		case Entity.DEFENSE_PLATFORM: 	e = new DefensePlatformEntity(input); break;
		case Entity.MINES:				e = new MinesEntity(input); break;
		case Entity.INTRADICTOR:		e = new IntradictorEntity(input); break;
		case Entity.GARRISON:			e = new GarrisonEntity(input); break;
		case Entity.REPAIR_DRONE:		e = new RepairDroneEntity(input); break;
		case Entity.CARGO_MONEY:		e = new CargoMoneyEntity(input); break;
		case Entity.CARGO_ITEM:			e = new CargoItemEntity(input); break;
		case Entity.CARGO_RESOURCE:		e = new CargoResourceEntity(input); break;
		case Entity.CAPTURE_POINT:		e = new CapturePointEntity(input); break;
		}

		return e;
	}
}
