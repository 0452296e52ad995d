/*
 * Serves as the shared base for login and sign-up screens. It connects Facebook, Google, Sign in
 * with Apple, WeChat and email login to an abstract view model that subclasses supply.
 * onCreateView builds the provider clients, observes the view model to navigate or finish the
 * activity, and returns a Compose view that the subclass fills. onViewCreated then parses the
 * provider lists from the argument config and pushes providers and legal links into the view model
 * before calling the subclass hooks. UI actions arrive as LoginEvent values through
 * loginEventHandler, while provider results return through the launcher, the callback objects and,
 * for WeChat, a token read in onResume.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType
import com.facebook.CallbackManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.hypebae.editorial.R
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class UnifiedLoginFragment : Fragment() {

    /**
     * Created at construction; the same instance is registered with LoginManager in onCreateView
     * and passed to logInWithReadPermissions, so both use one callback route.
     */
    val callbackManager: CallbackManager = CallbackManager.Factory.create()
    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var appleService: SignInWithAppleService
    /**
     * Filled in onViewCreated from the "config" argument and stays null when that argument is
     * absent.
     */
    var moduleConfig: UnifiedModuleConfig? = null

    private lateinit var wxapi: IWXAPI

    /**
     * Registered as a field initializer because the Activity Result API only accepts registration
     * before the fragment reaches the started state.
     */
    val signInLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            try {
                // getResult throws ApiException when sign-in failed, which sends control to the
                // catch block below.
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                val account = task.getResult(ApiException::class.java)
                account?.idToken
                task.isSuccessful
                account?.email
                // Login proceeds only when the account carries an email, which is passed as the
                // credential on an IO coroutine after the in-progress flag is raised; a null email
                // ends the flow silently.
                account?.email?.let { email ->
                    viewModel.loginViewModel.isLoginInProgress.set(true)
                    CoroutineScope(Dispatchers.IO).launch {
                        viewModel.loginToSocialMedia(LoginProvider.Google, email)
                    }
                }
            } catch (e: ApiException) {
                // Status code 7 with message "x", for example, is shown as "7: x".
                val message = e.statusCode.toString() + ": " + e.message
                viewModel.showContent(message)
                e.statusCode
            }
        } else {
            // Any non-OK result lands here, including a user cancel, which is RESULT_CANCELED (0)
            // and gives "result code: 0".
            val message = "Google login error - result code: " + result.resultCode +
                ", Please try again later."
            viewModel.showContent(message)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registration runs on every view creation and hands LoginCallback this fragment.
        LoginManager.getInstance()
            .registerCallback(
                callbackManager,
                LoginCallback(this)
            )

        // The ID token and email are both requested, and the launcher above depends on the email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)
        // The WeChat API object is used by the WeChat branch of loginEventHandler, which first
        // checks whether the app is installed.
        wxapi = WXAPIFactory.createWXAPI(requireContext(), getString(R.string.wechat_app_id))

        // The Apple service is built only when the host activity exposes a fragment manager;
        // otherwise appleService stays uninitialized and an Apple LoginBy event throws.
        activity?.supportFragmentManager?.let { fragmentManager ->
            appleService =
                SignInWithAppleService(
                    fragmentManager,
                    "",
                    SignInWithAppleConfiguration(
                        clientId = "YOUR_APPLE_CLIENT_ID",
                        redirectUri = "https://account.portal.example/login/check-apple",
                        scope = "name email"
                    ),
                    AppleCallback(this)
                )
        }

        with(viewModel) {
            // Observed with viewLifecycleOwner, so the observer is removed with the view. Emitting
            // the screen this fragment already shows throws, while Login and SignUp navigate with
            // the same arguments so the config travels along, and any other value is ignored.
            screenType.observe(
                viewLifecycleOwner,
                Observer {
                    if (it == getCurrentScreen()) {
                        throw InvalidParameterException("Can't navigate to $it")
                    }
                    when (it) {
                        UnifiedScreenType.Login ->
                            findNavController().navigate(
                                R.id.login_fragment,
                                arguments
                            )
                        UnifiedScreenType.SignUp ->
                            findNavController().navigate(
                                R.id.sign_up_fragment,
                                arguments
                            )
                        else -> {
                        }
                    }
                }
            )

            // Any posted message ends the host activity with RESULT_OK, carrying the string under
            // the "response_string" extra.
            messageLiveData.observe(
                viewLifecycleOwner,
                Observer {
                    val intent = Intent().apply {
                        putExtra("response_string", it)
                    }
                    activity?.apply {
                        setResult(
                            Activity.RESULT_OK,
                            intent
                        )
                        finish()
                    }
                }
            )
        }

        val context = requireContext()
        return ComposeView(context).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, tying it to
            // the fragment's view rather than the fragment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                LoginModuleTheme {
                    renderContent()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The token is consumed once: it is cleared before logging in, so a later resume does not
        // log in again with the same token.
        WeChatTokenHolder.getToken()
            .takeIf {
                it.isNotEmpty()
            }?.let {
                WeChatTokenHolder.setToken("")
                it
            }?.let {
                viewModel.loginToSocialMedia(LoginProvider.WeChat, it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing "config" argument yields null here, and both option strings below then fall
        // back to empty.
        moduleConfig = arguments?.getSerializable("config") as UnifiedModuleConfig?
        val defaultOptions: String = moduleConfig?.defaultOptionsString ?: ""
        val moreOptions: String = moduleConfig?.moreOptionsString ?: ""
        with(viewModel) {
            loginTypes.clear()
            try {
                // Parse failures, including input that Gson cannot turn into an array, only print
                // the trace and leave loginTypes empty from the clear above.
                loginTypes = Gson().fromJson(defaultOptions, Array<LoginType>::class.java).toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // On failure availableLoginTypes keeps whatever value it already held.
                availableLoginTypes = Gson().fromJson(moreOptions, Array<LoginType>::class.java).toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // An empty default list falls back to Facebook, Apple and Google, with a freshly built
            // email type selected.
            if (loginTypes.isEmpty()) {
                loginTypes.add(LoginType(LoginProvider.Facebook.value, LoginProvider.Facebook.value))
                loginTypes.add(LoginType(LoginProvider.Apple.value, LoginProvider.Apple.value))
                loginTypes.add(LoginType(LoginProvider.Google.value, LoginProvider.Google.value))
                loginViewModel.selectedLoginType = LoginType("email", "email")
            } else {
                // The email entry is selected before sorting, so the selection is the same object
                // that stays in the sorted list.
                loginTypes.find {
                    it.code == "email"
                }?.let {
                    loginViewModel.selectedLoginType = it
                }
                loginTypes.sortWith(LoginTypeComparator)
            }

            // The more-options toggle is shown only when the extra provider list has at least one
            // entry.
            loginViewModel.setMoreOptionsVisible(availableLoginTypes.isNotEmpty())
            loginViewModel.setProviders(loginTypes)
        }
        // All three loading flags are cleared each time the view is created.
        viewModel.loginViewModel.isLoading.set(false)
        viewModel.loginViewModel.isEmailLoading.set(false)
        viewModel.loginViewModel.isSocialLoading.set(false)
        val config = moduleConfig
        // Each legal link pairs a localized label with its config URL, using an empty URL when the
        // config is missing. onConfigLoaded runs only while a context is attached, whereas
        // applyConfig and onViewsReady always run after it, in that order.
        context?.let {
            val links = arrayListOf<Pair<String, String>>()
            links.add(
                it.getString(R.string.login_module_terms_of_use) to (config?.urlTermsOfUse ?: "")
            )
            links.add(
                it.getString(R.string.login_module_privacy_policy) to (config?.urlPrivacyPolicy ?: "")
            )
            viewModel.updateLegalLinks(links)
            onConfigLoaded(config)
        }
        applyConfig(moduleConfig)
        onViewsReady()
    }

    /**
     * Read from onCreateView onward, so implementations must be ready before the view is created.
     */
    abstract val viewModel: BaseLoginViewModel

    /**
     * Compared against each screen type the observer receives, and a match throws.
     */
    abstract fun getCurrentScreen(): UnifiedScreenType

    @Composable
    abstract fun renderContent()

    abstract fun onViewsReady()

    abstract fun applyConfig(config: UnifiedModuleConfig?)

    abstract fun onConfigLoaded(config: UnifiedModuleConfig?)

    /**
     * Dispatches UI events either to a provider SDK or to the view model; event types not listed
     * fall through to the empty else.
     */
    val loginEventHandler: Function1<LoginEvent, Unit> =
        { event ->
            when (event) {
                is LoginEvent.LoginBy -> {
                    // Matched against LoginProvider values, so a login type that matches none of
                    // them does nothing.
                    when (event.loginType) {
                        LoginProvider.Email.value -> {
                            viewModel.setContent("email")
                            viewModel.loginViewModel.emailSelected.set(true)
                        }
                        LoginProvider.Facebook.value -> {
                            viewModel.setContent("facebook")
                            LoginManager.getInstance()
                                .logInWithReadPermissions(
                                    this@UnifiedLoginFragment,
                                    callbackManager,
                                    listOf("email", "public_profile")
                                )
                        }
                        LoginProvider.Google.value -> {
                            viewModel.setContent("google")
                            // Signing out first clears the previously chosen account, so the
                            // sign-in intent offers the account picker again.
                            googleSignInClient.signOut()
                            signInLauncher.launch(googleSignInClient.signInIntent)
                        }
                        LoginProvider.Apple.value -> {
                            viewModel.setContent("apple")
                            appleService.show()
                        }
                        LoginProvider.WeChat.value -> {
                            viewModel.setContent("wechat")
                            // When WeChat is missing, the not-installed notice flag is set instead
                            // of sending an auth request.
                            if (wxapi.isWXAppInstalled) wxapi.sendReq(SendAuth.Req())
                            else viewModel.loginViewModel.showWeChatNotInstalled.set(true)
                        }
                    }
                }
                is LoginEvent.OpenWebView -> {
                    val context = requireContext()
                    val url = event.url
                    // Opens the URL in a Custom Tab with the module background as toolbar colour
                    // and no transition animation. On any exception it falls back to a plain
                    // ACTION_VIEW intent, and only when the context is an Activity.
                    try {
                        CustomTabsIntent.Builder()
                            .setDefaultColorSchemeParams(
                                CustomTabColorSchemeParams.Builder()
                                    .setToolbarColor(
                                        ResourcesCompat.getColor(
                                            context.resources,
                                            R.color.module_background,
                                            null
                                        )
                                    )
                                    .build()
                            )
                            .build()
                            .launchUrl(context, Uri.parse(url))
                        (context as? Activity)?.overridePendingTransition(0, 0)
                    } catch (anyException: Exception) {
                        (context as? Activity)?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                    }
                }
                is LoginEvent.SignUpStart -> {
                    // Toggles the provider list. Expanding shows the defaults followed by the
                    // extras in a new list, and collapsing restores the defaults; for example, 3
                    // defaults and 2 extras show 5 providers, then 3 again.
                    if (!viewModel.loginViewModel.isProvidersExpanded()) {
                        viewModel.loginViewModel.providersExpanded.set(true)
                        ArrayList<LoginType>().apply {
                            addAll(viewModel.loginTypes)
                            addAll(viewModel.availableLoginTypes)
                        }
                    } else {
                        viewModel.loginViewModel.providersExpanded.set(false)
                        viewModel.loginTypes
                    }.run {
                        viewModel.loginViewModel.setProviders(this)
                    }
                }
                is LoginEvent.EmailLogin -> {
                    viewModel.emailLogin(event.email, event.password)
                }
                is LoginEvent.EmailSignUp -> {
                    viewModel.emailSignUp(event.email, event.password)
                }
                is LoginEvent.Dismiss -> requireActivity().finish()
                is LoginEvent.Back -> {
                    // Back only hides the error and the WeChat notice and does not navigate.
                    viewModel.loginViewModel.errorVisible.set(false)
                    viewModel.loginViewModel.showWeChatNotInstalled.set(false)
                }
                is LoginEvent.SwitchTo -> viewModel.setScreenType(event.screen)
                is LoginEvent.Loading -> viewModel.showContent("")
                is LoginEvent.OnErrorMessage -> viewModel.showContent(event.message)
                is LoginEvent.Cancel -> {
                    // Finishes with RESULT_OK and no data intent, unlike the message observer,
                    // which attaches response_string.
                    activity?.apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                }
                else -> {
                }
            }
        }
}
