/*
 * Contract for a formatter that turns an elapsed time into display text.
 */
package unnamed

interface ElapsedTimeFormatter : BaseFormatter {
    fun formatElapsed(elapsedTime: Long): String
}
