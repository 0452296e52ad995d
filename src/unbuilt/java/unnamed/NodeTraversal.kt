package unnamed

object NodeTraversal {
  @JvmStatic
  fun <T> LocalValueNode.findOrDefault(key: LocalKey<T>): T {
    // Callers may only query an attached node. Otherwise require throws IllegalArgumentException.
    require(node().isAttached)
    check(node().isAttached)
    // The search starts at the parent, so values provided by this node itself are never returned.
    var currentNode: ModifierElement.Node? = (node() as ModifierElement.Node).parent
    var layoutNode: LayoutNode? = NodeLookup.layoutNodeOf(this)
    // Walk up the ancestors; 0x20 marks nodes that provide local values
    while (layoutNode != null) {
      // When no node in this layout node's chain carries the flag, the whole chain is skipped.
      if ((layoutNode.nodes.head.aggregateChildKindSet and 0x20) != 0) {
        while (currentNode != null) {
          if ((currentNode.kindSet and 0x20) != 0 && currentNode is LocalValueNode
          ) {
            val providerNode = currentNode as LocalValueNode

            val config = providerNode.providedValues()
            if (config.contains(key)) {
              // Return early if value is found
              return config.get(key)
            }
          }
          currentNode = currentNode.parent
        }
      }
      layoutNode = layoutNode.parent()
      // Carry on from the tail of the parent's chain and walk toward its head.
      currentNode = layoutNode?.nodes?.tail
    }
    return key.defaultFactory() // Return default value if value is not found
  }

  @JvmStatic
  val LocalValueNode.Default: LocalValueMap
    get() = EmptyLocalValueMap.instance
}
