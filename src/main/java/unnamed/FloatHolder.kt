/*
 * Mutable box for a nullable float, exposed as a plain Java field without getter or setter.
 */
package unnamed

class FloatHolder {

    @JvmField
    var value: Float? = null
}
