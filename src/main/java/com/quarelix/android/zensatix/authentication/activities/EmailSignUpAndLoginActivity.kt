/*
 * Runs an email sign-up or login screen: the launching intent's "status" extra picks which heading
 * and button appear, and both buttons validate the email and password fields before building an
 * email UserCredential and sending it through the injected ZensatixClient. The Retrofit callbacks
 * hide the loading overlay, then either store an AuthenticationSession and finish with RESULT_OK
 * when a token arrives, or show a CustomDialog built from the response or error body. Disclaimer
 * links and the forgot-password button open in Custom Tabs when a supporting package is found,
 * otherwise through HBUtil.openOtherUri. The validator is created in onCreate, before either
 * button can be tapped.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomTabsHelper
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.lang3.StringUtils

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class EmailSignUpAndLoginActivity: Hilt_EmailSignUpAndLoginActivity() {

    val TAG = javaClass.simpleName
    @Inject lateinit var zensatixClient: ZensatixClient
    /**
     * Assigned in initFormValidator; both click handlers read it, so it must be initialised before
     * any click arrives.
     */
    lateinit var validator: AwesomeValidation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_up_form_activity)

        // Orientation, visibility of the login or sign-up controls, and validation rules are all
        // set before the click listeners below are attached.
        initActivityOrientation()
        initUIElements()
        initFormValidator()

        if (HBUtil.isTablet(this)) {
            val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
            // The cast assumes contentLayout's parent is a RelativeLayout; the same tablet margin
            // is applied to both sides.
            val layoutParams = contentLayout.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            layoutParams.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }

        val signUpButton = findViewById<Button>(R.id.sign_up_button)
        signUpButton.setOnClickListener { view ->
            if (!validator.validate()) {
                return@setOnClickListener
            }
            // Sign-up and login build the same credential from the same two fields; only the
            // client call they pass it to differs.
            val hbCredential = UserCredential(AuthType.Email)
                    .setUsername(findViewById<EditText>(R.id.username_textfield).text.toString())
                    .setPassword(findViewById<EditText>(R.id.password_textfield).text.toString())
            signUpWithCredential(hbCredential)
        }

        val loginButton = findViewById<Button>(R.id.login_button)
        loginButton.setOnClickListener {
            if (!validator.validate()) {
                return@setOnClickListener
            }

            val userCredential = UserCredential(AuthType.Email)
                    .setUsername(findViewById<EditText>(R.id.username_textfield).text.toString())
                    .setPassword(findViewById<EditText>(R.id.password_textfield).text.toString())
            this.loginWithCredential(userCredential)
        }
        val forgotPasswordButton = findViewById<Button>(R.id.forgot_password_button)
        forgotPasswordButton.setOnClickListener {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            val packageName = CustomTabsHelper.getPackageNameToUse(this)
            // Use Custom Tabs when a supporting package exists, otherwise open the URI elsewhere.
            if (packageName != null) {
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(this,
                        Uri.parse(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password) else getString(R.string.hbae_url_forgot_password)))
            } else {
                HBUtil.openOtherUri(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password) else getString(R.string.hbae_url_forgot_password), this);
            }
        }
        val backButton = findViewById<ImageView>(R.id.backButton)
        backButton.setOnClickListener {
            hideKeyboard()
            // Leaving with the back button reports RESULT_CANCELED, while a completed login or a
            // confirmed sign-up reports RESULT_OK.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the username field regains focus and the soft keyboard each time
        // the screen comes back.
        showKeyboardOnTextField(findViewById(R.id.username_textfield))
    }

    override fun onResume() {
        super.onResume()
        linkifyDisclaimerLabel()
    }

    fun showKeyboardOnTextField(textField: EditText) {
        textField.requestFocus()
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT asks for the keyboard only as an implicit request, after focus has moved
        // to the given field.
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    fun initActivityOrientation() {
        if (HBUtil.isTablet(this)) {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun initUIElements() {
        val rootView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        // Any touch on the root layout that starts a gesture dismisses the keyboard; because
        // hideKeyboard always returns true, ACTION_DOWN is consumed, while other actions return
        // false.
        rootView.setOnTouchListener(View.OnTouchListener { v, event ->
            if (event.action != MotionEvent.ACTION_DOWN)
                return@OnTouchListener false
            else
                return@OnTouchListener hideKeyboard()
        })


        val intent = getIntent()
        // Only the exact value "login" shows the login heading, login button and forgot-password
        // button; a missing extra or any other value shows the sign-up heading and button instead.
        if (intent.getStringExtra("status") == "login") {
            val forgotPasswordButton = findViewById<Button>(R.id.forgot_password_button)
            forgotPasswordButton.visibility = View.VISIBLE

            val loginHeading = findViewById<TextView>(R.id.loginHeading)
            loginHeading.visibility = View.VISIBLE

            val loginButton = findViewById<Button>(R.id.login_button)
            loginButton.visibility = View.VISIBLE
        } else {
            val signUpHeading = findViewById<TextView>(R.id.signUpHeading)
            signUpHeading.visibility = View.VISIBLE

            val signUpButton = findViewById<Button>(R.id.sign_up_button)
            signUpButton.visibility = View.VISIBLE
        }
    }

    fun initFormValidator() {
        validator = AwesomeValidation(ValidationStyle.BASIC)
        // The username field must match Android's EMAIL_ADDRESS pattern; on failure the
        // invalid_email string is shown.
        validator.addValidation(findViewById<EditText>(R.id.username_textfield), Patterns.EMAIL_ADDRESS, getString(R.string.invalid_email))

        //password
        val regexPassword = "(?m)^\\s*\\S+[\\s\\S]*$"
        // The pattern needs at least one non-whitespace character, so "   " fails while " pw"
        // passes; any further characters, including spaces and line breaks, are allowed.
        validator.addValidation(findViewById<EditText>(R.id.password_textfield), regexPassword, getString(R.string.invalid_password))
    }


    /**
     * Rebuilt on every onResume, so the label always gets a fresh SpannableString carrying both
     * link spans.
     */
    fun linkifyDisclaimerLabel() {
        val disclaimerText = getString(R.string.sign_up_privacy_agree_declaration)
        val termsPattern = getString(R.string.privacy_terms_of_use_link_pattern)
        val privacyPolicyPattern = getString(R.string.privacy_policy_link_pattern)
        val disclaimerLabelText = SpannableString(disclaimerText)
        val termsUrl = getString(R.string.terms_of_use_url)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        val urls = arrayListOf(termsUrl, privacyPolicyUrl)
        val linkPatterns = arrayListOf(termsPattern, privacyPolicyPattern)
        // URLs and patterns are paired by position: terms first, privacy policy second.
        urls.map { link ->
            val patterns = linkPatterns[urls.indexOf(link)].split(" ").toTypedArray()
            disclaimerLabelText.setSpan(CustomUrlSpan(link), disclaimerText.indexOf(patterns[0]), disclaimerText.lastIndexOf(patterns.last()) + patterns.last().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.disclaimer_label).text = disclaimerLabelText
        // LinkMovementMethod is what forwards taps on the label to the CustomUrlSpan click
        // handler.
        findViewById<TextView>(R.id.disclaimer_label).movementMethod = LinkMovementMethod.getInstance()
    }

    fun signUpWithCredential(hbCredential: UserCredential) {
        showProgressDialog()
        // The HTTP log level is set to HEADERS before each sign-up request; loginWithCredential
        // sets it the same way.
        zensatixClient.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
        zensatixClient.getSignUpResponseWithCallback(hbCredential, object: retrofit2.Callback<AuthenticationResponse> {
            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (response.isSuccessful) {
                    // A successful HTTP response with no body ends the callback silently, with the
                    // overlay already hidden.
                    val authenticationResponse = response.body() ?: return
                    // A 2xx response without a token still counts as a failed sign-up, and its
                    // message and first embedded error are shown.
                    if (authenticationResponse.jsonWebToken.isNullOrEmpty()) {
                        handleSignUpNotSuccessful(authenticationResponse)
                    } else {
                        val session = AuthenticationSession(authenticationResponse)
                        userConfigHelper.setAuthenticationSession(session)
                        YourFeedAction.getInstance().accountChanged = true

                        // Unlike login, sign-up waits for the user to confirm the success dialog
                        // before it returns RESULT_OK and finishes.
                        CustomDialog(this@EmailSignUpAndLoginActivity)
                                .withPositiveAction {
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                .show(message = getString(R.string.successful_login))
                    }
                } else {
                    val errorBody = response.errorBody()
                    val gson = Gson()
                    if (errorBody != null) {
                        try {
                            // errorBody.string() consumes the body stream, so it is read only
                            // once; a null result from Gson is turned into a JsonParseException
                            // and ends in the unknown-error dialog.
                            val authenticationResponse = gson.fromJson(errorBody.string(), AuthenticationResponse::class.java)
                                    ?: throw JsonParseException("empty error body")
                            handleSignUpNotSuccessful(authenticationResponse)
                        } catch (e: JsonParseException) {
                            CustomDialog(this@EmailSignUpAndLoginActivity)
                                    .show(message = getString(R.string.unknown_error))
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                CustomDialog(this@EmailSignUpAndLoginActivity)
                    .show(getString(R.string.connection_error), getErrorMessage(t))
            }
        })
    }

    fun loginWithCredential(hbCredential: UserCredential) {
        showProgressDialog()
        zensatixClient.setLogLevel(HttpLoggingInterceptor.Level.HEADERS);
        zensatixClient.getAuthenticationResponseWithCallback(hbCredential, object : Callback<AuthenticationResponse> {
            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (!response.isSuccessful) {
                    val errorBody = response.errorBody()
                    if (errorBody != null) {
                        // An IllegalStateException or unparsable JSON while reading the error shows the generic
                        // unknown-error message instead. The detail line comes from the first
                        // embedded error.
                        try {
                            val gson = Gson()
                            // Gson.fromJson returns null for an empty body, so the elvis throw
                            // routes that case to the unknown-error dialog as well.
                            val body = gson.fromJson(errorBody.string(), AuthenticationResponse::class.java)
                                    ?: throw JsonParseException("empty error body")
                            CustomDialog(this@EmailSignUpAndLoginActivity)
                                    .show(body.message, body.embeddedObject?.errors?.firstOrNull()?.message);
                        } catch (e: IllegalStateException) {
                            CustomDialog(this@EmailSignUpAndLoginActivity)
                                    .show(message = getString(R.string.unknown_error))
                        } catch (e: JsonParseException) {
                            CustomDialog(this@EmailSignUpAndLoginActivity)
                                    .show(message = getString(R.string.unknown_error))
                        }

                    }
                    return
                }

                val body = response.body()
                if (body != null) {
                    val gson = GsonBuilder().create()
                    val jsonString = gson.toJson(body)
                    // The body is serialised back to JSON so the key can be checked; Gson's
                    // default serializer leaves out null fields, so "jwt_token" is present only
                    // when that field is non-null, and isNotEmpty then rejects an empty token.
                    val jsonObject = JsonParser().parse(jsonString)
                    if (jsonObject.asJsonObject.has("jwt_token") && StringUtils.isNotEmpty(body.jsonWebToken)) {

                        val session = AuthenticationSession(body)
                        // The new session is stored before the feed and bookmark flags are set, so
                        // it is in place when they are acted on.
                        userConfigHelper.setAuthenticationSession(session)

                        YourFeedAction.getInstance().accountChanged = true
                        GeneralAppEventAction.getInstance().shouldReloadBookmark = true;

                        // Only login sets the logged_in user property and the bookmark-reload
                        // flag; the sign-up path sets neither.
                        FirebaseAnalytics.getInstance(this@EmailSignUpAndLoginActivity).setUserProperty("logged_in", "yes")
                        setResult(Activity.RESULT_OK)
                        finish()

                    } else {
                        // The top-level message is preferred over error.message; when both are
                        // null, no dialog appears and the screen stays open.
                        var message: String? = null
                        if (body.message != null) {
                            message = body.message
                        } else if (body.error != null) {
                            message = body.error.message
                        }

                        if (message != null) {
                            CustomDialog(this@EmailSignUpAndLoginActivity)
                                    .show(message = message)
                        }
                    }
                }
            }

            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                CustomDialog(this@EmailSignUpAndLoginActivity)
                    .show(getString(R.string.connection_error), getErrorMessage(t))
            }
        })
    }

    private fun getErrorMessage(throwable: Throwable) : String {
        // Removes the "retrofit.RetrofitError: " prefix, so "retrofit.RetrofitError: timeout"
        // becomes "timeout"; a throwable without a message yields an empty string.
        return throwable.message?.replace("retrofit.RetrofitError: ", "") ?: ""
    }

    fun showProgressDialog() {
        val loadingCircleLayout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        // The safe call leaves things unchanged if the layout has no loadingCircleLayout view.
        loadingCircleLayout?.visibility = View.VISIBLE
    }

    fun hideProgressDialog() {
        val loadingCircleLayout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircleLayout?.visibility = View.GONE
    }

    fun handleSignUpNotSuccessful(authenticationResponse: AuthenticationResponse) {
        // Shared by both sign-up failure paths, whether a 2xx response without a token or a parsed
        // error body.
        CustomDialog(this)
                .show(authenticationResponse.message, authenticationResponse.embeddedObject?.errors?.firstOrNull()?.message)
    }

    fun hideKeyboard(): Boolean {
        val currentFocusView = currentFocus

        if (currentFocusView != null) {
            // Clearing focus before hiding the keyboard means it is not reopened for the same
            // field.
            currentFocusView.clearFocus()
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(currentFocusView.windowToken, 0)
        } else {
            // With no focused view there is no window token to pass, so the window's soft-input
            // state is set to always hidden instead.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

        return true
    }


    /**
     * A URLSpan that draws without an underline and opens its URL in the same way as the
     * forgot-password button.
     */
    inner class CustomUrlSpan(val url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val customTabsIntent = CustomTabsIntent.Builder().build()
            val packageName = CustomTabsHelper.getPackageNameToUse(this@EmailSignUpAndLoginActivity);
            // Use Custom Tabs when a supporting package exists, otherwise open the URI elsewhere.
            if (packageName != null) {
                customTabsIntent.intent.setPackage(packageName);
                customTabsIntent.launchUrl(this@EmailSignUpAndLoginActivity, Uri.parse(url));
            } else {
                HBUtil.openOtherUri(url, this@EmailSignUpAndLoginActivity);
            }

        }
    }
}
