/*
 * Suspend step that submits a non-null item source to the fragment's adapter; null does nothing.
 */
package unnamed

class GenericListViewCreatedSuspend(
    private val items: ItemSource<ListItem>?,
    private val fragment: GenericListFragment,
) {
    suspend fun invokeSuspend() {
        if (items != null) {
            val adapter = fragment.adapter
            adapter.submitItems(items)
        }
    }
}
