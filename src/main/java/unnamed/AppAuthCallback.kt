package unnamed

import android.content.Context
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.GeneralAppEventAction

/**
 * Called by TokenRefreshInterceptor when the session can no longer be refreshed: the user is
 * signed out, bookmarks reload and the screens hear userLoggedOut.
 */
class AppAuthCallback(private val context: Context) : () -> Unit {
    override fun invoke() {
        val userConfigHelper = UserConfigHelper.with(context)
        if (userConfigHelper.isAuthenticated) {
            userConfigHelper.logout()
            val generalAppEventAction = GeneralAppEventAction.getInstance()
            generalAppEventAction.shouldReloadBookmark = true
            generalAppEventAction.setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)
        }
    }
}
