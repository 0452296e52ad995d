/*
 * Takes a pair whose second element is the SDK configuration and loads stored events. The events
 * are then chained through a filter on the sending ids, a configuration mapper, and an uploader
 * attached with k.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration

import io.reactivex.Single

@Suppress("FunctionName", "MatchingDeclarationName", "ClassName")
class SendEventsFunction(
    private val owner: EventPublisher,
    private val sendingEventIds: Set<Long>,
) : (Pair<*, *>) -> Single<*> {
    override fun invoke(p1: Pair<*, *>): Single<*> {
        // Throws ClassCastException if the second element is not an SdkConfiguration.
        val configuration = p1.second as SdkConfiguration
        val single: Single<*> = owner.eventStore.loadEvents()

        val filter = EventSendFilter(sendingEventIds)
        return single
            .n(ResultMapper(filter, 14))
            .n(ResultMapper(ConfigurationMapper(configuration), 15))
            .k(ResultMapper(EventUploader(owner, sendingEventIds), 16))
    }
}
