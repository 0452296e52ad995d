/*
 * Forwards each item-bound callback, with its position, unchanged to the wrapped observer.
 */
package unnamed

class ObserverAdapter<E>(
    @JvmField val observer: BoundItemObserver<in ItemResult<out E>>
) : ItemBoundListener {

    override fun onItemBound(element: BoundItem<*>, position: Int) {
        observer.onItemBound(element, position)
    }
}
