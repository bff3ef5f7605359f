package mitetor.library;

import java.nio.ByteBuffer;

/**
 * RequestInventory
 * Requests the inventory of the target with the given ID.
 */
public class RequestInventory extends Command
{
    public final int TargetID;

    public RequestInventory(int targetID)
    {
        // Command ID -62; the payload is the single int TargetID.
        super((byte)-62);
        TargetID = targetID;
    }
    @SuppressWarnings("CopyConstructorMissesField")
    protected RequestInventory(ByteBuffer buffer)
    {
        super((byte)-62);
        // Reads the same single int that write() emits.
        TargetID = buffer.getInt();
    }
    @Override
    public void write(ByteBuffer outb)
    {
        outb.putInt(TargetID);
    }
}
