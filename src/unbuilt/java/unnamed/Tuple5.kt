package unnamed

/**
 * A tuple of five values.
 */
public data class Tuple5<out A, out B, out C, out D, out E>(
    public val a: A,
    public val b: B,
    public val c: C,
    public val d: D,
    public val e: E
) : x22<x22<out x22<out x22<out x22<Any, out A>, out B>, out C>, out D>, E>
