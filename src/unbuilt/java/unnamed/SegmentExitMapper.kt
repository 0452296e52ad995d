/*
 * Builds a p53 from the label SegmentExit and the given Int.
 */
package unnamed

internal val SegmentExitMapper = { value: Int -> p53("SegmentExit", value) }
