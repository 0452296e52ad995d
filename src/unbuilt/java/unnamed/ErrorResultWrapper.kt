/*
 * Turns any caught Throwable into a Failure result for mapLeft.
 */
package unnamed

object ErrorResultWrapper : (Throwable) -> ErrorRecorder.Result {
    override fun invoke(failure: Throwable): ErrorRecorder.Result =
        ErrorRecorder.Result.Failure(failure)
}
