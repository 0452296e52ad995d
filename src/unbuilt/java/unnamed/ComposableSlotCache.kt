package unnamed

/**
 * Reuses a key's composable content while its index and table value stay unchanged.
 */
internal class ComposableSlotCache(
    val stateHolder: StateHolder,
    val slotTableProvider: LoginCallback<SlotTableScope>
) {
    /**
     * Single slot in the slot table.
     */
    inner class CachedSlot(
        index: Int,
        val key: Any,
        val value: Any?
    ) {
        /**
         * Location of the slot in the slot table.
         */
        val indexState: MutableState<Int> = mutableStateOfDefaults(index)

        /**
         * Content to be rendered into the composition.
         */
        @JvmField
        var content: ComposableFunction2<ComposerRef, Int, Unit>? = null

        /**
         * Builds the content lambda on first use and keeps it for this slot's lifetime.
         */
        fun getContent(): ComposableFunction2<ComposerRef, Int, Unit> {
            return content ?:
            ComposeLambdas.composableLambda(
                1403994769,
                true,
                SlotContentLambda(this@ComposableSlotCache, this))
                .also {
                    content = it
                }
        }
    }

    /**
     * Entries are replaced per key but never removed, so keys gone from the table stay cached.
     */
    val slotsByKey: MutableMap<Any, CachedSlot> = LinkedHashMap<Any, CachedSlot>()

    /**
     * Returns a composition lambda which renders [key] slot content into the composition.
     * Content is reused if the same [key] compositions are moved around without being modified.
     */
    fun getContent(indexHint: Int, key: Any): ComposableFunction2<ComposerRef, Int, Unit> {
        var cachedSlot: ComposableSlotCache.CachedSlot? = slotsByKey[key]
        // The value is read fresh on each call. A different index or value discards the cached
        // slot and creates new content for the key.
        val slotValue: Any? = slotTableProvider().valueAt(indexHint)
        val content =
            if (cachedSlot == null || cachedSlot.indexState.value != indexHint || cachedSlot.value != slotValue) {
                // we don't have a slot cached for this key, or indexHint and slotValue are not
                // matching this slot so we don't want to reuse this slot content
                cachedSlot = CachedSlot(indexHint, key, slotValue).also { slotsByKey[key] = it }
                cachedSlot.getContent()
            } else {
                cachedSlot.getContent()
            }
        return content
    }

    /**
     * Returns the table slot value associated with the [key].
     */
    fun getSlotValue(key: Any): Any? {
        // A cached value is returned even if the table has changed since. Otherwise the key is
        // looked up in the table, giving null if absent.
        val cachedSlot: ComposableSlotCache.CachedSlot? = slotsByKey[key]
        if (cachedSlot != null) {
            return cachedSlot.value
        }
        val slotTable: SlotTableScope = slotTableProvider()
        val index: Int? = slotTable.keyIndexMap()[key] as Int?
        return if (index != null) slotTable.valueAt(index) else null
    }
}
