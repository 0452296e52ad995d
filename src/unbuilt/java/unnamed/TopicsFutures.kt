package unnamed

import kotlinx.coroutines.async

abstract class TopicsFutures {

    /**
     * Exposes the suspending topics call of [TopicsSource] as a future, running it on the
     * main dispatcher.
     */
    class Api33Impl(private val topicsManager: TopicsSource) : TopicsFutures() {

        fun getTopicsAsync(request: TopicsRequest): ResultFuture<TopicsResult> {
            // The call runs on the main dispatcher, and its result or failure completes the
            // returned future.
            return scopeOf(MainDispatcherHolder.dispatcher).async {
                topicsManager.obtainTopics(request)
            }.toFuture()
        }

    }

}
