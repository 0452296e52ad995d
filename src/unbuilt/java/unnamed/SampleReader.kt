/*
 * Declares four reader methods that take the same parameters and return an Int, plus openStream,
 * which takes a source, a sink and a Long signal.
 */
package unnamed

public interface SampleReader : kq3, ci0 {
    public fun readSample(
        source: ux1,
        timeout: cx1,
        signal: Int
    ): Int

    public fun readFrame(
        source: ux1,
        timeout: cx1,
        signal: Int
    ): Int

    public fun `readChunk`(
        source: ux1,
        timeout: cx1,
        signal: Int
    ): Int

    public fun `readBlock`(
        source: ux1,
        timeout: cx1,
        signal: Int
    ): Int

    public fun openStream(
        source: ji2,
        sink: di2,
        signal: Long
    ): hi2
}
