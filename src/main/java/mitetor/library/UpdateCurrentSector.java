/*
 * Builds and parses the current sector command: universe, X and Y bytes, a short entity count,
 * then each entity written for the stored player context with serverSave false. fill reuses one
 * static instance and keeps the caller's list by reference.
 */
package mitetor.library;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class UpdateCurrentSector extends Command
{
    private static final UpdateCurrentSector _command = new UpdateCurrentSector();
    protected UpdateCurrentSector()
    {
        super((byte) -113);
    }

    public byte Universe;
    public byte X;
    public byte Y;
    public ArrayList<Entity> Entities;
    /**
     * Stays Integer.MIN_VALUE on commands built from a buffer, since only fill sets it.
     */
    public int PlayerContextId = Integer.MIN_VALUE;

    protected UpdateCurrentSector(ByteBuffer input)
    {
        super((byte) -113);

        Universe = input.get();
        X = input.get();
        Y = input.get();
        int entityCount = (int)input.getShort();
        
        Entities = new ArrayList<Entity>(entityCount);
        for(int i = 0; i < entityCount; i++)
        {
            Entity entity = Entity.instantiate(input);
            if(entity != null)
            {
                this.Entities.add(entity);
            }
        }
    }

    @Override
	public void write(ByteBuffer output)
    {
        output.put(Universe);
        output.put(X);
        output.put(Y);
        output.putShort((short)Entities.size());

        for(Entity entity : Entities)
        {
            entity.write(output, false, PlayerContextId);
        }
    }

    public static final CommandData fill(Sector location, ArrayList<Entity> entities, int playerContextId)
    {
        _command.PlayerContextId = playerContextId;
        // Universes 2 and above are sent as 1, e.g. 3 becomes 1 while 0 and 1 pass through.
        _command.Universe = (location.Universe >= 2) ? 1 : location.Universe;
        _command.X = location.X;
        _command.Y = location.Y;
        _command.Entities = entities;
        // The first CommandData argument grows by 1024 per entity plus 6, e.g. 10 entities give
        // 10246.
        return new CommandData((entities.size() * 1024) + 6, _command);
    }
}
