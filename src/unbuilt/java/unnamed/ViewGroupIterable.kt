/*
 * Sequence of views that creates a new ViewGroupIterator over the group for each iteration.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ViewGroupIterable(val viewGroup: ViewGroup) : ElementSequence<View> {
    override fun iterator(): Iterator<View> = ViewGroupIterator(viewGroup)
}
