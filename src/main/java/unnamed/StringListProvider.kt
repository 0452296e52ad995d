/*
 * Supplies a mutable list of strings to its callers.
 */
package unnamed

interface StringListProvider {
    fun getItems(): MutableList<String>
}
