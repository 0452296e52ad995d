package unnamed

import android.content.Intent
import com.tallatia.editorial.SplashScreen
import java.util.TimerTask

/** Opens the main screen with the prepared intent (on the main thread) and closes the splash. */
class StartMainHomeTask(private val screen: SplashScreen, private val intent: Intent) : TimerTask() {
    override fun run() {
        screen.runOnUiThread {
            screen.startActivity(intent)
            screen.finish()
        }
    }
}
