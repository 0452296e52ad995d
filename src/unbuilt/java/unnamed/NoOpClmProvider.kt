package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * No-op implementation of the classification model providers; both flows emit empty results.
 */
internal class NoOpClmProvider : TopicNameProvider, ClmProvider {

    /**
     * Each collection emits exactly one empty list and then completes, so collectors get a value
     * instead of waiting.
     */
    override fun classificationModelCohorts(): Flow<List<String>> {
        return flow { emit(listOf()) }
    }

    override fun classificationModelActivations(): Flow<Activations> {
        return flow { emit(Activations(listOf(), listOf())) }
    }
}
