/*
 * Growable boolean buffer: position starts at the given array's length, ensureCapacity at least
 * doubles the backing array, and build returns a copy trimmed to position; init reserves at least
 * ten slots.
 */
package unnamed

import java.util.Arrays

internal class BooleanArrayBuilder(bufferWithData: BooleanArray) :
    PrimitiveArrayBuilder<BooleanArray>() {
    var buffer: BooleanArray = bufferWithData
    override var position = buffer.size
    override fun build() = buffer.copyOf(position)
    override fun ensureCapacity(requiredCapacity: Int) {
        if (buffer.size < requiredCapacity) {
            var newSize = buffer.size * 2
            if (requiredCapacity > newSize) { newSize = requiredCapacity }
            buffer = Arrays.copyOf(buffer, newSize)
        }
    }
    init { ensureCapacity(10); }
}
