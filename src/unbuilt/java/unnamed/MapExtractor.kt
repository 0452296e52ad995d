/*
 * Casts a pair's value to a map, failing if the value is not a non-null map.
 */
package unnamed

private object MapExtractor : Function1<KeyValuePair<*, *>, Map<*, *>> {
    override fun invoke(it: KeyValuePair<*, *>) : Map<*, *> {
        return it.value as Map<*, *> }
}
