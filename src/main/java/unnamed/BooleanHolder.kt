/*
 * Mutable boolean holder, exposed as a plain Java field, that starts false.
 */
package unnamed

class BooleanHolder {
    @JvmField
    var enabled = false
}
