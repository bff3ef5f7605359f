/*
 * Command code 31 asks for an engineering operation on an equipment item. The item handling is
 * done by RequestItemCommand, and one Mode byte is appended after it. The buffer constructor reads
 * Mode only after super has consumed the item fields, mirroring the order in write.
 */
package mitetor.library;

import java.nio.ByteBuffer;

/**
 * RequestItemEngineer
 * Requests an engineering operation (Mode) on an item.
 */
public class RequestItemEngineer extends RequestItemCommand
{
    /**
     * Mode codes run from 0 to 7; neither constructor checks that a given mode is one of them.
     */
    public static final byte DECONSTRUCT = 0; public static final byte REPAIR = 1;
    public static final byte RANK_UP = 2; public static final byte RANK_DOWN = 3;
    public static final byte CLASS_UP = 4; public static final byte CLASS_DOWN = 5;
    public static final byte RARITY = 6; public static final byte UNBIND = 7;

    public final byte Mode;

    public RequestItemEngineer(EquipmentItem item, byte mode)
    {
        super((byte)31, item);
        Mode = mode;
    }
    @SuppressWarnings("CopyConstructorMissesField")
    protected RequestItemEngineer(ByteBuffer buffer)
    {
        super((byte)31, buffer);
        Mode = buffer.get();
    }
    @Override
    public void write(ByteBuffer outb)
    {
        super.write(outb);
        outb.put(Mode);
    }
}
