/*
 * Action asking the given components' client context recorder to clear this view id.
 */
package unnamed

class ViewIdClearer(private val viewId: String) : ((SdkComponents) -> Unit) {

    override fun invoke(components: SdkComponents) {
        components.clientContextRecorder.clearViewId(viewId)
    }
}
