/*
 * Reads a view's saved-state owner tag, giving null if it is missing or of another type.
 */
package unnamed

import android.view.View
import com.zensatix.sdk.R

val OwnerTagLookup =
    { view: View -> view.getTag(R.id.view_tree_saved_state_registry_owner) as? SavedStateRegistryOwner }
