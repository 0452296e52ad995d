/*
 * Renders clickable text as an expanded Compose function with an explicit composer, change mask
 * and defaults mask. It builds a change mask, skips the body when allowed, and otherwise fills in
 * defaults, remembers a shared layout-result state, a tap detector and a layout callback, then
 * draws BasicText. Each layout stores its result in that state, and each tap reads it to turn a
 * position into a character offset for onClick.
 */
package unnamed

fun ClickableText(
    text: AnnotatedString,
    modifier: Modifier,
    style: TextStyle,
    softWrap: Boolean,
    overflow: Int,
    maxLines: Int,
    onTextLayout: (TextLayoutResult) -> Unit,
    onClick: (Int) -> Unit,
    composer: ComposerRef,
    changed: Int,
    defaults: Int
) {
    val scopeComposer = composer.startRestartGroup(-246609449)
    // Change mask: for every argument, whether it is defaulted, known unchanged or changed
    var dirty: Int
    // Each argument owns three bits of dirty, starting at bit 1 (text 0xe, modifier 0x70, and so
    // on). A defaulted argument sets both flag bits, and a slot the caller already settled is
    // kept. Otherwise the composer is asked: for text with changed = 0, a changed value gives 4
    // and an unchanged one gives 2.
    if ((defaults and 1) != 0) {
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        dirty = (if (scopeComposer.changed(text)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((defaults and 2) != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (scopeComposer.changed(modifier)) 32 else 16)
    }
    if ((defaults and 4) != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (scopeComposer.changed(style)) 256 else 128)
    }
    if ((defaults and 8) != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (scopeComposer.changed(softWrap)) 2048 else 1024)
    }
    if ((defaults and 0x10) != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0xe000) == 0) {
        dirty = dirty or (if (scopeComposer.changed(overflow)) 16384 else 8192)
    }
    if ((defaults and 0x20) != 0) {
        dirty = dirty or 0x30000
    } else if ((changed and 0x70000) == 0) {
        dirty = dirty or (if (scopeComposer.changed(maxLines)) 131072 else 65536)
    }
    if ((defaults and 0x40) != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x380000) == 0) {
        // Lambdas go through changedInstance, so a new lambda instance counts as changed even when
        // it behaves the same.
        dirty = dirty or (if (scopeComposer.changedInstance(onTextLayout)) 1048576 else 524288)
    }
    if ((defaults and 0x80) != 0) {
        dirty = dirty or 12582912
    } else if ((changed and 0x1c00000) == 0) {
        dirty = dirty or (if (scopeComposer.changedInstance(onClick)) 8388608 else 4194304)
    }

    val modifier1: Modifier
    val style1: TextStyle
    val softWrap1: Boolean
    val overflow1: Int
    val maxLines1: Int
    val onTextLayout1: (TextLayoutResult) -> Unit
    // Skipping keeps the incoming arguments and jumps over the body; it needs the masked bits to
    // match the fixed pattern and the composer to allow skipping.
    if ((dirty and 0x16db6db) == 4793490 && scopeComposer.skipping) {
        scopeComposer.skipToGroupEnd()
        modifier1 = modifier
        style1 = style
        softWrap1 = softWrap
        overflow1 = overflow
        maxLines1 = maxLines
        onTextLayout1 = onTextLayout
    } else {
        // Defaults apply only on this branch: for example, defaults = 0x20 sets maxLines to
        // Int.MAX_VALUE and leaves every other argument as passed.
        modifier1 = if ((defaults and 2) != 0) Modifier else modifier
        style1 = if ((defaults and 4) != 0) TextStyle.Default else style
        softWrap1 = if ((defaults and 8) != 0) true else softWrap
        overflow1 = if ((defaults and 0x10) != 0) 1 else overflow
        maxLines1 = if ((defaults and 0x20) != 0) Int.MAX_VALUE else maxLines
        onTextLayout1 = if ((defaults and 0x40) != 0) NoOpTextLayoutListener else onTextLayout

        // The state is created once, on first composition at this position, and starts null until
        // the first layout.
        scopeComposer.startReplaceableGroup(-492369756)
        var state = scopeComposer.rememberedValue()
        if (state === ComposerRef.Empty) {
            state = mutableStateOf<TextLayoutResult?>(null)
            scopeComposer.updateRememberedValue(state)
        }
        scopeComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val layoutResult = state as MutableFlag<TextLayoutResult?>

        // Rebuilt when the state or onClick changes, so taps never reach a stale onClick; keying
        // pointerInput on onClick restarts gesture detection too.
        scopeComposer.startReplaceableGroup(511388516)
        val pressKeysChanged = scopeComposer.changed(layoutResult) or scopeComposer.changed(onClick)
        var pressIndicator = scopeComposer.rememberedValue()
        if (pressKeysChanged || pressIndicator === ComposerRef.Empty) {
            val tapDetector: suspend PointerInputScope.() -> Unit = {
                detectTapGestures(onTap = PressOffsetHandler(layoutResult, onClick))
            }
            pressIndicator = tapDetector
            scopeComposer.updateRememberedValue(pressIndicator)
        }
        scopeComposer.endReplaceableGroup()
        @Suppress("UNCHECKED_CAST")
        val modifierWithPress = modifier1.then(
            Modifier.pointerInput(onClick, pressIndicator as suspend PointerInputScope.() -> Unit)
        )

        // The callback records each layout in the shared state before forwarding it, which is what
        // PressOffsetHandler reads.
        scopeComposer.startReplaceableGroup(511388516)
        val layoutKeysChanged = scopeComposer.changed(layoutResult) or scopeComposer.changed(onTextLayout1)
        var textLayoutListener = scopeComposer.rememberedValue()
        if (layoutKeysChanged || textLayoutListener === ComposerRef.Empty) {
            val layoutCallback: (TextLayoutResult) -> Unit = {
                layoutResult.value = it
                onTextLayout1(it)
            }
            textLayoutListener = layoutCallback
            scopeComposer.updateRememberedValue(textLayoutListener)
        }
        scopeComposer.endReplaceableGroup()
        // The forwarded mask keeps the text, style and overflow bits in place, and moves softWrap
        // up two slots and maxLines up one to match their positions in this call.
        @Suppress("UNCHECKED_CAST")
        BasicText(
            text, modifierWithPress, style1, textLayoutListener as (TextLayoutResult) -> Unit,
            overflow1, softWrap1, maxLines1, 0, null, scopeComposer,
            (dirty and 0xe) or (dirty and 0x380) or (dirty and 0xe000) or
                ((dirty shl 6) and 0x70000) or ((dirty shl 3) and 0x380000),
            384
        )
    }
    // Recomposition calls ClickableText again with the resolved arguments and the same defaults,
    // setting bit 0 of changed first.
    scopeComposer.endRestartGroup()?.updateScope { nextComposer: ComposerRef, _: Int ->
        ClickableText(
            text = text,
            modifier = modifier1,
            style = style1,
            softWrap = softWrap1,
            overflow = overflow1,
            maxLines = maxLines1,
            onTextLayout = onTextLayout1,
            onClick = onClick,
            composer = nextComposer,
            changed = updateChangedFlags(changed or 1),
            defaults = defaults
        )
    }
}
