/*
 * A touch listener that calls dispatchTouchUp on ACTION_UP while both watched views are still
 * reachable, then passes every event to the listener registered for the target view.
 */
package unnamed

import android.view.MotionEvent
import android.view.View
import java.lang.ref.WeakReference

class TouchListeners {
    class OutsideTouchListener(
        private val callback: TouchCallback,
        sourceView: View?,
        targetView: View
    ) : View.OnTouchListener {
        /**
         * Weak references keep this listener from holding the views alive, and once either view is
         * collected no callback is dispatched.
         */
        private val targetRef = WeakReference(targetView)
        private val sourceRef = WeakReference(sourceView)
        private val delegate = ViewTouchListeners.touchListenerOf(targetView)
        private var enabled = true

        override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
            // trigger event
            val sourceView = sourceRef.get()
            val targetView = targetRef.get()
            if (targetView != null && sourceView != null && motionEvent.action == MotionEvent.ACTION_UP) {
                dispatchTouchUp(callback, sourceView, targetView)
            }

            // lastly delegate if needed
            return delegate?.onTouch(view, motionEvent) == true
        }
    }
}
