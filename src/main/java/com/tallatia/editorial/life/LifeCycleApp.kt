/*
 * Sets up the whole app process at start: it gives the network clients their base URLs, registers
 * the DBFlow database, applies or records the night mode, initialises oneTrustManager and adds a
 * token-refresh authenticator to zensatixClient. Dependencies arrive through @Inject fields and
 * are offered again through a lazy Kodein container whose bindings read those fields when
 * resolved, so resolution must come after injection. The class also receives activity callbacks,
 * which tell Analytics about foreground changes and clear the StoryStore id index when MainHome is
 * destroyed, but only if onCreate registered it.
 */
package com.tallatia.editorial.life

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.Glide
import com.comscore.Analytics
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.R
import com.zensatix.sdk.clients.ZensatixClient
import com.zensatix.sdk.utils.databases.LocalStorage
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager

import java.io.File
import javax.inject.Inject

import unnamed.AppAuthCallback
import androidx.preference.PreferenceManager as AppPreferences
import unnamed.ContentHelper
import unnamed.DefaultAuthCallback
import unnamed.FeatureFlags
import unnamed.FluxApplication
import unnamed.MultiDexSupport
import unnamed.OneTrustManager
import com.quarelix.android.common.models.hypenet.HypenetManager as StoryStore
import unnamed.TokenRefreshInterceptor
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.quarelix.android.common.recommendation.RecomClient
import com.quarelix.android.zensatix.drop.DropClient
import com.zensatix.sdk.clients.ZensatixApiConfig
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

class LifeCycleApp : FluxApplication(), Application.ActivityLifecycleCallbacks, KodeinAware {

    /**
     * The container that `by instance()` callers read: one user config, bookmark and comment
     * count cache per process; each screen's event log client carries the session's token at the
     * time the screen reads it (signed in: with the bearer, signed out: without); the link helper
     * follows the cached mobile config; the client is the Hilt singleton.
     */
    override val kodein = Kodein.lazy {
        // Singleton bindings are built once, on first request; provider bindings run their block
        // again on every request.
        bind<UserConfigHelper>() with singleton { UserConfigHelper(this@LifeCycleApp) }
        bind<EventLoggingClient>() with provider {
            EventLoggingClient("3.6.1").apply { jwt = userConfigHelper.authenticationSession?.jsonWebToken }
        }
        bind<BookmarkCache>() with singleton { BookmarkCache(this@LifeCycleApp) }
        bind<CommentCountCache>() with singleton { CommentCountCache(this@LifeCycleApp) }
        // mobileConfigSet is read at each request, and the !! throws a NullPointerException if no
        // config set is cached at that moment.
        bind<LinkHelper>() with provider { LinkHelper(mobileConfigCacheManager.mobileConfigSet!!) }
        bind<ZensatixClient>() with provider { zensatixClient }
    }

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    override fun onCreate() {
        super.onCreate()

        // The servers' base URLs are settings (string resources), handed to the clients before
        // any of them is built.
        EventLoggingClient.baseUrl = getString(R.string.event_log_base_url)
        RecomClient.baseUrl = getString(R.string.recom_base_url)
        DropClient.baseUrl = getString(R.string.drop_base_url)
        ZensatixApiConfig.baseLoginUrl = getString(R.string.base_login_url)

        // DBFlow must be initialised before any LocalStorage query; this registers the
        // LocalStorage database class under the name localStorage.
        val builder1 = FlowConfig.Builder(this)

        val builder2 = DatabaseConfig.Builder(LocalStorage::class.java)
        builder2.databaseName("localStorage")
        builder1.addDatabaseConfig(builder2.build())
        FlowManager.init(builder1.build())

        val sharedPrefs = AppPreferences.getDefaultSharedPreferences(this)

        // A stored mode wins and is applied process-wide. On first launch nothing is stored, so
        // the current AppCompat default is written back, and later launches take the first branch.
        if (sharedPrefs.contains(Key.NIGHT_MODE)) {
            val nightMode = sharedPrefs.getInt(Key.NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_NO)
            AppCompatDelegate.setDefaultNightMode(nightMode)
        } else {
            sharedPrefs.edit().putInt(
                Key.NIGHT_MODE,
                AppCompatDelegate.getDefaultNightMode()
            ).apply()
        }

        val userTrackingAgree = sharedPrefs.getBoolean(Key.USER_AGREE_TRACKING, false)
        val isCountryIncluded = sharedPrefs.getBoolean(Key.IS_COUNTRY_INCLUDED, false)

        // Both flags default to false, so a fresh install registers. Example: agree false and
        // included true gives false || false, so nothing is registered and none of the activity
        // callbacks below ever run.
        if (userTrackingAgree || !isCountryIncluded) {
            registerActivityLifecycleCallbacks(this)
        }

        initOneTrustSdk()

        // Building authenticator.
        val tokenRefreshInterceptor = TokenRefreshInterceptor(
            zensatixClient, userConfigHelper, AppAuthCallback(this), DefaultAuthCallback
        )
        zensatixClient.addAuthenticator(tokenRefreshInterceptor)
    }

    /**
     * Both are built on first .value, and reading the tracker forces the analytics instance to
     * exist first.
     */
    private val analyticsLazy: Lazy<GoogleAnalytics> = lazy(GoogleAnalyticsInitializer())
    private val trackerLazy: Lazy<Tracker> = lazy(TrackerInitializer())

    private inner class GoogleAnalyticsInitializer() : Function0<GoogleAnalytics> {
        override fun invoke() = GoogleAnalytics.getInstance(this@LifeCycleApp).apply {
                setDryRun(false)
            }
    }

    private inner class TrackerInitializer : Function0<Tracker> {
        override fun invoke(): Tracker {
            val analytics = analyticsLazy.value
            val trackerId = if (FeatureFlags.IS_CHINA) "UA-000000-1" else "UA-000000-2"
            val tracker = analytics.newTracker(trackerId)
            tracker.setAppVersion("3.6.1")
            // Screen views are not sent automatically, while advertising ID collection is switched
            // on.
            tracker.enableAutoActivityTracking(false)
            tracker.enableAdvertisingIdCollection(true)
            return tracker
        }
    }

    override fun onLowMemory() {
        super<FluxApplication>.onLowMemory()
        // Only Glide's in-memory cache is dropped, which frees heap while leaving its disk cache
        // in place.
        val glide = Glide.get(this)

        glide.clearMemory()
    }

    @Inject
    lateinit var contentHelper: ContentHelper

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var userConfigHelper: UserConfigHelper

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // runtime patch for Dalvik Devices
        if (!MultiDexSupport.isVmMultidexCapable) {
            var info: ApplicationInfo? = null
            try {
                try {
                    info = applicationInfo
                } catch (ignored: RuntimeException) {

                }

                if (info != null) {
                    MultiDexSupport.installSecondaryDexes(
                        this,
                        File(info.sourceDir),
                        File(info.dataDir),
                        "secondary-dexes", "", true
                    )
                }

            } catch (ex: Exception) {
                throw RuntimeException("MultiDex installation failed (" + ex.message + ").")
            }

        }
    }

    override fun onActivityResumed(activity: Activity) {
        // Each resume is followed by a pause for the same activity, so Analytics hears one enter
        // and one exit per visible stretch.
        Analytics.notifyEnterForeground()
    }

    override fun onActivityPaused(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityDestroyed(activity: Activity) {
        // The as? cast turns the clear into a no-op when the map isn't a LinkedHashMap.
        if (activity is MainHome) {
            // Clear all items from article idIndexMap at StoryStore when MainHome is destroyed
            (StoryStore.getIdIndexMap() as? LinkedHashMap<*, *>)?.clear()
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    /**
     * Initialize OneTrust.
     */
    private fun initOneTrustSdk() {
        oneTrustManager.init()
    }

    @Inject
    lateinit var oneTrustManager: OneTrustManager
}

/**
 * Preference keys read in onCreate: NIGHT_MODE holds an AppCompatDelegate mode int, and the other
 * two are booleans read with a false default.
 */
private object Key {
    const val NIGHT_MODE = "night_mode_key"
    const val IS_COUNTRY_INCLUDED = "is_country_included"
    const val USER_AGREE_TRACKING = "user_agree_tracking"
}
