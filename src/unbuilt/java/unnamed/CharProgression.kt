package unnamed

/**
 * A progression of values of type `Char`.
 */
public open class CharProgression(
    start: Char,
    endInclusive: Char,
    step: Int
) : Iterable<Char> {

    init {
        // A zero step would never advance.
        if (step == 0) throw kotlin.IllegalArgumentException("Step must be non-zero.")
        // Negating Int.MIN_VALUE overflows back to itself.
        if (step == Int.MIN_VALUE) throw kotlin.IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.")
    }

    /**
     * The first element in the progression.
     */
    public val start: Char = start
    /**
     * The last element in the progression.
     */
    public val endInclusive: Char = getProgressionLastElement(start.code, endInclusive.code, step).toChar()
    /**
     * The step of the progression.
     */
    public val step: Int = step

    /**
     * endInclusive is already the last reachable value: 'a'..'e' step 3 ends at 'd'.
     */
    override fun iterator(): Iterator<Char> = CharProgressionIterator(start, endInclusive, step)
}
