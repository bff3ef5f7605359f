/*
 * Decodes command code 121, which carries one string, A, read with readString; it can only be
 * built from a buffer.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * RequestExists
 * Read-only command; writes no payload.
 */
public class RequestExists extends Command
{
    public String A;

    @SuppressWarnings("CopyConstructorMissesField")
    protected RequestExists(ByteBuffer buffer)
    {
        super((byte)121);
        A = readString(buffer);
    }
    @Override
    public void write(ByteBuffer outb) { }
}
