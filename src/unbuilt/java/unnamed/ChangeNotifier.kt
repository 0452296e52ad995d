/*
 * Forwards every change notification to the given listener, passing itself as the source.
 */
package unnamed

class ChangeNotifier(enabled: Boolean, private val listener: Function1<BaseNotifier, Unit2>) : BaseNotifier(enabled) {

    override fun notifyChanged() {
        listener.invoke(this)
    }

}
