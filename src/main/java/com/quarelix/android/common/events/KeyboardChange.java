package com.quarelix.android.common.events;

/**
 * The soft keyboard's new state carried by {@link KeyboardStateChangeEvent}; it travels in a parcel
 * as its index.
 */
public enum KeyboardChange {
    Show,
    Hide;

    public int index() {
        return ordinal();
    }

    /**
     * Maps back what {@link #index()} gives; any other value reads as Hide, the event's default.
     */
    public static KeyboardChange fromIndex(int index) {
        for (KeyboardChange change : values()) {
            if (change.index() == index) {
                return change;
            }
        }
        return Hide;
    }
}
