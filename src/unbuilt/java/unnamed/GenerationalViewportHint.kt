/*
 * Pairs a viewport hint with a generation id and reads its prepend or append count by load type.
 */
package unnamed

data class GenerationalViewportHint(
    val generationId: Int,
    val hint: ViewportHint,
) {
    fun presentedItemCount(loadType: LoadType): Int {
        return when (loadType) {
            LoadType.PREPEND -> hint.prepend
            LoadType.APPEND -> hint.append
            // REFRESH has no presented item count, so it throws.
            LoadType.REFRESH ->
                throw IllegalArgumentException(
                    "Cannot get presentedItems for loadType: REFRESH",
                )
        }
    }
}
