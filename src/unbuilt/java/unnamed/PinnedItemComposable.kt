/*
 * Composes one item inside a restart group and makes it pinnable. A PinnableItem is remembered per
 * key and list, its index is refreshed on every pass, and its link to the surrounding pinnable
 * host is kept current. The item is then provided as the local host to content, so nested content
 * sees this item rather than the outer host, and a disposable effect is tied to it. The restart
 * scope re-invokes this function with the same arguments when recomposition is needed.
 */
package unnamed

fun PinnedItemContent(
    key: Any?,
    index: Int,
    pinnedItemList: PinnedItemList,
    content: (UiComposer, Int) -> Unit,
    composer: UiComposer,
    changed: Int
) {
    val restartComposer = composer.beginRestartGroup(-2079116560)
    restartComposer.beginGroup(511388516)

    // we create a singleton instance of PinnableItem class per each key.
    val itemInvalid = restartComposer.changed(key) or restartComposer.changed(pinnedItemList)
    var rememberedItem = restartComposer.rememberedValue()
    // A new PinnableItem is made when the key or list changed or nothing is remembered yet, so one
    // instance is reused per key across passes.
    if (itemInvalid || rememberedItem === UiComposer.Empty) {
        rememberedItem = PinnableItem(key, pinnedItemList)
        restartComposer.updateRememberedValue(rememberedItem)
    }
    restartComposer.endGroup()
    val pinnableItem = rememberedItem as PinnableItem
    // Written on every pass, even when the item is reused, so it always holds the latest index.
    pinnableItem.indexState.setValue(index)

    val localHost = PinnableLocals.localPinnableHost
    val host = restartComposer.consume(localHost)
    // The host update runs in a snapshot without a read observer.
    val threadSnapshot = SnapshotSupport.threadSnapshot
    val snapshot = SnapshotSupport.wrapSnapshot(threadSnapshot.get(), null, false)
    try {
        // The previous current snapshot is restored in the inner finally even if the host update
        // throws. The wrapper is marked applied in the outer finally either way.
        val previous = snapshot.makeCurrent()
        try {
            if (host !== pinnableItem.parentHostState.getValue()) {
                pinnableItem.parentHostState.setValue(host)
                // Only a pinned item, one with a pin count above zero, moves its pin. The old
                // handle is released and a new one is taken from the new host, or set to null when
                // there is no host.
                if (pinnableItem.pinCount() > 0) {
                    (pinnableItem.parentHandleState.getValue() as PinnableHost.Handle?)?.release()
                    pinnableItem.parentHandleState.setValue(host?.pin())
                }
            }
        } finally {
            threadSnapshot.set(previous)
        }
    } finally {
        snapshot.markApplied()
    }

    restartComposer.beginGroup(1157296644)
    // The effect lambda is rebuilt only when the item instance changes, so it always captures the
    // current PinnableItem.
    val effectInvalid = restartComposer.changed(pinnableItem)
    var rememberedEffect = restartComposer.rememberedValue()
    if (effectInvalid || rememberedEffect === UiComposer.Empty) {
        val effect: EffectScope.() -> ItemDisposeResult = { ItemDisposeResult(pinnableItem) }
        rememberedEffect = effect
        restartComposer.updateRememberedValue(rememberedEffect)
    }
    restartComposer.endGroup()
    EffectCalls.disposableEffect(
        pinnableItem,
        rememberedEffect as EffectScope.() -> ItemDisposeResult,
        restartComposer,
        0
    )

    LocalProviders.provideLocals(
        arrayOf(localHost.provides(pinnableItem)),
        content,
        restartComposer,
        ((changed shr 6) and 0x70) or 8
    )
    val endRestartGroupScope = restartComposer.endRestartGroup()
    // Recomposition calls back with the same arguments and with changed's lowest bit set, passed
    // through updateChangedFlags.
    endRestartGroupScope?.updateScope { nextComposer, _ ->
        PinnedItemContent(
            key,
            index,
            pinnedItemList,
            content,
            nextComposer,
            ComposeFlags.updateChangedFlags(changed or 1)
        )
    }
}
