package unnamed

/**
 * Fills the available width, wraps the content height and limits the width to at most 840.
 */
public fun Modifier.constrainWidth(): Modifier = fillMaxWidth()
    .wrapContentHeight(Alignment.DefaultVertical)
    .then(
        SizeModifier(
            minWidth = Float.NaN,
            maxWidth = 840f,
            enforceIncoming = true,
            inspectorInfo = noInspectorInfo
        )
    )
