/*
 * An engine equipment item that adds an engine class byte to the base item's fields. Most
 * behaviour switches on that class, with Rarity scaling the values. Stats such as evasion, hit
 * chance, EP bonus and resource capacity are set for a few classes and are zero for the rest. The
 * name, subtitle, description and icon tag are built from the EngineClass and ItemRarity lookups.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class EngineItem extends EquipmentItem
{
	public final byte Class;
	
	public EngineItem(byte engineItemClass, byte itemRarity, int durability)
	{
		super(EquipmentItem.ENGINE, itemRarity, durability);
		
		Class = engineItemClass;
	}
	
	/**
	 * The base fields are read first and then the class byte, matching the order that write uses.
	 */
	protected EngineItem(ByteBuffer input)
	{
		super(EquipmentItem.ENGINE, input);
		
		Class = input.get();
	}
	
	@Override
	protected boolean equalsEquipment(EquipmentItem item) 
	{
		// Only Class is compared here, and an item that is not an engine never matches.
		if(item instanceof EngineItem)
		{
			EngineItem test = (EngineItem)item;
			
			return (test.Class == Class);
		}
		
		return false;
	}
	
	@Override
	public final void write(ByteBuffer output)
	{
		// The class byte must come after the base fields so that the buffer constructor reads it
		// back in the same order.
		super.write(output);

		output.put(Class);
	}
	

	@Override
	public boolean canBeRepaired() 
	{
		return super.canBeRepaired();
	}
	

	@Override
	public int getEPCost()
	{
		switch(Class)
		{
		case EngineClass.GRAVITY: return 0;
		}
		
		return 0;
	}
	
	@Override
	public final int getMaxCreditValue()
	{
		// Common engines have a fixed price, and other rarities grow with the cube of Rarity; for
		// example, Rarity 2 gives 2*2*2*5400 = 43200.
		switch(Rarity)
		{
		case ItemRarity.COMMON: return 2700;
		}

		return Rarity*Rarity*Rarity*5400;
	}

	
	@Override
	public final void appendName(StringBuilder sb) 
	{
		sb.append(EngineClass.getName(Class));
	}


	@Override
	public final void appendSubTitle(StringBuilder sb)
	{
		sb.append(ItemRarity.getName(Rarity));
		sb.append(" Engine");
	}

	
	@Override
	public final void appendDescription(StringBuilder sb) 
	{
		switch(Class)
		{
		// For example, Rarity 3 gives 3*2+10 = 16% chance.
		case EngineClass.GRAVITY:
			{
				sb.append(Integer.toString(Rarity*2+10));
				sb.append("% Chance of Instant Jump");
			}
			break;
			
		case EngineClass.SKIP:
			{
				sb.append("Very Fast Movement\n");
				// The loss chance falls as rarity rises; for example, Rarity 3 gives 27-6 = 21%.
				sb.append(Integer.toString(27-Rarity*2));
				sb.append("% Chance of Durability Loss");
			}
			break;
			
		// Fission, impulse and fusion engines append no description.
		case EngineClass.NEUTRON:
			{
				sb.append("Very Fast Movement\n");
				sb.append("Burns 1 DarkMatter Every " + (Rarity+3) + " Jumps");
			}
			break;
			
		case EngineClass.STEALTH:
			{
				sb.append("Silent Movement\n");
				sb.append("Invisible to Scanning");
			}break;
		}
	}


	@Override
	public String getIconTag() 
	{
		return EngineClass.getIconTag(Class);
	}


	
	
	@Override
	public final int getMoveSpeedMSAdjust()
	{
		switch(Class)
		{
		}

		return 0;
	}
	
	@Override
	public final int getEPBonus()
	{
		switch(Class)
		{
		case EngineClass.GRAVITY: return 1;
		}

		return 0;
	}

	@Override
	public final float getEvasionChance()
	{
		switch(Class)
		{
		// The rarity value is used directly as the chance, so Rarity 2 gives 2.0.
		case EngineClass.GRAVITY:	return Rarity;
		case EngineClass.SKIP:		return Rarity;
		case EngineClass.STEALTH:	return Rarity;
		}
		
		return 0.0f;
	}
	
	@Override
	public final float getHitChance() 
	{
		switch(Class)
		{
		// Hit chance is one and a half times the rarity, so Rarity 2 gives 3.0.
		case EngineClass.GRAVITY:	return Rarity * 1.5f;
		case EngineClass.SKIP:		return Rarity * 1.5f;
		case EngineClass.STEALTH:	return Rarity * 1.5f;
		}
		
		return 0.0f;
	}
	
	@Override
	public int getResourceCapacity() 
	{
		switch(Class)
		{
		case EngineClass.FISSION: return Rarity;
		}
		
		return 0;
	}


	@Override
	public int getItemID()
	{
		// Type is placed in the hundred-millions, Class in the hundred-thousands and Rarity in the
		// units; for example, Class 3 and Rarity 2 add 300002 to Type*100000000.
		return Type * 100000000 + Rarity + Class * 100000;
	}
}
