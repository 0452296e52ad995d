/*
 * Holds two static int arrays of attribute ids, which callers read by reference.
 */
package unnamed;

// Styleable attribute id arrays.
public final class StyleableAttrs {

    public static final int[] CARD_ATTRS = {2130969193, 2130969604};

    public static final int[] ROUND_ATTRS = {16842931, 2130969206, 2130969207, 2130969208, 2130969257, 2130969270, 2130969271};
}
