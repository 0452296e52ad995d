/*
 * Identifies a topic by taxonomy version, model version and topic code, with a readable text form.
 */
package unnamed

data class TopicKey(val taxonomyVersion: Long, val modelVersion: Long, val topicCode: Int) {
    override fun toString(): String =
        "Topic { TaxonomyVersion=$taxonomyVersion, ModelVersion=$modelVersion, TopicCode=$topicCode }"
}
