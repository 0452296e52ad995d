/*
 * Builds a log line that maps each exit through IntValueSelector and joins the results with
 * commas.
 */
package unnamed

class ExitsLogMessage(private val exits: List<KeyValuePair<String, Int>>) : () -> String {
    override fun invoke() = "SegmentEventProcessor::mapToEventEntities - new exits: ${exits.map(IntValueSelector).joinToString()}"
}
