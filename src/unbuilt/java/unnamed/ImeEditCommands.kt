/*
 * Groups JVM-static handlers, one per edit kind, each taking an ImeEditBuffer and an ImeEditIntent
 * and returning Unit.
 */
package unnamed

internal object ImeEditCommands {
    /**
     * JvmStatic lets Java callers call these as static methods on ImeEditCommands without going
     * through the INSTANCE field.
     */
    @JvmStatic
    fun applyCommit(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }

    @JvmStatic
    fun applySelect(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }

    @JvmStatic
    fun applyDelete(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }

    @JvmStatic
    fun applyCompose(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }

    @JvmStatic
    fun applyUnset(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }

    @JvmStatic
    fun applyReplace(
        buffer: ImeEditBuffer,
        intent: ImeEditIntent,
    ): Unit {
    }
}
