/*
 * An ItemCollection that always stays empty: items is an immutable empty list, isEmpty is always
 * true, and add discards its argument.
 */
package unnamed

import java.util.Collections
import unnamed.ItemStore.Holder.Entries.Item

class EmptyItemCollection<T> : ItemCollection<T> {

    override val items: Collection<Item<T>>
        get() = Collections.emptyList()
    override val isEmpty: Boolean
        get() = items.isEmpty()

    override fun add(item: Item<T>) {}
}
