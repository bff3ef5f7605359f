/*
 * Holds ten research flags for a corporation and moves them to and from a ByteBuffer or another
 * Technology. The buffer constructor and write handle one byte per flag in the same fixed order,
 * so adding or reordering a flag means changing both together. set copies all ten flags into this
 * object.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * The researched technologies of a corporation. Each flag goes on the wire as 127 when set and
 * -128 when not.
 */
public class Technology
{
	public boolean AdvancedStorage;
	public boolean Splash;
	public boolean AdvancedHulls;
	public boolean Analysis;
	public boolean AdvancedWeapons;
	public boolean AdvancedEngines;
	public boolean Critical;
	public boolean Evasion;
	public boolean ToHit;
	public boolean AdvancedDrones;

	public Technology()
	{
	}

	public Technology(ByteBuffer input)
	{
		// Only 127 reads as set; any other byte reads as not set, not just -128.
		AdvancedStorage = input.get() == 127;
		Splash = input.get() == 127;
		AdvancedHulls = input.get() == 127;
		Analysis = input.get() == 127;
		AdvancedWeapons = input.get() == 127;
		AdvancedEngines = input.get() == 127;
		Critical = input.get() == 127;
		Evasion = input.get() == 127;
		ToHit = input.get() == 127;
		AdvancedDrones = input.get() == 127;
	}

	public final void write(ByteBuffer output)
	{
		// Ten bytes in all, in the order the buffer constructor reads them.
		output.put(AdvancedStorage ? (byte)127 : (byte)-128);
		output.put(Splash ? (byte)127 : (byte)-128);
		output.put(AdvancedHulls ? (byte)127 : (byte)-128);
		output.put(Analysis ? (byte)127 : (byte)-128);
		output.put(AdvancedWeapons ? (byte)127 : (byte)-128);
		output.put(AdvancedEngines ? (byte)127 : (byte)-128);
		output.put(Critical ? (byte)127 : (byte)-128);
		output.put(Evasion ? (byte)127 : (byte)-128);
		output.put(ToHit ? (byte)127 : (byte)-128);
		output.put(AdvancedDrones ? (byte)127 : (byte)-128);
	}

	public final void set(Technology other)
	{
		// Copies field by field into this object, so anyone holding this instance sees the new
		// values.
		AdvancedStorage = other.AdvancedStorage;
		Splash = other.Splash;
		AdvancedHulls = other.AdvancedHulls;
		Analysis = other.Analysis;
		AdvancedWeapons = other.AdvancedWeapons;
		AdvancedEngines = other.AdvancedEngines;
		Critical = other.Critical;
		Evasion = other.Evasion;
		ToHit = other.ToHit;
		AdvancedDrones = other.AdvancedDrones;
	}
}
