/*
 * Logs a header message, then each list element's string form as a separate entry.
 */
package unnamed

class LogListAction<T>(
        private val logger: LogSink,
        private val header: String
) : LambdaBase(1), OneArgFunction<List<T>, Unit> {
    override fun invoke(list: List<T>) {
        logger.log(null, HeaderLogMessage(header))
        list.forEach {
            logger.log { it.toString() }
        }
    }
}
