/*
 * Encoded segment of a token chain: mode 0 is a run of bytes from a shared array, any other mode a
 * fixed value of a set bit width; write emits it to a BitWriter, toString gives a debug form.
 */
package unnamed;

/**
 * Encoded text segment.
 *
 */
public final class EncodedSegment extends TokenNode {

    public final int mode;
    /**
     * Mode 0: start index and byte count; otherwise: value and bit width.
     */
    public final short offset;
    public final short length;

    public EncodedSegment(final TokenNode parent, final int mode, final int offset, final int length) {
        super(parent);
        this.mode = mode;
        this.offset = (short) offset;
        this.length = (short) length;
    }

    @Override
    public void write(final BitWriter writer, final byte[] bytes) {
        switch (this.mode) {
            case 0: // Byte run: shift code and length header, then 8 bits per byte.
                int i = 0;
                while (i < this.length) {
                    // Header before byte 0, repeated at byte 31 for runs of 32 to 62: length 40
                    // writes 31,31 then 31,9; length 70 writes 31 and 39 in 16 bits once.
                    if (i == 0 || (i == 31 && this.length <= 62)) {
                        writer.appendBits(31, 5);
                        if (this.length > 62) {
                            writer.appendBits(this.length - 31, 16);
                        } else {
                            if (i == 0) {
                                writer.appendBits(Math.min(this.length, 31), 5);
                            } else {
                                writer.appendBits(this.length - 31, 5);
                            }
                        }
                    }
                    writer.appendBits(bytes[this.offset + i], 8);
                    i++;
                }
                break;
            default:
                // Fixed value written with the given number of bits.
                writer.appendBits(this.offset, this.length);
                break;
        }
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                return '<' + String.valueOf(this.offset) + "::" + (this.offset + this.length - 1) + '>';
            default:
                // Setting bit length then dropping it keeps leading zeros: offset 5, length 4
                // gives <0101>.
                return '<' + Integer.toBinaryString(this.offset & ((1 << this.length) - 1) | (1 << this.length) | (1 << this.length)).substring(1) + '>';
        }
    }
}
