/*
 * Returns a view's parent when that parent is a View, otherwise null.
 */
package unnamed

import android.view.View

val ParentViewLookup = { view: View -> view.parent as? View }
