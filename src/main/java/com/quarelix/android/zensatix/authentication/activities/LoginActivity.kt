/*
 * Runs the login screen, which offers Apple, Facebook, Google and email sign-in plus register and
 * cancel. onCreate inflates the layout, widens the margins on tablets and links a KeyboardWatcher
 * so that the social buttons and bottom bar hide while the keyboard is up. The email path
 * validates first, then starts EmailSignUpAndLoginActivity for a result, and a RESULT_OK reply
 * closes this screen. onResume rebuilds the disclaimer text with two tappable spans that open in a
 * Custom Tab when a provider package is found. Cancel and back both call logout, which clears the
 * session, bookmarks, social logins and feed state only when a user is authenticated.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import com.quarelix.android.common.views.CustomTabsHelper
import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.google.android.material.button.MaterialButton
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.common.authentication.AuthType

class LoginActivity : UserAuthenticationBaseActivity(),
    KeyboardWatcher.OnKeyboardToggleListener {
    /*
     * Class members
     */


    lateinit var validator: AwesomeValidation
    /**
     * Set in onCreate and released in onDestroy, so both lifecycle methods must keep that order.
     */
    lateinit var keyboardWatcher: KeyboardWatcher


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)

        // The cast means contentLayout's parent must be a RelativeLayout or this throws.
        // getDimension returns pixels as a float, and toInt truncates the fraction.
        if(HBUtil.isTablet(this)) {
            val linearLayout: LinearLayout = findViewById(R.id.contentLayout)
            val layoutParams : RelativeLayout.LayoutParams = linearLayout.layoutParams as RelativeLayout.LayoutParams
            layoutParams.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            layoutParams.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }

        // Registering this activity as listener routes keyboard changes to onKeyboardShown and
        // onKeyboardClosed.
        keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher.setListener(this)

        // Must run before any login tap, because the click handler reads the lateinit validator.
        this.initFormValidator()

        // The first child of android.R.id.content is the root of login_activity. Returning true on
        // ACTION_DOWN consumes the touch after hiding the keyboard, and every other action returns
        // false.
        val root: View = findViewById(android.R.id.content)
        (root as ViewGroup).getChildAt(0).setOnTouchListener(object : View.OnTouchListener {
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (MotionEvent.ACTION_DOWN == event.action) {
                    hideKeyboard()
                    return true
                }
                return false
            }
        })

        //------------------------------
        //      Apple button
        //--------------------------------
        val appleButton : MaterialButton = findViewById(R.id.appleConnectButton)
        // Delegates to tappedAppleSignInButton; the Facebook and Google buttons below follow the
        // same pattern with their own handlers.
        appleButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedAppleSignInButton()
                }
            })
        }

        //------------------------------
        //      FB button
        //--------------------------------
        val fbButton: MaterialButton? = findViewById(R.id.fbConnectButton)
        // The safe call skips wiring when the layout has no button with this id.
        fbButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedConnectToFBButton()
                }
            })
        }

        //------------------------------
        //      Google button
        //-------------------------------
        val googleButton: MaterialButton? = findViewById(R.id.googleConnectButton)
        googleButton?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedConnectToGoogleButton()
                }
            })
        }

        //--------------------------------
        //      Cancel button
        //--------------------------------
        val cancelButton: Button? = findViewById(R.id.cancel_button)
        // logout runs before finish so that any signed-in state is cleared before the screen
        // closes.
        cancelButton?.let {
            (it as Button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    logout()
                    finish()

                }
            })
        }

        //--------------------------------
        //      Register button
        //-------------------------------
        val registerButton: Button? = findViewById(R.id.register_button)
        // finish after starting RegisterActivity so that going back from registration does not
        // return to this screen.
        registerButton?.let {
            (it as Button).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(this@LoginActivity, RegisterActivity::class.java)
                    startActivity(intent)
                    finish()
                }
            })
        }

        //--------------------------------
        //      Login button
        //-------------------------------
        val loginButton: MaterialButton? = findViewById(R.id.login_button)
        loginButton?.let {
            (it as MaterialButton).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // A failed validation leaves the user on this screen without launching the
                    // email flow.
                    if (!validator.validate()) {
                        return
                    }

                    // Records Email as the auth type before the email screen starts.
                    fabricReportAuthType = AuthType.Email

                    val intent: Intent =
                        Intent(this@LoginActivity, EmailSignUpAndLoginActivity::class.java)
                    intent.putExtra("status", "login")
                    // The reply arrives in onActivityResult tagged with REQUEST_CODE_EMAIL_LOGIN.
                    startActivityForResult(intent, REQUEST_CODE_EMAIL_LOGIN)

                }
            })
        }

    }


    override fun onResume() {
        super.onResume()
        // The spans are rebuilt on every resume, not only on the first create.
        linkifyDisclaimerLabel()
    }


    override fun onActivityResult(
            requestCode: Int,
            resultCode: Int,
            data: Intent?
    ) {
        // super runs first so the base class handles results for every request code, not just this
        // one.
        super.onActivityResult(requestCode, resultCode, data)

        Log.d(TAG, "request code= $requestCode")

        if (requestCode == REQUEST_CODE_EMAIL_LOGIN) {
            Log.d(TAG, String.format("resultCode=%d", resultCode))
            // Only RESULT_OK closes the login screen; a cancelled or other result keeps it open.
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, String.format("loginactivity: result ok"))
                finish()
            }
        }
    }


    override fun onDestroy() {
        // Releases the watcher before the activity is torn down.
        keyboardWatcher.destroy()
        super.onDestroy()
    }



    /**
     * The loading overlay is a view in this layout rather than a dialog; hideProgressDialog sets
     * it to GONE, which also removes it from the layout.
     */
    override fun showProgressDialog() {
        val rLayout: RelativeLayout = findViewById(R.id.loadingCircleLayout)
        rLayout.setVisibility(View.VISIBLE)
    }


    override fun hideProgressDialog() {
        val rLayout: RelativeLayout = findViewById(R.id.loadingCircleLayout)
        rLayout.setVisibility(View.GONE)
    }


    /*
     * Keyboard Listener
     */
    override fun onKeyboardClosed() {
        // Restores the two containers that onKeyboardShown hid.
        val linearLayout: LinearLayout =
                findViewById(R.id.login_view_social_login_buttons_container)
        linearLayout.visibility = View.VISIBLE

        val linearLayout2: LinearLayout = findViewById(R.id.login_bottom_bar)
        linearLayout2.visibility = View.VISIBLE

    }


    /**
     * Hides the social buttons and bottom bar while the keyboard is up; keyboardSize is not read.
     */
    override fun onKeyboardShown(keyboardSize: Int) {
       val linearLayout: LinearLayout = findViewById(R.id.login_view_social_login_buttons_container)
       linearLayout.visibility = View.GONE

       val linearLayout2: LinearLayout = findViewById(R.id.login_bottom_bar)
       linearLayout2.visibility = View.GONE
    }



    @SuppressLint("ClickableViewAccessibility")
    private fun linkifyDisclaimerLabel() {

        val disclaimerText: String = getString(R.string.proceed_privacy_agree)
        val termsOfUseLinkText: String = getString(R.string.privacy_terms_of_use_link_pattern)
        val privacyPolicyLinkText: String = getString(R.string.privacy_policy_link_pattern)
        val termsOfUseLinkUrl: String = getString(R.string.terms_of_use_url)
        val privacyPolicyLinkUrl: String = getString(R.string.privacy_policy_url)

        val spannableString = SpannableString(disclaimerText)

        // The two lists run in parallel, so the URL at index i pairs with the link text at index
        // i.
        val linkUrlArray: ArrayList<String> = arrayListOf(termsOfUseLinkUrl, privacyPolicyLinkUrl)
        val linkUrlNameArray: ArrayList<String> = arrayListOf(termsOfUseLinkText, privacyPolicyLinkText)

        for (url: String in linkUrlArray) {
            // The span runs from the first word to the last word of the link text.
            val linkUrlName: String = linkUrlNameArray[linkUrlArray.indexOf(url)]
            // The span starts at the first occurrence of the first word and ends after the last
            // occurrence of the last word. For example, with the text "By continuing you agree to
            // the Terms of Use" and the link text "Terms of Use", "Terms" is at 31 and "Use" at
            // 40, which gives the span 31..43. A first word that is not found yields -1, clamped
            // to 0.
            val splitUrlArray: List<String> = linkUrlName.split(" ")

            spannableString.setSpan(
                CustomUrlSpan(url),
                disclaimerText.indexOf(
                        string = splitUrlArray[0],
                        startIndex = 0,
                    ignoreCase = false).coerceAtLeast(0),
                disclaimerText.lastIndexOf(string = splitUrlArray[splitUrlArray.size - 1],
                        ignoreCase = false) + splitUrlArray[(splitUrlArray.size - 1)].length, 33)

        }

        val disclaimerLabel: TextView = findViewById(R.id.disclaimer_label)
        disclaimerLabel.text = spannableString

        val disclaimerLabelForLink: TextView = findViewById(R.id.disclaimer_label)
        // Without LinkMovementMethod, taps on the spans would not reach CustomUrlSpan.onClick.
        disclaimerLabelForLink.movementMethod = LinkMovementMethod.getInstance() //makes it clickable


    }


    /**
     * Inner class so that onClick can use the enclosing activity as context for launching the URL.
     */
    inner class CustomUrlSpan(val url : String) : URLSpan(url) {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // Keeps the link colour set by super but removes the underline.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val customTabsIntent : CustomTabsIntent = CustomTabsIntent.Builder().build()

            // When a Custom Tabs provider package is found, the intent is pinned to it before
            // launch; otherwise HBUtil.openOtherUri handles the URL.
            if (CustomTabsHelper.getPackageNameToUse(this@LoginActivity) != null) {
                val urlIntent: Intent = customTabsIntent.intent
                urlIntent.setPackage(CustomTabsHelper.getPackageNameToUse(this@LoginActivity))
                customTabsIntent.launchUrl(this@LoginActivity, Uri.parse(url))
            } else {
                HBUtil.openOtherUri(url, this@LoginActivity)
            }

        }

    }

    /**
     * Uses BASIC style; the login click calls validate() on this instance.
     */
    protected fun initFormValidator() {
        validator = AwesomeValidation(ValidationStyle.BASIC)
    }


    protected fun hideKeyboard() {
        // With a focused view, focus is cleared and the keyboard is hidden through that view's
        // window token.
        val view: View? = this.currentFocus
        if (view != null) {
            view.clearFocus()
            val `in` = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            `in`.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            // No focused view: keep the soft keyboard hidden.
            this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
    /*
     * Helper methods
     */


    /**
     * Logs the user out and resets the cached user data.
     */

    fun logout() {
        // The !! throws if userConfigHelper is null. Nothing is reset when no user is signed in.
        // Otherwise the session ends first, then bookmarks, social logins and feed data are
        // cleared, and the app-wide event flags signal the logout.
        if (userConfigHelper!!.isAuthenticated()) {
            userConfigHelper!!.logout()

            val bookmarkCache: BookmarkCache = BookmarkCache(this@LoginActivity)
            bookmarkCache.clear()
            SocialNetworkLoginManager.with(this@LoginActivity).logoutFromAll()

            val yourFeedAction: YourFeedAction = YourFeedAction.getInstance()
            yourFeedAction.resetYourFeedData()
            yourFeedAction.setAccountChanged(true)

            val generalAppEventAction: GeneralAppEventAction = GeneralAppEventAction.getInstance()
            generalAppEventAction.shouldReloadBookmark = true
            generalAppEventAction.setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)
        }
    }

    /**
     * Back, like cancel, logs out before the activity closes.
     */
    override fun onBackPressed() {
        logout()
        super.onBackPressed()
    }

}
