package unnamed

/**
 * Evaluates exp(r * t) * (c1 * r + (1 + r * t) * c2) for a time t.
 */
class ExpWeightedFunction(
    private val c2: Double,
    private val r: Double,
    private val c1: Double
) :
    Function1<Double, Double> {
    override fun invoke(time: Double): Double {
        // Example: r = 2 and time = 0.5 give rt = 1.
        val rt = time * r
        // At time 0 this reduces to c1 * r + c2.
        return Math.exp(rt) * (c1 * r + (1 + rt) * c2)
    }
}
