/*
 * A MutableFlag that can also supply a ValueSpec for its value type.
 */
package unnamed

interface AnimationSpecProvider<T> : MutableFlag<T> {
    fun spec(): ValueSpec<T>

}
