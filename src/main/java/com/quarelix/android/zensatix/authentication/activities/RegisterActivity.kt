/*
 * Shows a sign-up screen with Facebook, Google and email options, plus buttons to switch to login
 * or cancel. Social taps go to tappedConnectToFBButton and tappedConnectToGoogleButton. Email
 * sign-up starts EmailSignUpAndLoginActivity for a result, and a RESULT_OK reply closes this
 * screen as well. On every resume the disclaimer text is rebuilt with two link spans. Each span
 * opens its URL in a Custom Tab when a package for one is found, and otherwise through
 * HBUtil.openOtherUri.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.views.CustomTabsHelper
import com.google.android.material.button.MaterialButton
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class RegisterActivity : UserAuthenticationBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)

        // The cast assumes contentLayout sits directly in a RelativeLayout; any other parent makes
        // it throw ClassCastException.
        if (HBUtil.isTablet(this)) {
            val contentLinearLayout = findViewById<LinearLayout>(R.id.contentLayout)
            val contentLinearLayoutParams = contentLinearLayout.layoutParams as RelativeLayout.LayoutParams
            contentLinearLayoutParams.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            contentLinearLayoutParams.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }

        findViewById<MaterialButton>(R.id.fbConnectButton).setOnClickListener {
            tappedConnectToFBButton()
        }

        findViewById<MaterialButton>(R.id.googleConnectButton).setOnClickListener {
            tappedConnectToGoogleButton()
        }

        findViewById<MaterialButton>(R.id.register_with_email_button).setOnClickListener {
            val intent = Intent(this@RegisterActivity, EmailSignUpAndLoginActivity::class.java)
            intent.putExtra("status", "signup")
            // The same request code is checked in onActivityResult, so only this launch can close
            // the screen there.
            startActivityForResult(intent, REQUEST_CODE_SIGNUP)
        }

        findViewById<Button>(R.id.login_button).setOnClickListener {
            startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
            // Finishing here means that Back from the login screen does not return to this one.
            finish()
        }

        findViewById<Button>(R.id.cancel_button).setOnClickListener {
            finish()
        }

    }

    override fun onResume() {
        super.onResume()
        linkifyDisclaimerLabel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, such as the user backing out of the email screen,
        // leaves this screen open.
        if (requestCode == REQUEST_CODE_SIGNUP) {
            Log.d(TAG, java.lang.String.format("resultCode=%d", resultCode))
            if (resultCode == RESULT_OK) {
                Log.d(TAG, java.lang.String.format("registerActivity: result ok"))
                finish()
            }
        }
    }

    override fun showProgressDialog() {
        findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE

    }

    override fun hideProgressDialog() {
        findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
    }

    /**
     * Title and URL lists are kept in parallel, so a URL's index picks its title.
     */
    private fun linkifyDisclaimerLabel() {
        val disclaimerLabelText = getString(R.string.sign_up_privacy_agree_declaration)
        val termsOfUseTitle = getString(R.string.privacy_terms_of_use_link_pattern)
        val privacyTitle = getString(R.string.privacy_policy_link_pattern)
        val termsOfUseUrl = getString(R.string.terms_of_use_url)
        val privacyUrl = getString(R.string.privacy_policy_url)

        val disclaimerLabelSpannable = SpannableString(disclaimerLabelText)

        val clickableUrls: ArrayList<String> = ArrayList()
        val clickableTitles: ArrayList<String> = ArrayList()
        clickableUrls.add(termsOfUseUrl)
        clickableUrls.add(privacyUrl)
        clickableTitles.add(termsOfUseTitle)
        clickableTitles.add(privacyTitle)

        // Span runs from the first word of the title to the end of its last word
        for (url in clickableUrls) {
            val clickableUrlSpan = CustomUrlSpan(url)
            val privacyTitleWords = clickableTitles[clickableUrls.indexOf(url)].split(" ")
            disclaimerLabelSpannable.setSpan(clickableUrlSpan, disclaimerLabelText.indexOf(privacyTitleWords[0]), disclaimerLabelText.lastIndexOf(privacyTitleWords.last()) + privacyTitleWords.last().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        findViewById<TextView>(R.id.disclaimer_label).text = disclaimerLabelSpannable
        // Without LinkMovementMethod, taps never reach the spans' onClick.
        findViewById<TextView>(R.id.disclaimer_label).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Keeps URLSpan's link colour but drops the underline, and replaces the default click with the
     * Custom Tabs logic.
     */
    inner class CustomUrlSpan(val url: String) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val customTabsIntentBuilder = CustomTabsIntent.Builder()
            val customTabsIntent = customTabsIntentBuilder.build()
            // A null package name means no Custom Tabs provider was chosen, so the URL is handed
            // to HBUtil instead.
            if (CustomTabsHelper.getPackageNameToUse(this@RegisterActivity) != null) {
                customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(this@RegisterActivity))
                customTabsIntent.launchUrl(this@RegisterActivity, Uri.parse(url))
            } else {
                HBUtil.openOtherUri(url, this@RegisterActivity)
            }
        }
    }

}
