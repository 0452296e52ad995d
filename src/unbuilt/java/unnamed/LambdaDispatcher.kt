/*
 * Wraps fourteen deferred jobs as a Callable. The chosen constructor fixes an ordinal, and call()
 * switches on it, casting target back to the type that constructor took. Results are returned as
 * they are from each job, and exceptions from a job propagate to whoever runs the Callable.
 */
package unnamed

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.work.impl.WorkDatabase
import com.facebook.AccessToken
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigStorageClient
import com.tallatia.editorial.SplashScreen
import com.permutive.android.aaid.AaidAliasProvider
import com.permutive.android.thirdparty.api.model.ThirdPartyDataUsageBody
import io.reactivex.SingleSource
import io.reactivex.internal.operators.completable.CompletableTimer
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred jobs. The constructor used selects the job through [ordinal]
 * and stores its receiver in [target].
 */
public class LambdaDispatcher private constructor(
    public val ordinal: Int,
    public val target: Any?,
) : Callable<Any?> {

    // One constructor per job; call() relies on target being the type implied by ordinal.
    constructor(target: WorkManagerOwner) : this(0, target)
    constructor(target: StateSyncOwner) : this(9, target)
    constructor(target: FirebaseInstallations) : this(2, target)
    constructor(target: RemoteConfigComponent) : this(3, target)
    constructor(target: ConfigStorageClient) : this(4, target)
    constructor(target: SplashScreen) : this(5, target)
    constructor(target: AaidAliasProvider) : this(6, target)
    constructor(target: ThirdPartyUsageOwner) : this(13, target)
    constructor(target: SyncEngineOwner) : this(8, target)
    constructor(target: FacebookSdkWrapper.Initializer?) : this(1, target)
    constructor(target: GeoInfoOwner) : this(11, target)
    constructor(target: RemoteConfigOwner) : this(7, target)
    constructor(target: LoginCallback) : this(10, target)
    constructor(target: TimedCompletableOwner) : this(12, target)

    /**
     * The unchecked cast is the nested map cast in the ordinal 13 branch.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(
        GooglePlayServicesNotAvailableException::class,
        GooglePlayServicesRepairableException::class,
        IOException::class,
    )
    override fun call(): Any? {
        // Each branch's value is the Callable's result; the Facebook initialization branch only
        // has side effects and yields null.
        return when (ordinal) {
            0 -> (target as WorkManagerOwner).run {
                // Delegates to IdCounter.nextId with the owner's database and the key
                // next_alarm_manager_id, and returns whatever it produces.
                IdCounter.nextId(this.database as WorkDatabase, "next_alarm_manager_id")
            }
            // Target may be null here, so the initializer is notified only through a safe call;
            // every other step in this branch runs either way.
            1 -> (target as FacebookSdkWrapper.Initializer?).run {
                // Load current access token
                val tokenManager = AccessTokenManager.getInstance()
                val tokenCache = tokenManager.sharedPrefs
                val cachedTokenJson =
                        if (tokenCache.prefs.contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                            tokenCache.prefs.getString("com.facebook.AccessTokenManager.CachedAccessToken", null)
                        } else {
                            null
                        }
                // Malformed cached JSON yields no token instead of failing the job, and an absent
                // cache entry leaves the current token untouched.
                val token = cachedTokenJson?.let {
                    try {
                        AccessToken.createFromJSONObject(JSONObject(it))
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (token != null) {
                    tokenManager.setCurrentAccessToken(token, false)
                }

                // Load current profile
                val profileManager = ProfileManager.getInstance()
                val cachedProfileJson = profileManager.sharedPrefs.prefs
                        .getString("com.facebook.ProfileManager.CachedProfile", null)
                // Handled the same way as the token: bad or missing profile JSON just skips
                // setting a profile.
                val profile = cachedProfileJson?.let {
                    try {
                        Profile(JSONObject(it))
                    } catch (e: JSONException) {
                        null
                    }
                }
                if (profile != null) {
                    profileManager.setCurrentProfile(profile, false)
                }

                // Fetch profile for current access token
                if (AccessToken.isCurrentAccessTokenActive()) {
                    // A profile is fetched only when the token is active and no current profile
                    // was set, for example from the cache above.
                    if (ProfileManager.getInstance().currentProfile == null) {
                        Profile.fetchProfileForCurrentAccessToken()
                    }
                }

                // Notify that the initializer is complete
                this?.initialized()

                // Hand a new logger to the app events executor
                val applicationContext = FacebookSdkWrapper.getApplicationContext()
                val applicationId = FacebookSdkWrapper.applicationId
                // The logger is handed to the app events executor only once the SDK reports it is
                // initialized; a null executor throws IllegalStateException out of call().
                if (FacebookSdkWrapper.isInitialized()) {
                    val logger = AppEventsLogger(applicationContext, applicationId, null)
                    val executor = AppEventsLogger.getExecutor()
                            ?: throw IllegalStateException("Required value was null.")
                    executor.execute(LoggerActivationTask(applicationContext, logger))
                }

                // Check for auto app link
                if (!FacebookUtils.isObjectCrashing(AutoAppLinkManager::class.java)) {
                    try {
                        val sdkCtx = FacebookSdkWrapper.getApplicationContext()
                        val ai = sdkCtx.packageManager.getApplicationInfo(
                                sdkCtx.packageName, PackageManager.GET_META_DATA)
                        if (ai?.metaData != null &&
                            ai.metaData.getBoolean("com.facebook.sdk.AutoAppLinkEnabled", false)) {
                            val logger = AppEventsLogger(sdkCtx, null, null)
                            val params = Bundle()
                            if (!com.facebook.internal.d.z()) {
                                params.putString("SchemeWarning",
                                        "You haven't set the Auto App Link URL scheme: fb<YOUR APP ID> in AndroidManifest")
                            }
                            if (FacebookSdkWrapper.isInitialized()) {
                                // The event is logged only if the SDK is initialized at this
                                // point, even when auto app link is enabled in the metadata.
                                logger.logEvent("fb_auto_applink", params)
                            }
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // could not check auto-enable meta-data
                    } catch (t: Throwable) {
                        FacebookUtils.handleThrowable(t, AutoAppLinkManager::class.java)
                    }
                }

                // Flush app events
                val ctx = FacebookSdkWrapper.getApplicationContext()
                // Flushes pending app events on every run, whether or not a token or profile was
                // found earlier.
                AppEventsLogger(ctx.applicationContext, null, null).flush()
                null
            }
            2 -> FirebaseInstallations.e(target as FirebaseInstallations)
            3 -> (target as RemoteConfigComponent).getDefault()
            4 -> (target as ConfigStorageClient).read()
            5 -> (target as SplashScreen).run {
                // The advertising ID lookup is the call that can throw the declared Google Play
                // services exceptions and IOException.
                AdvertisingIdClient.getAdvertisingIdInfo(this.applicationContext)
            }
            6 -> AaidAliasProvider.a(target as AaidAliasProvider)
            7 -> (target as RemoteConfigOwner).run {
                this.configManager.getConfiguration(this.key)
            }
            8 -> (target as SyncEngineOwner).run {
                val moshi = this.moshi
                val policy = this.syncPolicy
                val dataLayer = this.dataLayer
                val storage = this.storage
                // Note that storage is passed before the policy here, unlike the order the owner's
                // fields are read in.
                SyncEngineImpl(moshi, storage, policy, dataLayer)
            }
            9 -> (target as StateSyncOwner).run {
                // A scoped owner gets an engine bound to a session taken from storage at call
                // time; otherwise the engine gets the owner's batchSize instead of a session.
                if (this.scoped) {
                    val moshi = this.moshi
                    val syncPolicy = this.syncPolicy
                    val dataLayer = this.dataLayer
                    val storage = this.storage
                    val session = storage.session()
                    ScopedSyncEngine(moshi, storage, syncPolicy, dataLayer, session)
                } else {
                    val moshi = this.moshi
                    val syncPolicy = this.syncPolicy
                    val dataLayer = this.dataLayer
                    val storage = this.storage
                    val batchSize = this.batchSize
                    DefaultSyncEngine(moshi, storage, syncPolicy, dataLayer, batchSize)
                }
            }
            10 -> (target as LoginCallback).run {
                // The callback's result must be a SingleSource; any other type throws
                // ClassCastException.
                invoke() as SingleSource<*>
            }
            11 -> (target as GeoInfoOwner).run {
                val info = this.service.getGeoInformation()
                // The fetched info is stored on the owner before being returned, so the field and
                // the result are the same object.
                this.geoInfo = info
                info
            }
            12 -> (target as TimedCompletableOwner).run {
                // The delay is the absolute gap between the stored value and the clock, in
                // milliseconds. For example, 1500 and 1000 give 500 ms whichever is larger.
                val difference = Math.abs(
                        (lastValue.value as Number).toLong() - (clock.invoke() as Number).toLong())
                val unit = TimeUnit.MILLISECONDS
                val scheduler = Schedulers.b
                Objects.requireNonNull(unit, "unit is null")
                Objects.requireNonNull(scheduler, "scheduler is null")
                CompletableTimer(difference, unit, scheduler).n()
            }
            else -> (target as ThirdPartyUsageOwner).run {
                // Ordinal 13 lands here. Usage is cast unchecked to the nested map type, so a
                // wrong inner type only fails when the map is read.
                ThirdPartyDataUsageBody(id, date, usage as Map<String, Map<String, List<String>>>)
            }
        }
    }

}
