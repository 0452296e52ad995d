/*
 * A suspending action that sends its WidgetBreakItem into the repository channel, suspending while
 * the send waits.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class BreakTagsSaveCoroutine(private val data: WidgetBreakItem) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        BreakTagsRepository.channel().send(data)
    }
}
