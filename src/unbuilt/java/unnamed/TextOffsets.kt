/*
 * Default identity mapping with zero lengths; the extension pairs a session's text with an offset
 * mapping built from both text lengths.
 */
package unnamed

val defaultStyle: OffsetMapping = TextOffsets(OffsetMapping.Identity, 0, 0)

fun SessionFactory.toOffsetRange(text: StyledText): TransformedText =
        createSession(text).run {
            TransformedText(this.text, TextOffsets(offsetMapping, text.length, this.text.length))
        }
