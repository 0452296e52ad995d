/*
 * Declares a binary combine on S together with an identity value for it.
 */
package unnamed

interface Monoid<S> {
    public abstract fun combine(a: S, b: S): S

    public abstract fun identity(): S
}
