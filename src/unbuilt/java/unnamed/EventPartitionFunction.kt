/*
 * Splits events into two lists in a single fold. An event is kept whole when the "type" in its
 * params' "client" map matches the value of a ClientType entry, or for every event when includeAll
 * is set. Any other event adds only its timestamp to the second list.
 */
package unnamed

internal class EventPartitionFunction(
    private val stateSyncOwner: StateSyncOwner
) : (List<Event>) -> Pair<List<Event>, List<Long>> {
    override fun invoke(events: List<Event>): Pair<List<Event>, List<Long>> =
        events.fold(Pair(mutableListOf<Event>(), mutableListOf<Long>())) { pair, event ->
            val client = event.params["client"] as? Map<*, *>
            when {
                ClientType.values().map { it.value }.contains(
                    client?.get("type")
                ) || stateSyncOwner.includeAll -> {
                    pair.first.add(event)
                    Pair(pair.first, pair.second)
                }
                else -> {
                    pair.second.add(event.timestamp)
                    Pair(pair.first, pair.second)
                }
            }
        }
}
