/*
 * True when the flag is set; the root callback runs only if it is not.
 */
package unnamed

class ClickableInScrollableCheck(
    private val isClickableInScrollableContainer: MutableFlag<Boolean>,
    private val isRootInScrollableContainer: () -> Boolean,
) : () -> Boolean {

    override fun invoke() =
        isClickableInScrollableContainer.value || isRootInScrollableContainer()

}
