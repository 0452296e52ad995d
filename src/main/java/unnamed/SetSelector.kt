/*
 * Casts a pair's second element to Set; any other value throws.
 */
package unnamed

object SetSelector : Function1<Pair<*, *>, Set<*>> {
    override fun invoke(it: Pair<*, *>): Set<*> = it.second as Set<*>
}
