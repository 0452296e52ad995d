/*
 * Immutable holder for an ordered list of Reduction commands, compared by value.
 */
package unnamed

data class PrimitiveCommands(
    val commands: List<Reduction>,
)
