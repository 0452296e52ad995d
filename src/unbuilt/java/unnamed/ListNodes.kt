/*
 * Shares a head sentinel with index -1 and scores node pairs: 2 if equal, 1 if same class, else 0.
 */
package unnamed

internal object ListNodes {
    val HEAD = HeadNode().also { it.index = -1 }

    fun compare(prev: Modifier.Node, next: Modifier.Node) =
        when {
            prev == next -> 2
            prev::class == next::class -> 1
            else -> 0
        }

    internal class HeadNode : Modifier.Head() {
        override fun toString() = "<Head>"
    }
}
