/*
 * Signs a user in through Facebook, Google or Apple, then trades the token or code it gets for an
 * authentication session from zensatixClient. Each successful provider flow builds a
 * UserCredential and calls authenticateWithCredential. That method shows progress, sends the
 * credential, stores an AuthenticationSession when a token comes back and finishes the activity.
 * Facebook and Google results both arrive in onActivityResult, which routes them by request code
 * to fbCallbackManager and processGoogleSignInRequest. Google sign-in fetches an OAuth token on a
 * background AsyncTask, and a recoverable authorization error sends the user to a consent screen
 * before the Google flow starts again.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage
import com.quarelix.android.common.models.SocialNetworkType
import com.quarelix.android.common.views.CustomDialog
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleConfiguration
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleService
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import javax.inject.Inject
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.commons.lang3.StringUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
abstract class UserAuthenticationBaseActivity : Hilt_UserAuthenticationBaseActivity() {

    /**
     * Hilt injects this during super.onCreate, so it cannot be used before that call. Both
     * onCreate and authenticateWithCredential change its cookie and logging settings.
     */
    @Inject
    lateinit var zensatixClient: ZensatixClient

    var TAG: String = UserAuthenticationBaseActivity::class.java.simpleName

    /**
     * Created by initFBConnect from onCreate. onActivityResult forwards every result except the
     * authorization-recovery code to it, so it must exist before any result arrives.
     */
    lateinit var fbCallbackManager: CallbackManager

    /**
     * Built with enableAutoManage, so it connects and disconnects with this activity's lifecycle.
     * tappedConnectToGoogleButton needs it to build the sign-in intent.
     */
    lateinit var googleAPIClient: GoogleApiClient

    /**
     * Starts as Email and is set to Facebook or Google by the matching tapped methods; the Apple
     * flow leaves it unchanged.
     */
    protected var fabricReportAuthType = AuthType.Email

    /**
     * onActivityResult dispatches on these codes, so they must stay distinct. 17 marks the return
     * from a Google consent screen. 16 carries both the Google sign-in result and the result of a
     * connection-failure resolution.
     */
    val REQUEST_CODE_REQUEST_AUTHORIZATION = 17
    val REQUEST_CODE_GOOGLE_SIGNIN = 16
    val REQUEST_CODE_SIGNUP = 18

    val REQUEST_CODE_EMAIL_LOGIN = 20

    val DISABLED_ALPHA = 0.3f

    /**
     * authenticateWithCredential calls this before each request, and each callback path calls
     * hideProgressDialog, so each request makes one show/hide pair.
     */
    abstract fun showProgressDialog()

    abstract fun hideProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Cookies start enabled each time the activity is created; authenticateWithCredential
        // turns them off only for Apple credentials.
        zensatixClient.shouldSetCookie = true
        // restore the stored authentication session, if any
        zensatixClient.authenticationSession = userConfigHelper.authenticationSession

        this.initActivityOrientation()

        // Both setups must run here, because onActivityResult relies on fbCallbackManager and the
        // Google button relies on googleAPIClient.
        this.initFBConnect()

        this.initGoogleSignIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // after the user resolved a Google authorization request, restart the Google sign in flow
        if (requestCode == REQUEST_CODE_REQUEST_AUTHORIZATION) {
            tappedConnectToGoogleButton()
        } else {
            // All other results go to both handlers, and processGoogleSignInRequest itself acts
            // only on REQUEST_CODE_GOOGLE_SIGNIN.
            this.fbCallbackManager.onActivityResult(requestCode, resultCode, data)
            this.processGoogleSignInRequest(requestCode, data)
        }
    }

    private fun initFBConnect() {
        FacebookSdk.sdkInitialize(this.applicationContext)
        this.fbCallbackManager = CallbackManager.Factory.create()
        // Registers one callback on the shared LoginManager. Logins started by
        // tappedConnectToFBButton report here through fbCallbackManager.
        LoginManager.getInstance().registerCallback(this.fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The Facebook token is saved locally before the server exchange, so it stays
                // stored even if authentication then fails.
                SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivity)
                        .setSocialNetwork(SocialNetworkType.FACEBOOK)
                        .saveToken(loginResult.accessToken.token)
                val credential = UserCredential(AuthType.Facebook)
                credential.accessToken = loginResult.accessToken.token
                authenticateWithCredential(credential)
            }

            override fun onCancel() {
                CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.login_cancelled))
            }

            override fun onError(exception: FacebookException) {
                // Falls back from the localized message to the plain message and then to the
                // unknown-error text, so the formatted dialog always has a reason.
                var reasonsForFailure: String? = exception.localizedMessage ?: exception.message
                reasonsForFailure = reasonsForFailure ?: getString(R.string.unknown_error)

                // An authorization error while a current token exists is handled as a stale
                // session. Logging out clears the token and the login starts again instead of
                // showing an error.
                if (exception is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                    tappedConnectToFBButton() // force sign in again
                } else {
                    CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.failed_fb_login_format, reasonsForFailure))
                }
            }
        })
    }

    private fun initGoogleSignIn() {
        // Email is requested because GoodOldGoogleOAuthAsyncTask needs the account's email to
        // fetch a token.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getString(R.string.server_google_client_id))
                .build()
        this.googleAPIClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this, object : GoogleApiClient.OnConnectionFailedListener {
                    override fun onConnectionFailed(connectionResult: ConnectionResult) {
                        Log.e(TAG, String.format("failed to request google api token; error=%s", connectionResult.errorMessage))
                        // Only failures with a resolution are acted on; the rest are just logged.
                        // The resolution's result returns under REQUEST_CODE_GOOGLE_SIGNIN and so
                        // reaches processGoogleSignInRequest.
                        if (connectionResult.hasResolution()) {
                            val errorMsg = connectionResult.errorMessage

                            if (errorMsg != null) {
                                CustomDialog(this@UserAuthenticationBaseActivity).show(message = errorMsg)
                            }

                            try {
                                connectionResult.startResolutionForResult(this@UserAuthenticationBaseActivity, REQUEST_CODE_GOOGLE_SIGNIN)
                            } catch (ex: IntentSender.SendIntentException) {
                                Log.e(TAG, "failed to recover from google api error", ex)

                                CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.google_service_error))
                            }

                        }
                    }
                })
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
    }

    /**
     * Turns a Google sign-in result into a token request. A null result shows login failed.
     * Success with an account starts the background task with that account's email, and success
     * without an account does nothing. Any other status shows the service error, or the
     * cancellation text for the status tested below.
     */
    fun processGoogleSignInRequest(requestCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE_GOOGLE_SIGNIN) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result == null) {
                CustomDialog(this).show(message = getString(R.string.login_failed))
                return
            }

            if (result.isSuccess) {
                val acct = result.signInAccount

                if (acct != null) {
                    GoodOldGoogleOAuthAsyncTask().withEmailAddress(acct.email).execute()
                }

            } else {
                var reasonsForFailure = getString(R.string.google_service_error)

                val status = result.status
                if (status.statusCode == 12501) {
                    // user cancelled
                    reasonsForFailure = getString(R.string.login_cancelled)
                }
                CustomDialog(this).show(message = reasonsForFailure)
            }
        }
    }

    /**
     * Fetches a Google OAuth token off the main thread for the email given to withEmailAddress,
     * which must be called before execute. doInBackground stores any failure in exception and
     * returns null. onPostExecute then either handles that failure or saves the token and
     * authenticates with it.
     */
    protected inner class GoodOldGoogleOAuthAsyncTask : AsyncTask<Void, Void, String>() {
        protected var exception: Exception? = null
        protected var emailAddress: String? = null

        /**
         * Returns the same task so that execute can be chained onto it, as
         * processGoogleSignInRequest does.
         */
        fun withEmailAddress(emailAddress: String?): GoodOldGoogleOAuthAsyncTask {
            this.emailAddress = emailAddress

            return this
        }

        override fun doInBackground(vararg params: Void): String? {
            try {
                // getToken blocks on the network, which is why it runs in doInBackground rather
                // than on the main thread.
                return GoogleAuthUtil.getToken(this@UserAuthenticationBaseActivity, this.emailAddress, "oauth2:https://www.googleapis.com/auth/plus.login")
            } catch (e: GoogleAuthException) {
                Log.e(TAG, "failed to request auth code due to GoogleAuthException", e)
                this.exception = e
            } catch (e: IOException) {
                Log.e(TAG, "failed to request auth code due to IOException", e)
                this.exception = e
            }

            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            // A recoverable error opens Google's consent screen, and onActivityResult restarts the
            // whole Google sign-in when it returns. Other Google or IO errors show the
            // service-error dialog.
            if (exception != null) {
                if (exception is UserRecoverableAuthException) {
                    val recoverableEx = exception as UserRecoverableAuthException
                    val recoveryIntent = recoverableEx.intent

                    recoveryIntent?.let {
                        startActivityForResult(recoveryIntent, REQUEST_CODE_REQUEST_AUTHORIZATION)
                    }
                } else if (exception is GoogleAuthException || exception is IOException) {
                    CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.google_service_error))
                }
                // No token came: nothing is saved or sent.
                return
            }

            // Only reached when no exception was stored, so result holds the token returned by
            // getToken.
            SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivity)
                    .setSocialNetwork(SocialNetworkType.Google)
                    .saveToken(result)

            val credential = UserCredential(AuthType.Google)
            credential.accessToken = result

            authenticateWithCredential(credential)
        }
    }

    /**
     * Sends the credential asynchronously and handles the reply in the callback. For example, a
     * 401 whose error body parses shows its message plus the first embedded error message, or the
     * message again when there is no embedded object. A 200 with a non-empty jwt_token stores an
     * AuthenticationSession, flags feed and bookmark reloads and finishes the activity.
     */
    protected fun authenticateWithCredential(hbCredential: UserCredential) {
        showProgressDialog()
        // Logging stays at BASIC for every later call on this client.
        zensatixClient.logLevel = HttpLoggingInterceptor.Level.BASIC
        // Apple credentials are sent without cookies; only onCreate sets the flag back to true.
        if (hbCredential.authType == AuthType.Apple) {
            zensatixClient.shouldSetCookie = false
        }
        zensatixClient.getAuthenticationResponseWithCallback(hbCredential, object : Callback<AuthenticationResponse> {
            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // A malformed body and a null parse both end in the unknown-error dialog;
                        // the null case throws JsonParseException so that it shares that path.
                        try {
                            val authenticationResponse = Gson().fromJson(errorBody.string(), AuthenticationResponse::class.java)
                                    ?: throw JsonParseException("empty error body")
                            CustomDialog(this@UserAuthenticationBaseActivity).show(authenticationResponse.message, if(authenticationResponse.embeddedObject == null) authenticationResponse.message else authenticationResponse.embeddedObject.errors?.firstOrNull()?.message)
                        }catch (e: IllegalStateException){
                            CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.unknown_error))
                        }catch (e: JsonParseException){
                            CustomDialog(this@UserAuthenticationBaseActivity).show(message = getString(R.string.unknown_error))
                        }
                    }
                    // Every unsuccessful response stops here; when there is no error body, no
                    // dialog is shown.
                    return
                }

                // A successful response with an empty body is dropped without a message, and the
                // progress dialog is already hidden.
                val authenticationResponse = response.body() ?: return

                // Re-serializes the body to test for the jwt_token key. Gson leaves out null
                // fields by default, so the key appears only when the token field is set, and
                // StringUtils also rejects an empty token.
                val json = GsonBuilder().create().toJson(authenticationResponse)
                val jsonElement = JsonParser().parse(json)
                val jsonObject = jsonElement.asJsonObject

                if (jsonObject.has("jwt_token") && StringUtils.isNotEmpty(authenticationResponse.jsonWebToken)) {
                    val authSession = AuthenticationSession(authenticationResponse)
                    // Storing the session lets onCreate restore it into zensatixClient the next
                    // time an authentication activity starts.
                    userConfigHelper.authenticationSession = authSession

                    // These flags tell the feed and the bookmarks to reload for the newly
                    // signed-in account after this activity finishes.
                    YourFeedAction.getInstance().accountChanged = true

                    GeneralAppEventAction.getInstance().shouldReloadBookmark = true

                    FirebaseAnalytics.getInstance(this@UserAuthenticationBaseActivity).setUserProperty("logged_in", "yes")

                    this@UserAuthenticationBaseActivity.finish()
                } else {
                    // A successful HTTP response without a token counts as a failed login. message
                    // is used before error.message, and no dialog appears if both are null.
                    var errMsg: String? = null
                    if (authenticationResponse.message != null) {
                        errMsg = authenticationResponse.message
                    } else if (authenticationResponse.error != null) {
                        errMsg = authenticationResponse.error.message
                    }

                    if (errMsg != null) {
                        CustomDialog(this@UserAuthenticationBaseActivity).show(message = errMsg)
                    }
                }
            }

            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                CustomDialog(this@UserAuthenticationBaseActivity).show(getString(R.string.connection_error), getErrorMessage(t))
            }
        })
    }

    /**
     * Strips the Retrofit error prefix from the message; a throwable without a message gives an
     * empty string.
     */
    private fun getErrorMessage(t: Throwable): String {
        return t.message?.replace("retrofit.RetrofitError: ", "") ?: ""
    }

    /**
     * Opens Apple sign-in as a fragment. On success it sends the authorization code as an Apple
     * credential, while failure and cancel are only logged, with no dialog.
     */
    fun tappedAppleSignInButton() {

        val configuration = SignInWithAppleConfiguration(
            clientId = "YOUR_APPLE_SERVICE_ID",
            redirectUri = "https://auth.example/login/check-apple",
            scope = "email"
        )

        val callback: (SignInWithAppleResult) -> Unit = {
            when (it) {
                is SignInWithAppleResult.Success -> {
                    Log.d(TAG, "apple login success")
                    val credential = UserCredential(AuthType.Apple)
                    // Apple returns an authorization code, which goes into the accessToken field
                    // along with the client id it was issued for.
                    credential.accessToken = it.authorizationCode
                    credential.clientId = configuration.clientId

                    SocialNetworkAccessTokenStorage.with(this)
                        .setSocialNetwork(SocialNetworkType.Apple)
                        .saveToken(it.authorizationCode)

                    authenticateWithCredential(credential)
                }
                is SignInWithAppleResult.Failure -> {
                    Log.d(TAG, "apple login failed")
                }
                is SignInWithAppleResult.Cancel -> {
                    Log.d(TAG, "apple login cancel")
                }
            }
        }

        val signInWithAppleService = SignInWithAppleService(
            supportFragmentManager = supportFragmentManager,
            tag = "apple-sign-in",
            configuration = configuration,
            onResult = callback
        )

        signInWithAppleService.show()
    }

    /**
     * Starts a Facebook login with only public_profile. The outcome comes back through
     * fbCallbackManager to the callback registered in initFBConnect.
     */
    fun tappedConnectToFBButton() {
        this.fabricReportAuthType = AuthType.Facebook

        LoginManager.getInstance().logInWithReadPermissions(this@UserAuthenticationBaseActivity, listOf("public_profile"))
    }

    /**
     * Also called from onActivityResult after a consent screen returns, so it may run more than
     * once for one sign-in. It stops early when Play services are unavailable.
     */
    fun tappedConnectToGoogleButton() {
        if (!verifyGooglePlayServiceAvailability()) {
            return
        }

        this.fabricReportAuthType = AuthType.Google

        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(this.googleAPIClient)
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGNIN)
    }

    /**
     * Returns true only for ConnectionResult.SUCCESS. Any other status shows Google's error string
     * for that code and returns false.
     */
    protected fun verifyGooglePlayServiceAvailability(): Boolean {
        val googleServiceClient = GoogleApiAvailability.getInstance()
        val isAvailable = googleServiceClient.isGooglePlayServicesAvailable(this)
        if (isAvailable == ConnectionResult.SUCCESS) {
            // all good here
            return true
        }

        CustomDialog(this).show(message = googleServiceClient.getErrorString(isAvailable))

        return false
    }


    /**
     * Tablets may rotate freely, while phones are locked to portrait. onCreate calls this before
     * setting up the sign-in providers.
     */
    fun initActivityOrientation() {
        if (HBUtil.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }
}
