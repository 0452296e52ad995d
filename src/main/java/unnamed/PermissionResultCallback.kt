package unnamed

import androidx.activity.result.ActivityResultCallback

/**
 * The answer of the notification permission dialog: the dialog is not asked for again, and the
 * helper's callback hears whether the permission was given.
 */
class PermissionResultCallback(private val helper: PermissionHelper) : ActivityResultCallback<Boolean> {
    override fun onActivityResult(granted: Boolean) {
        helper.preferences.edit().putBoolean("notification_dialog_showed", true).apply()
        helper.isAcceptedPermissionCallBack.invoke(granted)
    }
}
