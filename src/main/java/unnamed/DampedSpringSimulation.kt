/*
 * Computes the closed-form position and velocity of a damped spring after an elapsed time, with
 * finalPosition as the rest point. The first call derives the characteristic roots or the
 * oscillation frequency from dampingRatio and naturalFrequency and caches them behind initialized,
 * so those two fields must be set before that call. Each call then picks the overdamped,
 * critically damped or underdamped solution from dampingRatio and packs the resulting position and
 * velocity into one Long.
 */
package unnamed

import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

class DampedSpringSimulation(var finalPosition: Float) {

    var dampingRatio = 1f

    var naturalFrequency = sqrt(50.0)

    var initialized = false

    var underdampedFrequency: Double = 0.toDouble()

    var positiveRoot: Double = 0.toDouble()
    var negativeRoot: Double = 0.toDouble()

    fun computePositionAndVelocity(position: Float, velocity: Float, time: Long): Long {
        var currentVelocity: Double
        var currentPosition: Double
        // Float.MAX_VALUE in finalPosition counts as unset, so the cached setup throws rather than
        // solve toward that value.
        if (!initialized) {
            if (finalPosition == Float.MAX_VALUE) {
                throw IllegalStateException("Error: Final position of the spring must be set before the animation starts")
            }
            // The ratio is squared in double; for example, ratio 2 gives d = 4 and roots -2w ±
            // w·sqrt(3), both negative.
            val d = dampingRatio.toDouble() * dampingRatio
            if (dampingRatio > 1) {
                positiveRoot =
                    -dampingRatio * naturalFrequency + naturalFrequency * sqrt(d - 1)
                negativeRoot =
                    -dampingRatio * naturalFrequency - naturalFrequency * sqrt(d - 1)
            } else if (dampingRatio >= 0 && dampingRatio < 1) {
                underdampedFrequency = naturalFrequency * sqrt(1 - d)
            }
            initialized = true
        }
        val displacement = (position - finalPosition).toDouble()
        // time is read as milliseconds and turned into seconds; for example, 16 gives 0.016.
        val deltaT = time / 1000.0
        if (dampingRatio > 1) {
            // The coefficients satisfy coeffA + coeffB = displacement and coeffA·negativeRoot +
            // coeffB·positiveRoot = velocity, which matches the starting state.
            val coeffA = displacement - ((negativeRoot * displacement - velocity) / (negativeRoot - positiveRoot))
            val coeffB = ((negativeRoot * displacement) - velocity) / (negativeRoot - positiveRoot)
            currentPosition = coeffA * Math.exp(negativeRoot * deltaT) + coeffB * Math.exp(positiveRoot * deltaT)
            currentVelocity = coeffA * negativeRoot * Math.exp(negativeRoot * deltaT) +
                coeffB * positiveRoot * Math.exp(positiveRoot * deltaT)
        } else if (dampingRatio == 1f) {
            // The critically damped form is (coeffB·t + displacement)·e^(-w·t), and coeffB makes
            // the slope at t = 0 equal the starting velocity.
            val coeffB = velocity.toDouble() + (naturalFrequency * displacement)
            currentPosition = (coeffB * deltaT + displacement) * Math.exp(-naturalFrequency * deltaT)
            // This is the product rule, with currentPosition reused as the decaying term.
            currentVelocity = coeffB * Math.exp(-naturalFrequency * deltaT) + currentPosition * -naturalFrequency
        } else {
            // Underdamped case: a cosine and sine pair at underdampedFrequency inside the decay
            // e^(-ratio·w·t).
            val inverseFrequency = 1.0 / underdampedFrequency
            val oscillation =
                displacement * cos(underdampedFrequency * deltaT) + inverseFrequency * (velocity.toDouble() + (dampingRatio * naturalFrequency * displacement)) * sin(
                    underdampedFrequency * deltaT
                )
            currentPosition = oscillation * Math.exp(-dampingRatio * naturalFrequency * deltaT)
            currentVelocity = (((-underdampedFrequency * displacement) * sin(underdampedFrequency * deltaT) + (cos(
                underdampedFrequency * deltaT
            ) * (inverseFrequency * (velocity.toDouble() + (dampingRatio * naturalFrequency * displacement)) * underdampedFrequency))) * Math.exp(
                -dampingRatio * naturalFrequency * deltaT
            )) + (-naturalFrequency * currentPosition * dampingRatio)
        }
        // position float bits in the high 32 bits, velocity float bits in the low 32 bits
        return ((java.lang.Float.floatToIntBits((currentPosition + finalPosition).toFloat())
            .toLong() shl 32) or (java.lang.Float.floatToIntBits(currentVelocity.toFloat())
            .toLong() and 4294967295L))
    }
}
