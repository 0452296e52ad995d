/*
 * Wraps a SegmentIterator over the whole sequence, from 0 to its length, for the given locale.
 */
package unnamed

import java.util.Locale

class TextSegmenter(locale: Locale, sequence: CharSequence) {
    val internalIterator = SegmentIterator(sequence, 0, sequence.length, locale)
}
