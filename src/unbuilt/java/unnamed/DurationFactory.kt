/*
 * Suspending Clock extension that ignores both the clock and its argument, always returning
 * Duration.ZERO.
 */
package unnamed

suspend fun Clock.zeroDuration(value: Long): Duration = Duration.ZERO
