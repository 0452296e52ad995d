/*
 * A list row that inflates its own layout and shows a ReferralApp's icon, name and description.
 * Every constructor inflates the layout and sets the click listener, so setReferralApp must run
 * before the row is tapped. A tap passes the app's package name to openAppWithPackageId, which
 * starts the installed app, or else its store page.
 */
package com.tallatia.editorial.pages.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.common.ReferralApp

class OurAppListItemView : LinearLayout {

    /**
     * Set only by setReferralApp; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var app: ReferralApp


    constructor(context: Context) : super(context) {
        initUIElements()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initUIElements();
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initUIElements()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    ) {
        initUIElements()
    }

    protected fun initUIElements() {

        // Passing this as the root attaches the row's views to this view, so the later
        // findViewById calls find them here.
        LayoutInflater.from(context).inflate(R.layout.settings_fragment_our_apps_row, this)


        val appWrapper = findViewById<LinearLayout>(R.id.settings_menu_our_apps_row_container)
        // The lambda reads app at click time, so calling setReferralApp again changes the target
        // without setting a new listener.
        appWrapper.setOnClickListener { openAppWithPackageId(app.packageName) }
    }

    fun setReferralApp(app: ReferralApp) {
        this.app = app

        val icon = findViewById<ImageView>(R.id.settings_menu_our_apps_row_icon)
        // Glide loads the icon in the background and scales it with fitCenter to fit inside the
        // ImageView.
        Glide.with(context).load(app.iconImage)
            .apply(RequestOptions().priority(Priority.NORMAL).fitCenter()).into(icon)

        val title = findViewById<TextView>(R.id.settings_menu_our_apps_row_title)
        title.text = app.appName

        val description = findViewById<TextView>(R.id.settings_menu_our_apps_row_description)
        description.text = app.description
    }

    protected fun openAppWithPackageId(packageId: String) {
        val pm = this.getContext().packageManager
        // Returns null when the package has no launchable activity, which includes apps that are
        // not installed.
        val launchIntent = pm.getLaunchIntentForPackage(packageId)
        if (launchIntent == null) { // not installed: open the store page, falling back to the web store
            try {
                this.getContext().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageId")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                // Runs only when no activity handles the market: URI.
                this.getContext().startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageId")
                    )
                )
            }
        } else {
            this.getContext().startActivity(launchIntent)
        }
    }
}
