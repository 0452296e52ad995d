/*
 * Wraps a list of strings as one identifier compared by value.
 */
package unnamed

data class PropertyIdentifier(
    val value: List<String>,
)
