/*
 * Builds the semantics configuration for a node by merging in the configuration of its first
 * semantics descendant, found by walking single child links. The merge recurses down that chain,
 * so deeper nodes fill only the keys that shallower ones leave empty.
 */
package unnamed

object SemanticsMerger {
    @JvmStatic
    fun mergeSemanticsConfig(semanticsNode: SemanticsNode): SemanticsConfig {
        // Look for the first descendant node whose kind set has the semantics bit (8)
        var child: Modifier.Node? = (semanticsNode.node as Modifier.Node).child
        var semanticsChild: Modifier.Node? = null
        // aggregateChildMask lets the walk be skipped entirely when no node below has the bit.
        if (child != null && child.aggregateChildMask and 8 != 0) {
            while (child != null) {
                if (child.kindSet and 8 != 0) {
                    semanticsChild = child
                    break
                } else {
                    child = child.child
                }
            }
        }
        val childNode: SemanticsNode? = semanticsChild as? SemanticsNode
        // In these cases the node's own config object is returned as-is, not a copy.
        if (childNode == null || semanticsNode.config.clearSemantics) {
            return semanticsNode.config
        }
        val ownConfig: SemanticsConfig = semanticsNode.config
        val merged = SemanticsConfig()
        merged.mergeDescendants = ownConfig.mergeDescendants
        merged.clearSemantics = ownConfig.clearSemantics
        merged.props.putAll(ownConfig.props)
        val childConfig: SemanticsConfig = mergeSemanticsConfig(childNode)
        // Flags are OR-ed, so either level setting them keeps them set.
        if (childConfig.mergeDescendants) {
            merged.mergeDescendants = true
        }
        if (childConfig.clearSemantics) {
            merged.clearSemantics = true
        }
        val entries: Set<Map.Entry<*, *>> = childConfig.props.entries
        for (o in entries) {
            val entry = o as Map.Entry<*, *>
            val key = entry.key as SemanticsPropertyKey<*>
            val value = entry.value
            // On a key collision the parent's value wins, except for AccessibilityAction, where
            // the child fills only null fields. For example, parent (label null, action A) and
            // child ("Open", B) give ("Open", A).
            if (!merged.props.containsKey(key)) {
                merged.props[key] = value
            } else if (value is AccessibilityAction<*>) {
                val existing = merged.props[key] as AccessibilityAction<*>
                merged.props[key] = AccessibilityAction(
                    existing.label ?: value.label,
                    existing.action ?: value.action
                )
            }
        }
        return merged
    }
}
