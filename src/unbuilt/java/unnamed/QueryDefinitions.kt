package unnamed

import kotlinx.serialization.Serializable

/**
 * Only the two nullable lookups default to null, so input may leave them out; every other field is
 * required.
 */
@Serializable
data class QueryDefinitions(
  val queries: Map<String, QueryNode.Definition>,
  /** Lookup table of literal strings. */
  val literalsLookup: List<String>,
  /** Lookup table of event types. */
  val eventsLookup: List<String>,
  /** Lookup table of property paths, each given as a list of fields. */
  val propertiesLookup: List<List<String>>,
  /** Optional Aho-Corasick lookup tables. */
  val ahoCorasickLookup: List<List<Map<String, Int>>>? = null,
  /** Lists of strings keyed by event. */
  val eventSegments: Map<String, List<String>>,
  /** States to replay during state sync. */
  val stateSyncReplays: List<String>,
  /** Optional lookup table of subexpressions. */
  val subexpressionsLookup: List<QueryNode>? = null,
) {
  /**
   * This is empty, but it lets extension functions be declared on QueryDefinitions.Companion.
   */
  companion object
}
