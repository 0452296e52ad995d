/*
 * Contract turning an Int, within a ComposeScope, into either a ResolvedStyle or a Long size.
 */
package unnamed

internal interface ParamResolver {
    fun resolveStyle(
        resolver: ComposeScope,
        value: Int
    ): ResolvedStyle

    fun resolveSize(
        resolver: ComposeScope,
        resolveDash: Int
    ): Long
}
