/*
 * Contract for exposing the current list of topic names as a stream.
 */
package unnamed

interface TopicNameProvider {
    fun getTopicNames(): ValueStream<List<String>>
}
