/*
 * Carries a corporation's short ID and name; fill sets the shared instance and compiles it into a
 * frame.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateCorporation extends Command
{
	private static final UpdateCorporation _command = new UpdateCorporation();

	public short ID;
	public String Name;

	protected UpdateCorporation(ByteBuffer buffer)
	{
		super((byte)-95);
		ID = buffer.getShort();
		Name = readString(buffer);
	}

	protected UpdateCorporation()
	{
		super((byte)-95);
	}

	@Override
	public void write(ByteBuffer buffer)
	{
		buffer.putShort(ID);
		writeString(buffer, Name);
	}

	public static final CommandData fill(short id, String name)
	{
		_command.ID = id;
		_command.Name = name;
		// The starting size is 10 bytes plus one per character; a name that is longer in UTF-8
		// bytes makes CommandData double its buffer.
		return new CommandData(10 + name.length(), _command);
	}
}
