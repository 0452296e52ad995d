/*
 * Wraps an AlertDialog.Builder themed with the AppCompat day-night dialog style behind chainable
 * setters that each return this. The setters only store the title, message, button texts and
 * callbacks in fields. show() copies them into the shared builder, so they must be called before
 * show(), while setCancelable writes straight to the builder. Each button runs its optional
 * callback and then dismisses, and show() returns null when the window cannot take the dialog.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.content.DialogInterface
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.R

/**
 * This class provides a neater form of setting up your [AlertDialog.Builder]
 */
class CustomDialog(var context: Context) {
    var builder: AlertDialog.Builder
    var positiveAction: ((dialog: DialogInterface) -> Unit)? = null
    var negativeAction: ((dialog: DialogInterface) -> Unit)? = null
    /**
     * Defaults come from the app's ok and cancel strings, read once at construction from the given
     * context.
     */
    var positiveButtonText: String = context.resources.getString(com.tallatia.editorial.R.string.ok)
    var negativeButtonText: String = context.resources.getString(com.tallatia.editorial.R.string.cancel)
    var title = ""
    var message = ""

    init {
        // One builder lives for the whole object, so a second show() keeps any title, cancelable
        // flag or buttons already set on it unless they are overwritten.
        builder = AlertDialog.Builder(context, R.style.Theme_AppCompat_DayNight_Dialog)
    }

    fun withPositiveAction(action: ((dialog: DialogInterface) -> Unit)): CustomDialog {
        positiveAction = action
        return this
    }

    @Suppress("UNUSED")
    fun setPositiveButtonText(res: Int): CustomDialog {
        positiveButtonText = context.resources.getString(res)
        return this
    }

    fun withPositiveButtonText(text: String): CustomDialog {
        positiveButtonText = text
        return this
    }

    @Suppress("UNUSED")
    fun setNegativeButtonText(res: Int): CustomDialog {
        negativeButtonText = context.resources.getString(res)
        return this
    }

    fun withNegativeButtonText(text: String): CustomDialog {
        negativeButtonText = text
        return this
    }


    fun withNegativeAction(action: ((dialog: DialogInterface) -> Unit)): CustomDialog {
        negativeAction = action
        return this
    }

    fun withTitle(title: String): CustomDialog {
        this.title = title
        return this
    }

    fun setTitle(res: Int): CustomDialog {
        title = context.resources.getString(res)
        return this
    }

    fun withMessage(message: String): CustomDialog {
        this.message = message
        return this
    }

    fun setMessage(res: Int): CustomDialog {
        message = context.resources.getString(res)
        return this
    }

    fun setCancelable(cancelable: Boolean): CustomDialog {
        builder.setCancelable(cancelable)
        return this
    }

    /**
     * Builds from the title and message passed here, falling back to those set on this object when
     * none is passed; an empty title leaves the builder's title untouched.
     */
    fun show(title: String = "", message: String?): AlertDialog? {
        var dialog: AlertDialog? = null
        try {
            val shownTitle = title.ifEmpty { this.title }
            if (shownTitle.isNotEmpty()) {
                builder.setTitle(shownTitle)
            }
            // A passed message wins unless it is null or empty. For example, show(message = null)
            // with this.message "Saved" shows "Saved", while with both empty the builder gets the
            // passed value as is.
            builder.setMessage(if (message.isNullOrEmpty() && this.message.isNotEmpty()) this.message else message)
            // The callback runs before dismiss, so it still receives a live dialog.
            builder.setPositiveButton(positiveButtonText) { dialog, _ ->
                positiveAction?.invoke(dialog)
                dialog.dismiss()
            }
            builder.setNegativeButton(negativeButtonText) { dialog, _ ->
                negativeAction?.invoke(dialog)
                dialog.dismiss()
            }
            dialog = builder.show()
        } catch (e: WindowManager.BadTokenException) {
        }
        return dialog
    }

}
