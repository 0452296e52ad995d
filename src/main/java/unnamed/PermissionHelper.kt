package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher
import androidx.preference.PreferenceManager

/**
 * The splash's notification permission request: the launcher, the callback told whether the
 * permission was given, and the preference that records that the system dialog was shown.
 */
class PermissionHelper(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    var isAcceptedPermissionCallBack: (Boolean) -> Unit = {}
}
