/*
 * Function object returning the current wall-clock time in milliseconds since the epoch.
 */
package unnamed

internal object TimeProvider : () -> Long {

    override fun invoke(): Long = System.currentTimeMillis()
}
