/*
 * Chooses once, at class load, a modern or a legacy makeAccessible implementation by whether
 * AndroidSdk.majorVersion is at least 9.
 */
package unnamed;

import java.lang.reflect.AccessibleObject;

public abstract class ReflectionBridge {
    public static final ReflectionBridge IMPL;

    static {
        if (AndroidSdk.majorVersion >= 9) {
            IMPL = new ModernReflectionBridge();
        } else {
            IMPL = new LegacyReflectionBridge();
        }
    }

    public abstract void makeAccessible(AccessibleObject object);
}
