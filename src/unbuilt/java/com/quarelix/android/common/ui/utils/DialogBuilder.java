/*
 * A fluent wrapper around MaterialDialog for simple alerts: create it with with(context), set
 * whether it can be cancelled and set the button labels and callbacks, then call showAlert with a
 * message or a Throwable. The labels default to the platform OK and Cancel strings, and the dialog
 * cannot be cancelled unless that is set. A negative button appears only when a negative callback
 * is set. Each library button event is converted to the local DialogAction before it reaches a
 * SingleButtonCallback.
 */
package com.quarelix.android.common.ui.utils;

import android.app.Dialog;
import android.content.Context;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.WindowManager;

import com.afollestad.materialdialogs.MaterialDialog;

public class DialogBuilder {

	protected Context context;
	protected boolean cancelable = false;
	protected String positiveButtonText;
	protected String negativeButtonText;
	protected SingleButtonCallback positiveCallback;
	protected SingleButtonCallback negativeCallback;

    private static final String TAG = DialogBuilder.class.getSimpleName();

    private DialogBuilder(){
        // only allowed build with context, enforcing it by hiding the constructor
    }

    /**
     * The default labels are read from the context at once, so context must not be null.
     */
    protected DialogBuilder(Context context) {
        this.context = context;
        positiveButtonText = context.getString(android.R.string.ok);
        negativeButtonText = context.getString(android.R.string.cancel);
    }

	public static DialogBuilder with(Context context) {
		return new DialogBuilder(context);
	}

	public DialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public DialogBuilder setPositiveButtonText(String buttonText) {
		positiveButtonText = buttonText;
		return this;
	}

	public DialogBuilder setPositiveCallback(SingleButtonCallback callback) {
		positiveCallback = callback;
		return this;
	}

	public DialogBuilder setNegativeButtonText(String buttonText) {
		negativeButtonText = buttonText;
		return this;
	}

	public DialogBuilder setNegativeCallback(SingleButtonCallback callback) {
		negativeCallback = callback;
		return this;
	}

    @Deprecated
    private String translateErrorMessage(String errorMessage){
        // The checks run in order and are case sensitive. A message with both hostname and json
        // becomes connection issue, while JSON in capitals passes through unchanged. For example,
        // null gives unknown issue, and "bad json" gives "Json formatter issuebad json".
        if(errorMessage==null){
            errorMessage = "unknown issue";
        }else if(errorMessage.contains("hostname")){
            errorMessage = "connection issue";
        }else if(errorMessage.contains("json")){
            errorMessage = "Json formatter issue" + errorMessage;
        }
        return errorMessage;
    }

    public Dialog showAlert(Throwable throwable){
        String message = null;
        // Only one level of cause is read. A cause with a null message still wins over the outer
        // message, and that null then becomes unknown issue.
        if(throwable.getCause()!=null){
            message = throwable.getCause().getMessage();
        }else{
            message = throwable.getMessage();
        }
        return showAlert(translateErrorMessage(message));
    }

	public Dialog showAlert(String message) {

        Dialog dialog = null;

        MaterialDialog.Builder dialogBuilder = new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(cancelable)
                .positiveText(positiveButtonText);

		// Without a positive callback, the positive button is still shown but no listener is
		// attached to it.
		if (positiveCallback != null) {
            dialogBuilder.onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull com.afollestad.materialdialogs.DialogAction dialogAction) {
                    // Starting at POSITIVE keeps action assigned if no case matches. Each case
                    // copies the library value to the local constant of the same name.
                    DialogAction action = DialogAction.POSITIVE;
                    switch (dialogAction) {
                        case POSITIVE:
                            action = DialogAction.POSITIVE;
                            break;
                        case NEUTRAL:
                            action = DialogAction.NEUTRAL;
                            break;
                        case NEGATIVE:
                            action = DialogAction.NEGATIVE;
                            break;
                    }
                    positiveCallback.onClick(materialDialog, action);
                }
            });
		}
		if (negativeCallback != null) {
            // The negative label is only applied here, so setting a negative text has no effect
            // unless a negative callback is also set.
            dialogBuilder.negativeText(negativeButtonText);
            dialogBuilder.onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(@NonNull MaterialDialog materialDialog, @NonNull com.afollestad.materialdialogs.DialogAction dialogAction) {
                    DialogAction action = DialogAction.POSITIVE;
                    switch (dialogAction) {
                        case POSITIVE:
                            action = DialogAction.POSITIVE;
                            break;
                        case NEUTRAL:
                            action = DialogAction.NEUTRAL;
                            break;
                        case NEGATIVE:
                            action = DialogAction.NEGATIVE;
                            break;
                    }
                    negativeCallback.onClick(materialDialog, action);
                }
            });
        }
        // On BadTokenException the error is logged and null is returned, so callers must check the
        // result.
        try{
            dialog =  dialogBuilder.show();
        }catch(WindowManager.BadTokenException ex){
            Log.e(TAG, "cannot show dialog while the activity is not yet created, or it is hidden", ex);
        }
        return dialog;
	}

	/**
	 * Receives the shown dialog together with the converted button action.
	 */
	public interface SingleButtonCallback {
        void onClick(@NonNull Dialog dialog, @NonNull DialogAction action);
	}
}
