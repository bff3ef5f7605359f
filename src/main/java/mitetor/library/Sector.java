/*
 * Abstract grid cell in one of several universes, holding entities and up to eight links to
 * neighbours. Subclasses supply the entity store and player messaging. The final helpers here scan
 * getEntities for the first entity of a type. The static helpers map between neighbouring grid
 * positions and direction codes 0..7, and isConnected checks the resulting code against the first
 * sector's Links.
 */
package mitetor.library;

import java.util.Collection;

public abstract class Sector
{
	public byte Status = 0;
	public final byte Universe;
	public final byte X;
	public final byte Y;
	/**
	 * Class is computed once from universe and coordinates in the constructor and never changes.
	 */
	public final byte Class;
	
	/**
	 * One flag per direction code from getDirection, indexed 0..7.
	 */
	public final boolean[] Links = new boolean[8];
	
	protected Sector(byte universe, byte x, byte y)
	{
		this.Universe = universe;
		this.X = x;
		this.Y = y;
		this.Class = SectorClass.getClass(universe, x, y);
	}
	
	public abstract void add(Entity addedentity);
	public abstract void remove(Entity removedentity);
	
	public abstract Collection<Entity> getEntities();
	/**
	 * These lookups scan getEntities linearly and return the first match, so further entities of
	 * the same type are ignored; they return null or false when none match.
	 */
	public final Entity getFirstEntityOfType(byte type)
	{
		for (Entity e : this.getEntities())
			if (e.Type == type)
				return e;
		return null;
	}
	
	public final boolean hasEntityOfType(byte type)
	{
		for (Entity e : this.getEntities())
			if (e.Type == type)
				return true;
		return false;
	}
	
	public final boolean hasPlanet()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.PLANET)
				return true;
		return false;
	}
	
	public final PlanetEntity getPlanet()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.PLANET)
				return (PlanetEntity)e;
		return null;
	}
	
	public final boolean hasGarrison()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.GARRISON)
				return true;
		return false;
	}
	
	public final GarrisonEntity getGarrison()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.GARRISON)
				return (GarrisonEntity)e;
		return null;
	}
	
	public final boolean hasCapturePoint()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.CAPTURE_POINT)
				return true;
		return false;
	}
	
	public final CapturePointEntity getCapturePoint()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.CAPTURE_POINT)
				return (CapturePointEntity)e;
		return null;
	}
	
	public final IntradictorEntity getIntradictor()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.INTRADICTOR)
				return (IntradictorEntity)e;
		return null;
	}
	
	public final boolean hasShip()
	{
		for (Entity e : this.getEntities())
			if (e.Type == Entity.SHIP)
				return true;
		return false;
	}
	
	/**
	 * Sol is only in universe 0, at the coordinates held in Settings.
	 */
	public final boolean isSol()
	{
		return this.Universe == 0 && 
			this.X == Settings.SolX && 
			this.Y == Settings.SolY;
	}
	
	@Override
	public String toString()
	{
		StringBuilder builder = new StringBuilder(100);
		toString(builder);
		return builder.toString();
	}
	
	/**
	 * Universes 1 and 2 get their own labels and any other value the plain one; coordinates print
	 * one-based, so X 0, Y 4 in universe 0 gives "Sector 1 / 5".
	 */
	public void toString(StringBuilder stringbuilder)
	{
		switch (this.Universe)
		{
			default:
				stringbuilder.append("Sector ");
				break;
				
			case 1:
				stringbuilder.append("Rift Sector ");
				break;
				
			case 2:
				stringbuilder.append("Battle Royale ");
				break;
		}
		
		stringbuilder.append(Integer.toString(this.X + 1));
		stringbuilder.append(" / ");
		stringbuilder.append(Integer.toString(this.Y + 1));
	}
	
	public final boolean isConnected(Sector other)
	{
		return isConnected(this, other);
	}
	
	public final byte getDirection(Sector other)
	{
		return getDirection(this, other);
	}
	
	/**
	 * Straight-line distance in grid cells, so diagonal neighbours are about 1.414 apart.
	 */
	public final float getDistance(Sector other)
	{
		final float x = this.X - other.X;
		final float y = this.Y - other.Y;
		return (float)Math.sqrt((x * x) + (y * y));
	}
	
	/**
	 * Only distinct sectors at most one step apart on each axis can connect, and then only through
	 * a's link for that direction; b's Links are never read. For example, a(2,2) and b(3,1) give
	 * direction 2 and the result a.Links[2].
	 */
	public static final boolean isConnected(Sector a, Sector b)
	{
		boolean connected = false;
		if (a.X != b.X || a.Y != b.Y)
			if (Math.abs(a.X - b.X) <= 1 && Math.abs(a.Y - b.Y) <= 1)
			{
				byte dir = getDirection(a, b);
				connected = a.Links[dir];
			}
		
		return connected;
	}
	
	// Direction codes: 0..7 clockwise from the (-x, -y) neighbour, -128 for the same sector
	public static final byte getDirection(Sector a, Sector b)
	{
		// Example: a(5,5), b(4,6) has X unequal, a.X > b.X and a.Y < b.Y, giving 6, the code
		// getSectorInDirection maps to X-1, Y+1.
		return a.X == b.X ?
			a.Y == b.Y ? 
				(byte)-128 : 
				a.Y > b.Y ?
					(byte)1 : 
					(byte)5 : 
			a.X < b.X ? 
				a.Y == b.Y ? 
					(byte)3 : 
					a.Y > b.Y ? 
						(byte)2 : 
						(byte)4 : 
				a.Y == b.Y ? 
					(byte)7 :
					a.Y > b.Y ?
						(byte)0 : 
						(byte)6;
	}
	
	/**
	 * Returns the neighbour in direction d, or null when sector is null, d is outside 0..7, or the
	 * step leaves the grid.
	 */
	public static final Sector getSectorInDirection(Sector[][] sectors, Sector sector, byte d)
	{
		Sector targetsector = null;
		if (sector != null)
		{
			int X = sector.X;
			int Y = sector.Y;
			switch (d)
			{
				default:
					return targetsector;
					
				case 1:
					Y--;
					break;
					
				case 2:
					X++;
					Y--;
					break;
					
				case 3:
					X++;
					break;
					
				case 4:
					X++;
					Y++;
					break;
					
				case 5:
					Y++;
					break;
					
				case 6:
					X--;
					Y++;
					break;
					
				case 7:
					X--;
					break;
					
				case 0:
					X--;
					Y--;
					break;
			}
			// Both axes are bounded by sectors.length, so the grid is treated as square.
			if (X >= 0 && Y >= 0 && X < sectors.length && Y < sectors.length)
				targetsector = sectors[X][Y];
		}
		return targetsector;
	}
	
	public abstract Entity getEntity(int id);
	
	public abstract void updateToPlayers(Entity entity);
	public abstract void sendToPlayers(CommandData d);
	
	public abstract boolean hasOnlinePlayers();
	public abstract int getPlayerCount();
	
	/**
	 * Both indices are bounded by sectors.length, which again treats the grid as square.
	 */
	public static final Sector getRandomSector(Sector[][] sectors)
	{
		return sectors[RNG.R.nextInt(sectors.length)][RNG.R.nextInt(sectors.length)];
	}
}
