/*
 * Declares a value that is both a property and callable, supplied by a factory.
 */
package unnamed

interface  LazyValue2< V : Any  >  : ValueProperty< V >, () -> V {
    val supplier: LazyValueFactory< V >
    fun get(): V
    interface LazyValueFactory< V : Any  >  : ValueAccessor, () -> V
}
