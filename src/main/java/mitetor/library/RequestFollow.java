/*
 * Command code -53 carries a single int target ID; write emits just that int, matching the four
 * bytes the buffer constructor reads back.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * RequestFollow
 * Requests following the target with the given ID.
 */
public class RequestFollow extends Command
{
    public final int TargetID;

    public RequestFollow(int targetID)
    {
        super((byte)-53);
        TargetID = targetID;
    }
    @SuppressWarnings("CopyConstructorMissesField")
    protected RequestFollow(ByteBuffer buffer)
    {
        // Both constructors must pass the same code so that both directions agree.
        super((byte)-53);
        TargetID = buffer.getInt();
    }
    @Override
    public void write(ByteBuffer outb)
    {
        outb.putInt(TargetID);
    }
}
