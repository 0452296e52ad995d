package unnamed

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.tallatia.editorial.R
import com.tallatia.editorial.SplashScreen
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable

/** The splash's ids at start: kind 0 is the analytics app instance id, kind 1 the messaging token. */
class InstanceIdListener(private val screen: SplashScreen, private val kind: Int) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        AppLogger.tag(screen.logTag)
        AppLogger.log((if (kind == 0) "app instance id: " else "messaging token: ") + (if (task.isSuccessful) task.result else task.exception))
    }
}

/** Logs a failed task. */
object FailureLogger : OnFailureListener {
    override fun onFailure(e: Exception) {
        AppLogger.log("task failed: $e")
    }
}

/** Remote config settings: fetched values are kept for the app's cache expiry. */
class RemoteConfigSettingsSetup(private val screen: SplashScreen) : (FirebaseRemoteConfigSettings.Builder) -> Unit {
    override fun invoke(builder: FirebaseRemoteConfigSettings.Builder) {
        builder.setMinimumFetchIntervalInSeconds(screen.resources.getInteger(R.integer.remote_config_cache_expiry).toLong())
    }
}

/** Activates the remote config values fetched before (off the main thread); a failure is logged. */
class AppActivationErrorLogger(private val screen: SplashScreen) : Callable<Boolean> {
    override fun call(): Boolean = try {
        Tasks.await(screen.remoteConfig.activate())
    } catch (e: Exception) {
        AppLogger.log("remote config activation failed: $e")
        false
    }
}

/** Hears whether stored remote config values were activated. */
class AppActivationSubscriber(private val screen: SplashScreen) : Consumer<Boolean> {
    override fun accept(activated: Boolean) {
        AppLogger.tag(screen.logTag)
        AppLogger.log("remote config activated: $activated")
    }
}

/** The remote config is fetched: the start goes on with the sponsor logo. */
class FetchListener(private val screen: SplashScreen) : OnSuccessListener<Boolean> {
    override fun onSuccess(result: Boolean) {
        screen.loadSponsorLogo()
    }
}
