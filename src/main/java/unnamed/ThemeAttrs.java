/*
 * Holds five fixed int arrays exposed as public static fields for other code to read. The final
 * modifier fixes only the array references: any caller can still overwrite an element. The
 * position of each value therefore matters to readers, and 16843173 appears in both pickerAttrs
 * and bubbleAttrs.
 */
package unnamed;

public final class ThemeAttrs {
    public static final int[] pickerAttrs = {
            16843173,
            16843551,
            16844359,
            2130968633,
            2130969194
    };

    public static final int[] checkableAttrs = {
            2130969085,
            2130969086,
            2130969087,
            2130969088,
            2130969089,
            2130969090,
            2130969091
    };

    public static final int[] textAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969083,
            2130969092,
            2130969093,
            2130969094,
            2130969799
    };

    public static final int[] frameAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051
    };

    /**
     * The shortest table, with two values.
     */
    public static final int[] bubbleAttrs = {16843173, 16844052};

}
