/*
 * Exposes topics and the topic key by delegating straight to the user id provider of the given
 * components.
 */
package unnamed

import io.reactivex.Observable

internal class TopicsProvider(private val delegate: SdkComponents) : TopicProvider {

    override fun observeTopics(): Observable<String> =
        delegate.userIdProvider.observeTopics()

    override fun getTopicKey(): String =
        delegate.userIdProvider.topicKey
}
