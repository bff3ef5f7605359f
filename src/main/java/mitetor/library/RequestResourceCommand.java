/*
 * Base for commands that carry an amount of each of five resources as signed bytes, read and
 * written in one fixed order. Subclasses combine the protected tests into validity checks against
 * ship entities. The clamp methods instead trim the amounts to what a source ship holds or a
 * target ship can take.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public abstract class RequestResourceCommand extends Command
{
	/**
	 * Each amount is a signed byte, -128..127, so a negative value can arrive from the wire and is
	 * caught by testInvalidNegative.
	 */
	public byte Organics;
	public byte Gas;
	public byte Metals;
	public byte Radioactives;
	public byte DarkMatter;
	
	protected RequestResourceCommand(byte command)
	{
		super(command);
	}
	
	protected RequestResourceCommand(byte command, ByteBuffer buffer)
	{
		super(command);
		this.Organics = buffer.get();
		this.Gas = buffer.get();
		this.Metals = buffer.get();
		this.Radioactives = buffer.get();
		this.DarkMatter = buffer.get();
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.put(this.Organics);
		buffer.put(this.Gas);
		buffer.put(this.Metals);
		buffer.put(this.Radioactives);
		buffer.put(this.DarkMatter);
	}
	
	public void clear()
	{
		this.Organics = this.Gas = this.Metals = this.Radioactives = this.DarkMatter = 0;
	}
	
	/**
	 * True when no resource is positive, so a request of zeros and negatives counts as empty.
	 */
	public final boolean isEmpty()
	{
		return this.Organics <= 0 && 
				this.Gas <= 0 && 
				this.Metals <= 0 && 
				this.Radioactives <= 0 && 
				this.DarkMatter <= 0;
	}
	
	protected final boolean testInvalidNegative()
	{
		return this.Organics < 0 || 
				this.Gas < 0 || 
				this.Metals < 0 || 
				this.Radioactives < 0 || 
				this.DarkMatter < 0;
	}
	
	/**
	 * True if any amount exceeds the source's stock; for example Metals 5 against a source holding
	 * 3 fails.
	 */
	protected final boolean testInvalidSource(ShipEntity source)
	{
		return this.Organics > source.Organics || 
				this.Gas > source.Gas || 
				this.Metals > source.Metals || 
				this.Radioactives > source.Radioactives || 
				this.DarkMatter > source.DarkMatter;
	}
	
	/**
	 * The byte amount and the target's stock are added in int arithmetic, so the sum cannot wrap
	 * before the comparison with capacity.
	 */
	protected final boolean testInvalidReception(ShipEntity target)
	{
		int capacity = target.getResourceCapacity();
		return this.Organics + target.Organics > capacity || 
				this.Gas + target.Gas > capacity || 
				this.Metals + target.Metals > capacity || 
				this.Radioactives + target.Radioactives > capacity || 
				this.DarkMatter + target.DarkMatter > capacity;
	}
	
	/**
	 * Only lowers amounts to the source's stock; unlike clampReception, it leaves negative amounts
	 * as they are.
	 */
	public final void clampSource(ShipEntity source)
	{
		if (this.Organics > source.Organics)
			this.Organics = source.Organics;
		if (this.Gas > source.Gas)
			this.Gas = source.Gas;
		if (this.Metals > source.Metals)
			this.Metals = source.Metals;
		if (this.Radioactives > source.Radioactives)
			this.Radioactives = source.Radioactives;
		if (this.DarkMatter > source.DarkMatter)
			this.DarkMatter = source.DarkMatter;
	}
	
	/**
	 * Negatives become 0; an amount that would overfill the target is cut to the free space. For
	 * example, capacity 50, target holding 45 and a request of 10 gives 5; the result is below the
	 * original amount, so the byte cast does not wrap.
	 */
	public final void clampReception(ShipEntity target)
	{
		int capacity = target.getResourceCapacity();
		if (this.Organics < 0)
			this.Organics = 0;
		else if (this.Organics + target.Organics > capacity)
			this.Organics = (byte)(capacity - target.Organics);
		if (this.Gas < 0)
			this.Gas = 0;
		else if (this.Gas + target.Gas > capacity)
			this.Gas = (byte)(capacity - target.Gas);
		if (this.Metals < 0)
			this.Metals = 0;
		else if (this.Metals + target.Metals > capacity)
			this.Metals = (byte)(capacity - target.Metals);
		if (this.Radioactives < 0)
			this.Radioactives = 0;
		else if (this.Radioactives + target.Radioactives > capacity)
			this.Radioactives = (byte)(capacity - target.Radioactives);
		if (this.DarkMatter < 0)
			this.DarkMatter = 0;
		else if (this.DarkMatter + target.DarkMatter > capacity)
			this.DarkMatter = (byte)(capacity - target.DarkMatter);
		
	}
}
