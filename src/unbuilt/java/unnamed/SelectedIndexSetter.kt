/*
 * Writes each index it receives to the holder's selectedIndex, with no bounds check.
 */
package unnamed

class SelectedIndexSetter(private val outer: IndexHolder) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        outer.selectedIndex = p1
    }

}
