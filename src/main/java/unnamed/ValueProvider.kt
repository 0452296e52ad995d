/*
 * Contract for an object that hands back one result of any type, possibly null.
 */
package unnamed

interface ValueProvider {
    fun getResult(): Any?
}
