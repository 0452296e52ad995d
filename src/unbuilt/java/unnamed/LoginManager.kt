/*
 * Drives login and sign-up through UnifiedLoginModuleActivity and applies its result.
 * registerLoginLauncher must run first: it sets fragmentLauncher, whose result callback feeds
 * handleLoginResponse. launchLogin and launchSignUp build their intent with buildLoginIntent and
 * differ only in DisplayType. handleLoginResponse parses the returned JSON, creates a session when
 * accountStore has none, logs an analytics event, saves endpoints and may open the profile page.
 * logout clears the account store and stored bookmarks on a background coroutine.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.quarelix.android.common.login.UnifiedLoginResponse
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.jalritor.loginmodule.ui.UnifiedLoginModuleActivity
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.clients.ZensatixClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginManager(
    private val accountStore: AccountStore,
    model: YourfeedViewModel,
    private val apiClient: ZensatixClient,
    private val analyticsTracker: BookmarkFetcher,
    private val sessionTracker: LoggingManagerHelper,
    private val configRepository: ConfigRepository,
    private val bookmarkRepository: BookmarkCache,
    private val bookmarkViewModel: BookmarkViewModel

) {

    /**
     * Must be set by registerLoginLauncher before launchLogin or launchSignUp reads it.
     */
    lateinit var fragmentLauncher: ActivityLauncher<Intent>
    lateinit var secondaryLauncher: ActivityLauncher<Intent>

    /**
     * All state is read from the loginManager argument, not from this. Nothing happens unless the
     * Intent carries response_string, a JSON UnifiedLoginResponse whose nested auth and endpoint
     * JSON strings are then parsed in turn.
     */
    fun handleLoginResponse(loginManager: LoginManager, mActivity: Context, it: Intent?) {
        if (it != null && it.hasExtra("response_string")) {
            val gson = Gson()
            val response =
                gson.fromJson(
                    it.getStringExtra("response_string"),
                    UnifiedLoginResponse::class.java
                )

            val authResponse = gson.fromJson(
                response.getAuthRepsonseJson(),
                HbxAuthenticationResponse::class.java
            )

            // The TypeToken keeps the full generic list type, which Gson needs to build Module
            // elements.
            val endpointsConfigList = gson.fromJson<ArrayList<Module>>(
                response.getEndpointsConfigListJson(),
                object : TypeToken<ArrayList<Module?>?>() {
                }.type
            )
            authResponse.getToken()
            authResponse.getRefreshToken()
            authResponse.getRefreshTokenExpiration()
            /**
             * Build session
             */
            if (loginManager.accountStore.getSession() == null) {
                // A session is built from the response only when none exists; an existing session
                // is kept.
                SessionInitializer.initialize(
                    authResponse,
                    loginManager.accountStore,
                    loginManager.apiClient
                )
            }
            // Both callbacks are empty lambdas, so nothing here waits on or reacts to the fetch
            // outcome.
            loginManager.analyticsTracker.fetch({}, {})

            val bundle = Bundle()
            bundle.putString("method", response.getMethod())
            // The event is "sign_up" only when isNewUser() is exactly true; false or null logs
            // "login". Either way, the login method goes in the bundle.
            loginManager.sessionTracker.analytics.logEvent(
                AnalyticsEvent(if (response.isNewUser() == true) "sign_up" else "login", bundle)
            )
            loginManager.sessionTracker.refresh(mActivity)
            // The profile check runs only when the endpoint list parsed. The list is saved before
            // the getEndpoint lookup below reads the store.
            if (endpointsConfigList != null) {
                loginManager.accountStore.saveEndpoints(endpointsConfigList)
                // A missing user, customer or flag counts as an incomplete profile.
                val profileCompleted = authResponse.getUser()?.getCustomer()?.isProfileCompleted() ?: false

                val url =
                    loginManager.accountStore.getEndpoint("account_profile_collection") ?: ""
                // For example, with an incomplete profile and an account_profile_collection
                // endpoint stored, the in-app browser opens on it. A missing endpoint becomes ""
                // and skips this.
                if (!profileCompleted && url.isNotEmpty()) {
                    val intent =
                        Intent(mActivity, ZensatixInAppBrowserActivity::class.java)
                    intent.putExtra(
                        "ARG_URL",
                        url
                    )
                    intent.putExtra(
                        "ARG_TITLE",
                        mActivity.resources.getString(R.string.profile)
                    )
                    // The page cannot be cancelled, and its button is disabled.
                    intent.putExtra(
                        "ARG_ALLOW_CANCEL",
                        false
                    )

                    intent.putExtra(
                        "ARG_DISABLE_BUTTON",
                        true
                    )
                    mActivity.startActivity(intent)
                }
            }
        }
    }

    /**
     * The region from accountStore selects the mobile config. forgetPasswordUrl stays null when
     * the foundation, config or endpoints are missing.
     */
    private fun buildLoginIntent(
        context: Context,
        displayType: DisplayType
    ): Intent {
        val mobileConfig =
            configRepository.getFoundation()?.getMobileConfigByRegion(ContentRegion.fromValue(accountStore.getRegion()))
        val forgetPasswordUrl =
            mobileConfig?.getServiceEndpoints()?.getForgetPassword()



        // The welcome title is formatted with one of two names, chosen by
        // FeatureFlags.hypebaestyle_app.
        val unifiedModuleConfig = UnifiedModuleConfig(
            forgetPasswordUrl = forgetPasswordUrl,
            termsOfServiceUrl = context.getString(R.string.terms_of_use_url),
            privacyPolicyUrl = context.getString(R.string.privacy_policy_url),
            themeId = "",
            loginPageWelcomeTitle =  context.getString(R.string.login_module_welcome_title, if(FeatureFlags.hypebaestyle_app)"Streetline" else "Styleline"),loginPageSubTitle = context.getString(
                R.string.login_module_login_page_sub_title
            ),
            signUpPageSubTitle = context.getString(
                R.string.login_module_sign_up_page_sub_title
            )
        )
        unifiedModuleConfig.setDisplayType(displayType)


        val intent = Intent(context, UnifiedLoginModuleActivity::class.java)
        intent.putExtra("config", unifiedModuleConfig)
        // Each intent build also stores apiClient in the shared LoginModuleApiHolder.
        LoginModuleApiHolder.apiClient = apiClient
        return intent
    }

    /**
     * Records a generic non-fatal exception in Crashlytics, tagged with the given class name under
     * the key Class.
     */
    private fun reportCrash(name: String) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        val customKeys = CustomKeysAndValues.Builder()
            .putString("Class", "Name: $name")
            .build()
        crashlytics.setCustomKeys(customKeys)
        crashlytics.recordException(Exception("Crash Error"))
    }

    /**
     * Clean up session
     */
    fun logout(context: Context) {
        // The coroutine runs in a new IO scope not tied to any lifecycle, so logout returns before
        // the clearing finishes.
        CoroutineScope(Dispatchers.IO).launch {
            accountStore.clear()
            sessionTracker.refresh(context)
            // Delete all stored bookmarks
            SQLite.delete().from(BookmarkEntry::class.java).execute()

            // This runs only after the bookmark delete above, inside the same coroutine.
            bookmarkViewModel.bookmarks.m(null)
        }
    }

    /**
     * Handle a log in action.
     */
    fun launchLogin(fragment: Fragment) {
        // requireContext throws IllegalStateException when the fragment has no context. That case
        // is reported and printed, and no login screen opens.
        try {
            fragmentLauncher.launch(buildLoginIntent(fragment.requireContext(), DisplayType.Login), null)
        } catch (e: IllegalStateException) {
            // canonicalName is null for anonymous or local classes, and then nothing is reported.
            fragment.javaClass.canonicalName?.let { reportCrash(it) }
            e.printStackTrace()
        }
    }

    /**
     * Handle a sign up action.
     */
    fun launchSignUp(fragment: Fragment) {
        // Same flow as launchLogin, but the module opens in SignUp mode.
        try {
            fragmentLauncher.launch(buildLoginIntent(fragment.requireContext(), DisplayType.SignUp), null)
        } catch (e: IllegalStateException) {
            fragment.javaClass.canonicalName?.let { reportCrash(it) }
            e.printStackTrace()
        }
    }

    /**
     * Register the login callback for fragment
     */
    fun registerLoginLauncher(fragment: Fragment) {
        // The callback passes this manager and the fragment's context, so the fragment must still
        // be attached when the result arrives, or requireContext throws.
        fragmentLauncher = fragment.registerForActivityResult(StartActivityContract()) {
            handleLoginResponse(this, fragment.requireContext(), it)
        }
    }
}
