/*
 * Runs startup setup for the splash screen when invoked: it initializes Firebase, starts comScore
 * analytics for the flagship app only, and configures the Facebook SDK. It then moves the device's
 * messaging topic subscriptions to the current content region, migrating a stored Taiwan region
 * first. Remote Config is attached to the screen and given settings and defaults, an activation
 * check runs on a background thread, and any stored login session is restored. Play services
 * problems are logged, and Remote Config is fetched last, with success and failure each leading to
 * a different screen callback.
 */
package unnamed

import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.tallatia.editorial.SplashScreen
import com.tallatia.editorial.AppConfig
import com.quarelix.android.zensatix.regions.RegionOption as ContentRegion
import com.facebook.FacebookSdk as FacebookSdkWrapper
import timber.log.Timber
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SplashSetupAction(private val screen: SplashScreen): Function1<Boolean, Unit> {

    override fun invoke(result: Boolean) {
        // Firebase has to be initialized before the Analytics, Messaging and Remote Config
        // instances below are obtained.
        FirebaseApp.initializeApp(screen)

        if (AppConfig.isFlagshipApp) {
            val config = PublisherConfiguration.Builder()
                        .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                        .build()
            Analytics.getConfiguration().addClient(config)
            Analytics.start(screen)
        }

        // The app id comes from one of two string resources, chosen by app flavour; automatic
        // app-event logging is then switched off.
        val facebookAppId = if (AppConfig.isFlagshipApp) {
            screen.getString(com.hypebae.editorial.R.string.facebook_app_id)
        } else {
            screen.getString(com.hypebae.editorial.R.string.hbae_facebook_app_id)
        }
        FacebookSdkWrapper.setApplicationId(facebookAppId)
        FacebookSdkWrapper.setAutoLogAppEventsEnabled(false)

        // The same listener type is used twice, tagged 0 for the analytics instance id and 1 for
        // the messaging token.
        FirebaseAnalytics.getInstance(screen).appInstanceId
            .addOnCompleteListener(InstanceIdListener(screen, 0))
            .addOnFailureListener(FailureLogger)

        val messaging = FirebaseMessaging.getInstance()
        messaging.token.addOnCompleteListener(InstanceIdListener(screen, 1))

        // The flagship app uses the user's stored region, while the other flavour always uses
        // English.
        var currentRegionCode = if (AppConfig.isFlagshipApp) {
            screen.userConfigHelper.contentRegion
        } else {
            ContentRegion.English.key
        }
        if (AppConfig.isFlagshipApp) {
            // A stored Taiwan region is migrated: both of its region topics are dropped and the
            // region is rewritten as Traditional Chinese, so the subscriptions below use the new
            // code.
            if (currentRegionCode == ContentRegion.Taiwan.key) {
                val code = ContentRegion.Taiwan.key
                messaging.unsubscribeFromTopic(String.format(if (AppConfig.isFlagshipApp) "zensatix-all-%s" else "hypebae-all-%s", code))
                messaging.unsubscribeFromTopic(String.format(if (AppConfig.isFlagshipApp) "zensatix-android-%s" else "hypebae-android-%s", code))
                currentRegionCode = ContentRegion.TraditionalChinese.key
                screen.userConfigHelper.setContentRegion(currentRegionCode)
            }
        }
        // The non-flagship flavour stores the English region again on every launch.
        if (!AppConfig.isFlagshipApp) {
            screen.userConfigHelper.setContentRegion(currentRegionCode)
        }
        // Drops the topic without a region suffix, then subscribes with one. For example, code X
        // gives "zensatix-all-X" and "zensatix-android-X".
        messaging.unsubscribeFromTopic(if (AppConfig.isFlagshipApp) "zensatix-android" else "hypebae-android")
        messaging.subscribeToTopic(String.format(if (AppConfig.isFlagshipApp) "zensatix-all-%s" else "hypebae-all-%s", currentRegionCode))
        messaging.subscribeToTopic(String.format(if (AppConfig.isFlagshipApp) "zensatix-android-%s" else "hypebae-android-%s", currentRegionCode))

        // The instance has to be stored on the screen first, because the settings, defaults and
        // final fetch all read it from there.
        screen.remoteConfig = Firebase.remoteConfig

        val configSettings = remoteConfigSettings(RemoteConfigSettingsSetup(screen))
        screen.remoteConfig.setConfigSettingsAsync(configSettings)
        screen.remoteConfig.setDefaultsAsync(com.hypebae.editorial.R.xml.remote_config_defaults)

        // The check runs on the IO scheduler, and its result reaches the subscriber on the main
        // thread.
        Single.fromCallable(AppActivationErrorLogger(screen))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AppActivationSubscriber(screen))

        // The stored session is handed to the API client; its token is refreshed by the
        // client's authenticator when a request is refused.
        if (screen.userConfigHelper.isAuthenticated) {
            screen.zensatixClient.authenticationSession = screen.userConfigHelper.authenticationSession
        }

        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(screen)
        // Only these unavailability codes are logged to Timber and Crashlytics; success and every
        // other code are ignored.
        when (resultCode) {
            ConnectionResult.SERVICE_MISSING,
            ConnectionResult.SERVICE_UPDATING,
            ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED,
            ConnectionResult.SERVICE_DISABLED,
            ConnectionResult.SERVICE_INVALID -> {
                val errorString = googleApiAvailability.getErrorString(resultCode)
                Timber.tag(screen.logTag).d("google play service is unavailable; error=$errorString")
                FirebaseCrashlytics.getInstance().log(errorString)
            }
            else -> { }
        }
        // After a successful fetch and activation, FetchListener runs; on failure, the sponsor
        // logo is loaded directly.
        screen.remoteConfig.fetchAndActivate()
            .addOnSuccessListener(FetchListener(screen))
            .addOnFailureListener { screen.loadSponsorLogo() }
    }
}
