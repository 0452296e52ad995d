/*
 * Shows and hides the soft keyboard for a view. It prefers a window-based inset handler and falls
 * back to a FallbackController when no window can be found. The window comes from the view's
 * parent if that parent provides one. Otherwise it comes from the first Activity found by
 * unwrapping the view's context chain.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager

class ImeController(val view: View) : ImeInputHandler {

    var fallbackController: FallbackController? = null

    override fun showKeyboard(imm: InputMethodManager) {
        val inputHandler = getInputHandler()
        if (inputHandler != null) {
            // 8 is the IME insets type.
            inputHandler.handler.show(8)
        } else {
            // Created on the first fallback use and then cached, so later show and hide calls
            // reuse the same controller.
            val controller = fallbackController ?: FallbackController(view).also { fallbackController = it }
            controller.showKeyboard(imm)
        }
    }

    override fun hideKeyboard(imm: InputMethodManager) {
        val inputHandler = getInputHandler()
        if (inputHandler != null) {
            inputHandler.handler.hide(8)
        } else {
            val controller = fallbackController ?: FallbackController(view).also { fallbackController = it }
            controller.hideKeyboard(imm)
        }
    }

    fun getInputHandler(): WindowInputHandler? {
        var window: Window? = (view.parent as? WindowProvider)?.window
        if (window == null) {
            var context: Context? = view.context
            while (context != null) {
                if (context is Activity) {
                    window = context.window
                    break
                }
                // A context that is not a ContextWrapper ends the walk with null, leaving no
                // window.
                context = (context as? ContextWrapper)?.baseContext
            }
        }
        return window?.let { WindowInputHandler(it, view) }
    }
}
