/*
 * Callback receiving a possibly null binding view holder and its adapter position.
 */
package unnamed

interface ItemBindListener {
    fun onItemBound(holder: BindingViewHolder<*>?, adapterPosition: Int)
}
