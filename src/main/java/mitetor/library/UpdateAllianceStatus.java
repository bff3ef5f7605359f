/*
 * Builds and parses the alliance status command, laid out as two shorts (alliance ID, leader ID)
 * and four bytes for the planet's universe, X, Y and class. fill writes into one shared static
 * instance and wraps it in CommandData, so each call overwrites the data behind the previous
 * result, which must be written before fill runs again.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateAllianceStatus extends Command
{
    private static final UpdateAllianceStatus _command = new UpdateAllianceStatus();

    public short ID;
    public short LeaderID;
    public byte PlanetUniverse;
    public byte PlanetX;
    public byte PlanetY;
    public byte PlanetClass;

    protected UpdateAllianceStatus()
    {
        super((byte) -97);
    }

    protected UpdateAllianceStatus(ByteBuffer input)
    {
        super((byte) -97);

        ID = input.getShort();
        LeaderID = input.getShort();
        PlanetUniverse = input.get();
        PlanetX = input.get();
        PlanetY = input.get();
        PlanetClass = input.get();
    }

    @Override
    public final void write(ByteBuffer output)
    {
        output.putShort(ID);
        output.putShort(LeaderID);
        output.put(PlanetUniverse);
        output.put(PlanetX);
        output.put(PlanetY);
        output.put(PlanetClass);
    }

    public static final CommandData fill(short ID, short LeaderID, PlanetEntity planet)
    {
        _command.ID = ID;
        _command.LeaderID = LeaderID;
        // -128 marks a missing planet in every field; a planet with no location keeps its class
        // but still sends -128 for the coordinates.
        if(planet == null)
        {
            _command.PlanetUniverse = -128;
            _command.PlanetX = -128;
            _command.PlanetY = -128;
            _command.PlanetClass = -128;
        }
        else if(planet.Location == null)
        {
            _command.PlanetUniverse = -128;
            _command.PlanetX = -128;
            _command.PlanetY = -128;
            _command.PlanetClass = planet.Class;
        }
        else
        {
            _command.PlanetUniverse = planet.Location.Universe;
            _command.PlanetX = planet.Location.X;
            _command.PlanetY = planet.Location.Y;
            _command.PlanetClass = planet.Class;
        }
        
        return new CommandData(20, UpdateAllianceStatus._command);
    }
}
