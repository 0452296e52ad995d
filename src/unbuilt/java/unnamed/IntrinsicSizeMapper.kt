/*
 * Function object passing an integer size to the scope's intrinsicSize and returning its result.
 */
package unnamed

object IntrinsicSizeMapper : Function2<IntrinsicSizeScope, Int, Int> {

    override fun invoke(scope: IntrinsicSizeScope, size: Int): Int {
        return scope.intrinsicSize(size)
    }
}
