/*
 * Calls owner.prepare first, then sets the title on the components' client context recorder.
 */
package unnamed

class TitleSubmitAction(val owner: TitleController, val title: String) : (SdkComponents) -> Unit {
    override fun invoke(components: SdkComponents) {
        owner.prepare()
        components.clientContextRecorder.setTitle(title)
    }
}
