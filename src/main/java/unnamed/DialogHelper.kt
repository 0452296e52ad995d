package unnamed

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A message dialog with a positive button (text from a resource, its listener) or a negative one
 * (text, action). A blocking dialog cannot be dismissed by touching outside it.
 */
class DialogHelper(private val context: Context) {
    private var positiveText = 0
    private var positiveListener: DialogInterface.OnClickListener? = null
    private var cancelable = true
    var isBlocking = false
    var negativeText: String? = null
    var negativeClickListener: (() -> Unit)? = null

    fun setPositiveText(res: Int) {
        positiveText = res
    }

    fun setPositiveListener(listener: DialogInterface.OnClickListener) {
        positiveListener = listener
    }

    fun setCancelable(cancelable: Boolean) {
        this.cancelable = cancelable
    }

    fun show(title: String, message: String): AlertDialog {
        val builder = AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
        if (title.isNotEmpty()) builder.setTitle(title)
        if (positiveText != 0) builder.setPositiveButton(positiveText, positiveListener)
        negativeText?.let { text -> builder.setNegativeButton(text) { _, _ -> negativeClickListener?.invoke() } }
        val dialog = builder.create()
        dialog.setCanceledOnTouchOutside(!isBlocking)
        dialog.show()
        return dialog
    }
}
