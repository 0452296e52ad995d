/*
 * Reads a table from a ByteBuffer whose start holds a signed int pointing back to a table of
 * 16-bit field offsets. init must run before getFieldOffset, which returns 0 for fields past that
 * table.
 */
package unnamed;

import java.nio.ByteBuffer;

public class TableReader {
    public ByteBuffer buffer;
    public int offset;
    public int vtableStart;
    public int vtableLength;

    public TableReader() {
        if (Registry.instance == null) {
            Registry.instance = new Registry();
        }
    }

    // returns the field offset stored in the vtable, or 0 when the field is absent
    public int getFieldOffset(int i) {
        return i < this.vtableLength ? this.buffer.getShort(this.vtableStart + i) : 0;
    }

    public void init(int i, ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.offset = i;
            // The first short of the offset table gives its length in bytes.
            this.vtableStart = i - byteBuffer.getInt(i);
            this.vtableLength = this.buffer.getShort(this.vtableStart);
            return;
        }
        this.offset = 0;
        this.vtableStart = 0;
        this.vtableLength = 0;
    }

}
