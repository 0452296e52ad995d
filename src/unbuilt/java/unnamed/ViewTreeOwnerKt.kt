package unnamed

import android.view.View
import com.zensatix.sdk.R

/**
 * Find the [SavedStateRegistryOwner] associated with this view tree.
 *
 * The view tree is traversed beginning with this view, walking from child to parent and checking
 * for an owner at each level. If no owner is set at any level of the view tree, the call will
 * return `null`.
 */
fun View.findSavedStateOwner(): SavedStateRegistryOwner? =
    generateSequence(this, ParentViewLookup)
        .mapNotNull(OwnerTagLookup)
        .firstOrNull()

/**
 * Sets the [SavedStateRegistryOwner] associated with this view tree.
 */
fun View.setSavedStateOwner(owner: SavedStateRegistryOwner) {
    // Same tag key that OwnerTagLookup reads. The lookup checks this view first, so an owner set
    // here takes precedence over ancestors.
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
