/*
 * Builds and parses the corporation status command: two shorts for corp and alliance IDs, five
 * bytes for garrison universe, X, Y, level and ship color, then the Technology block. fill reuses
 * one shared static instance, so each CommandData it returns points at the same object and is
 * overwritten by the next call.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class UpdateCorpStatus extends Command
{
    private static final UpdateCorpStatus _command = new UpdateCorpStatus();

    public short ID;
    public short AllianceID;
    public byte GarrisonUniverse;
    public byte GarrisonX;
    public byte GarrisonY;
    public byte GarrisonLevel;
    public byte ShipColor;
    public Technology Tech;

    protected UpdateCorpStatus()
    {
        super((byte) -96);
    }

    protected UpdateCorpStatus(ByteBuffer input)
    {
        super((byte) -96);

        ID = input.getShort();
        AllianceID = input.getShort();
        GarrisonUniverse = input.get();
        GarrisonX = input.get();
        GarrisonY = input.get();
        GarrisonLevel = input.get();
        ShipColor = input.get();
        // Technology is read last, so its own byte layout must match what Tech.write puts after
        // ShipColor.
        Tech = new Technology(input);
    }

    @Override
    public final void write(ByteBuffer output)
    {
        output.putShort(ID);
        output.putShort(AllianceID);
        output.put(GarrisonUniverse);
        output.put(GarrisonX);
        output.put(GarrisonY);
        output.put(GarrisonLevel);
        output.put(ShipColor);
        Tech.write(output);
    }

    public static final CommandData fill(short ID, short AllianceID, GarrisonEntity garrison, byte shipColor, Technology tech)
    {
        _command.ID = ID;
        _command.AllianceID = AllianceID;
        // With no garrison the coordinates are -128 and the level 0; a garrison without a location
        // keeps its level but sends -128 coordinates.
        if(garrison == null)
        {
            _command.GarrisonUniverse = -128;
            _command.GarrisonX = -128;
            _command.GarrisonY = -128;
            _command.GarrisonLevel = 0;
        }
        else if(garrison.Location == null)
        {
            _command.GarrisonUniverse = -128;
            _command.GarrisonX = -128;
            _command.GarrisonY = -128;
            _command.GarrisonLevel = garrison.Level;
        }
        else
        {
            _command.GarrisonUniverse = garrison.Location.Universe;
            _command.GarrisonX = garrison.Location.X;
            _command.GarrisonY = garrison.Location.Y;
            _command.GarrisonLevel = garrison.Level;
        }
        _command.ShipColor = shipColor;
        // Stored by reference; write calls Tech.write, so tech must not be null by then.
        _command.Tech = tech;

        return new CommandData(30, UpdateCorpStatus._command);
    }
}
