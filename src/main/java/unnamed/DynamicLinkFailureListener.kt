package unnamed

import android.content.Intent
import com.google.android.gms.tasks.OnFailureListener
import com.tallatia.editorial.SplashScreen

/** No dynamic link could be read: the main screen gets the intent's own link, as without one. */
class DynamicLinkFailureListener(private val screen: SplashScreen, private val intent: Intent) : OnFailureListener {
    override fun onFailure(e: Exception) {
        screen.prepareMainActivityIntent(intent)
    }
}
