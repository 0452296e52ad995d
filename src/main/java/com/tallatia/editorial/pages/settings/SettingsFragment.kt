/*
 * Builds the settings screen from the current region's mobile config and keeps it in step with
 * login state, region and layout preference. onAttach resolves the content region and its
 * HBMobileConfig, which every section builder later reads, so it must run before onViewCreated.
 * onViewCreated adjusts the toolbar by app mode and then fills the account, region, notification,
 * share, contact, web-link and referral-app sections; the config-driven sections are cleared and
 * rebuilt each time. onResume re-reads the region and applies its locale (zensatix) or a dark
 * theme overlay (otherwise), then refreshes labels, the compact-layout switch and the login
 * buttons. Taps leave through intents, parent fragment transactions or singleton event objects
 * such as GeneralAppEventAction and YourFeedAction.
 */
package com.tallatia.editorial.pages.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.preference.PreferenceManager
import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.authentication.activities.RegisterActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.NightModeSettingActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import dagger.hilt.android.AndroidEntryPoint
import java.util.Locale
import javax.inject.Inject

/**
 * Hilt injects mobileConfigCacheManager through the generated Hilt_SettingsFragment base during
 * super.onAttach, which is why onAttach calls super before reading it.
 */
@AndroidEntryPoint
class SettingsFragment : Hilt_SettingsFragment() {
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    /**
     * Set in onAttach; reading it earlier throws UninitializedPropertyAccessException. The section
     * builders read referralApps, aboutItems and serviceEndpoints from it, and it is not reloaded
     * when onResume changes selectedRegion.
     */
    lateinit var mobileConfig: HBMobileConfig
    var TAG: String = SettingsFragment::class.java.simpleName

    /**
     * Set in onAttach and refreshed in onResume only in zensatix mode; shown in the region label
     * and sent as its key in contact emails.
     */
    lateinit var selectedRegion: RegionOption
    /**
     * Read once in onAttach from default shared preferences, so it is an empty string when the key
     * is missing; it only ends up in contact email bodies.
     */
    var faaid: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // userConfigHelper is not declared in this class; its contentRegion key is turned into a
        // RegionOption here.
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // The !! throws NullPointerException if the config set is not loaded yet, so the cache
        // must be filled before this fragment attaches.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
        // Uses the attach context because the fragment's own accessors may not be ready for every
        // call here yet.
        faaid = PreferenceManager.getDefaultSharedPreferences(context).getString("key_faaid", "")
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (AppConfig.isZensaTix) {
            // zensatix hides the action bar
            requireView().findViewById<Toolbar>(R.id.homeToolbar).visibility = View.GONE
        } else {
            // remove the action bar buttons and show the settings title
            requireView().findViewById<ImageButton>(R.id.backButton).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.homeToolbarLogo).visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.homeToolbarTitle).text = getString(R.string.settings)
            // In this mode the toolbar stays visible, so it gets the same elevation that zensatix
            // mode applies to the parent toolbar in onResume.
            requireView().findViewById<Toolbar>(R.id.homeToolbar).elevation = resources.getDimension(R.dimen.topbar_elevation)
        }

        if (AppConfig.isZensaTix) {
            // night mode setting is only available for zensatix
            requireView().findViewById<TextView>(R.id.nightModeSetting).visibility = View.VISIBLE
            // The tap does nothing while the fragment is detached, since activity is null then.
            requireView().findViewById<TextView>(R.id.nightModeSetting).setOnClickListener {
                activity?.let { activity ->
                    activity.startActivity(Intent(activity, NightModeSettingActivity::class.java))
                }
            }
        }

        // Both builders clear their containers before adding rows, so running them again when the
        // view is recreated does not duplicate rows.
        initArrowButtons()
        initOurAppsButtons()
    }

    override fun onResume() {
        super.onResume()

        if (AppConfig.isZensaTix) {
            // update language and locale
            activity?.let {
                selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)

                Log.d(TAG, "selected region= " + selectedRegion.displayName)
                Log.d(TAG, "selected region userconfig= " + userConfigHelper.contentRegion)

                // The default locale and the activity's resources both switch to the region's
                // locale, so strings loaded afterwards use the region's language; the
                // Configuration is copied before setLocale so the fragment's current configuration
                // object is not changed in place.
                Locale.setDefault(selectedRegion.locale)
                val config = Configuration(resources.configuration)
                config.setLocale(selectedRegion.locale)
                it.resources.updateConfiguration(config,  resources.displayMetrics)
            }
        }else{
            activity?.let {
                // The overlay is applied to the toolbar found in the activity's hierarchy.
                HBUtil.applyDarkThemeOverlay(
                    it,
                    it.findViewById(R.id.homeToolbar)
                )
            }
        }

        // Runs on every resume so changes made on other screens, such as the region list or the
        // login activity, show up when the user comes back.
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateAppVersionLabel()
        reloadSettingsListView()

        // toolbar elevation of the parent navigation fragment
        parentFragment?.let {
            // Only the zensatix build raises the parent toolbar, and only when the parent is a
            // NavigationRootFragment.
            if (AppConfig.isZensaTix && it is NavigationRootFragment) {
                it.setToolbarElevation(resources.getDimension(R.dimen.topbar_elevation))
            }
        }
    }

    override fun onStop() {
        super.onStop()

        // reset toolbar elevation of the parent navigation fragment
        parentFragment?.let {
            if (it is NavigationRootFragment) {
                // Elevation is zeroed when leaving, so other screens under the same parent start
                // flat. onResume puts it back only in zensatix mode.
                it.setToolbarElevation(0f)
            }
        }
    }

    protected fun updateAppBarTitle(title: String) {
        // Posts the new title through the GeneralAppEventAction singleton; this fragment only
        // sends the event and does not touch the app bar itself.
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(GeneralAppEventAction.AppBarUpdateEvent().also {
            it.title = title
        })
    }

    /**
     * Wires the fixed rows. The login, region, notification and compact-switch parts run only
     * while an activity is attached; the three config-driven builders at the end are called either
     * way and each checks the activity itself.
     */
    fun initArrowButtons() {
        activity?.let {
            if (AppConfig.isZensaTix) {
                initLoginRelatedButtons()

                requireView().findViewById<TextView>(R.id.settings_menu_region_button).setOnClickListener {
                    tappedRegionButton()
                }
            } else {
                // hide login related buttons for non-zensatix mode
                hideLoginRelatedButtons()
                // hide region selection for non-zensatix mode
                hideRegionSettingSection()
            }

            requireView().findViewById<TextView>(R.id.settings_menu_notification_button).setOnClickListener {
                tappedNotificationButton()
            }

            // hide compact mode toggle on tablet device
            if (HBUtil.isTablet(it)) {
                // Compact layout only applies to phone layouts, so tablets hide the switch
                // entirely.
                requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).visibility = View.GONE
            } else {
                // show compact mode toggle for other device
                requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).visibility = View.VISIBLE
            }
        }

        // init share app buttons
        initShareAppButtons()
        // init contact buttons
        initContactButtons()
        // init dynamic web mobile configs buttons
        initDynamicWebButtons()
    }

    /**
     * Called only in zensatix mode. Listeners are set first, then
     * updateLoginRelatedButtonsVisibility decides which of login, register and logout are shown.
     */
    fun initLoginRelatedButtons() {
        requireView().findViewById<TextView>(R.id.login_button).setOnClickListener {
            tappedLoginButton()
        }
        requireView().findViewById<TextView>(R.id.register_button).setOnClickListener {
            tappedRegisterButton()
        }

        // A null or empty yourfeedUrl hides the row; nothing later makes it visible again, so it
        // stays hidden until the view is rebuilt.
        if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
            // hide personalize ui item, if no yourfeed service endpoint found in mobile config
            requireView().findViewById<TextView>(R.id.personalize_button).visibility = View.GONE
        } else {
            // show personalize item ui, if yourfeed endpoint found in mobile config
            requireView().findViewById<TextView>(R.id.personalize_button).setOnClickListener {
                tappedPersonalizeButton()
            }
        }

        requireView().findViewById<TextView>(R.id.logout_button).setOnClickListener {
            tappedLogoutButton()
        }

        updateLoginRelatedButtonsVisibility()
    }

    fun hideLoginRelatedButtons() {
        // Hides the whole account container, so the login, register, logout and personalize rows
        // inside it are gone together.
        requireView().findViewById<LinearLayout>(R.id.settings_fragment_account_section).visibility = View.GONE
    }

    fun hideRegionSettingSection() {
        requireView().findViewById<RelativeLayout>(R.id.settings_menu_region_container).visibility = View.GONE
    }

    /**
     * Init "Our Apps" buttons
     */
    fun initOurAppsButtons() {
        // remove all buttons first
        requireView().findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).removeAllViews()

        // Rows appear in config order; entries with a null or empty packageName are skipped.
        activity?.let {
            // init our apps buttons by iterating referral_app mobile config
            for (app in mobileConfig.referralApps) {
                // make sure we have valid package name before we add the button
                if (!app.packageName.isNullOrEmpty()) {
                    val button = OurAppListItemView(it)
                    button.setReferralApp(app)
                    requireView().findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).addView(button)
                }
            }
        }
    }

    /**
     * Init "Share App" buttons
     */
    fun initShareAppButtons() {
        // remove all buttons first
        requireView().findViewById<LinearLayout>(R.id.share_app_buttons_container).removeAllViews()

        // Only aboutItems flagged isShareAppItem become rows here; the contact and web-link
        // builders below pick their own items from the same list.
        activity?.let {
            for (item in mobileConfig.aboutItems) {
                if (!item.isShareAppItem) continue

                // create button and add it to container
                val button = SettingsTextView(ContextThemeWrapper(it, R.style.settingsTextViewStyle), item.displayName)
                // A non-empty androidLink wins and is opened with ACTION_VIEW; otherwise the tap
                // sends a plain-text share.
                if (item.androidLink != null && item.androidLink.isNotEmpty()) {
                    // if app link is available, use it to open the app directly
                    button.setOnClickListener {
                        val appLink = Uri.parse(item.androidLink)
                        val appLinkIntent = Intent(Intent.ACTION_VIEW, appLink)
                        startActivity(appLinkIntent)
                    }
                } else {
                    // this item uses general sharing (SEND intent)
                    button.setOnClickListener {
                        val sendIntent = Intent(Intent.ACTION_SEND)
                        val msg = getString(R.string.share_app_message, getString(R.string.hb_app_name))
                        sendIntent.type = "text/plain"
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, msg)
                        // The subject is the share message with the app name filled in; the text
                        // is that message, a newline, then item.link, so message M and link L give
                        // "M\nL".
                        sendIntent.putExtra(Intent.EXTRA_TEXT, msg + "\n" + item.link)
                        startActivity(sendIntent)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.share_app_buttons_container).addView(button)
            }
        }
    }

    /**
     * Init "Contact" buttons
     */
    fun initContactButtons() {
        // remove all buttons first
        requireView().findViewById<LinearLayout>(R.id.contact_buttons_container).removeAllViews()

        // Only aboutItems flagged isContactItem become rows, and each one builds an email when
        // tapped.
        activity?.let { activity ->
            for (item in mobileConfig.aboutItems) {
                if (!item.isContactItem) continue

                // create button and add it to container
                val button = SettingsTextView(ContextThemeWrapper(activity, R.style.settingsTextViewStyle), item.displayName)
                button.setOnClickListener {
                    // the name check has no effect: every contact item opens the email intent
                    if (item.name.equals("contact_us", ignoreCase = true) || item.name.equals("report_bug", ignoreCase = true)) {
                    }
                    // email intent with technical information in message text
                    val androidVersion = if (Build.VERSION.SDK_INT < 23) Build.VERSION.RELEASE else Build.VERSION.RELEASE + " " + Build.VERSION.SECURITY_PATCH
                    val email = item.link.replace("mailto://", "")
                    val intent = Intent(Intent.ACTION_SENDTO)
                    // ACTION_SENDTO with a bare "mailto:" URI limits the handlers to email apps;
                    // the recipient goes in EXTRA_EMAIL instead of the URI.
                    intent.data = Uri.parse("mailto:")
                    intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                    val subject = getString(R.string.hb_app_name)
                    intent.putExtra(Intent.EXTRA_SUBJECT, subject + " APP: " + item.displayName)
                    // The body gives device model, OS version, a literal app version, region key,
                    // the Play services version constant, the stored Firebase token (empty if
                    // none) and faaid, one per line.
                    val message = "\n" + getString(R.string.contact_us_technical_info_description) +
                            "\n\nDevice info: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + androidVersion + ")" +
                            "\nApp version: 3.3.4 (2197)" +
                            "\nRegion: " + selectedRegion.key +
                            "\nGoogle Play Service version: " + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE +
                            "\nToken: " + PreferenceManager.getDefaultSharedPreferences(activity).getString("key_firebase_token", "") +
                            "\nFaaid: " + faaid
                    intent.putExtra(Intent.EXTRA_TEXT, message)

                    // The chooser is titled with the item's display name.
                    startActivity(Intent.createChooser(intent, item.displayName))
                }
                requireView().findViewById<LinearLayout>(R.id.contact_buttons_container).addView(button)
            }
        }
    }

    /**
     * Init mobile config based actions (eg. "Terms of Use", "Privacy Policy" links)
     */
    fun initDynamicWebButtons() {
        // remove all buttons first
        requireView().findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).removeAllViews()

        // Only aboutItems flagged isWebLinkItem become rows here.
        activity?.let { activity ->
            for (item in mobileConfig.aboutItems) {
                if (!item.isWebLinkItem) continue

                // the name check has no effect: every web link item gets the same action
                if (item.name.equals("terms", ignoreCase = true) || item.name.equals("privacy", ignoreCase = true)) {
                }

                // create button and add it to container
                val button = SettingsTextView(ContextThemeWrapper(activity, R.style.settingsTextViewStyle), item.displayName)
                button.setOnClickListener {
                    // open specific URL link
                    var url: String? = null
                    // link is preferred over androidLink; when both are null or empty, url stays
                    // null and the tap does nothing, not even the title update.
                    if (!item.link.isNullOrEmpty()) {
                        // open URL link
                        url = item.link
                    } else if (!item.androidLink.isNullOrEmpty()) {
                        // open android url link
                        url = item.androidLink
                    }

                    url?.let { target ->
                        val customTabsIntent = CustomTabsIntent.Builder().build()
                        // use CustomTabsIntent if a supporting browser is available, otherwise open the uri
                        val packageName = CustomTabsHelper.getPackageNameToUse(activity)
                        // A null package name means no browser supporting Custom Tabs was found,
                        // so HBUtil.openOtherUri opens the URI instead.
                        if (packageName != null) {
                            customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(this@SettingsFragment.activity))
                            customTabsIntent.launchUrl(activity, Uri.parse(target))
                        }else{
                            HBUtil.openOtherUri(target, activity)
                        }
                        // The title changes after the launch call, and only when a URL was found.
                        updateAppBarTitle(item.displayName)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).addView(button)
            }
        }
    }

    /**
     * The version text is a literal here and in the contact email body, so both must change
     * together.
     */
    fun updateAppVersionLabel() {
        // show app version on version label
        requireView().findViewById<TextView>(R.id.app_version_label).text = getString(R.string.version_label, "3.3.4")
    }

    /**
     * Opens the region list inside the parent fragment's container with back stack entry
     * "languagelist", so Back returns here and onResume then picks up the chosen region.
     */
    fun tappedRegionButton() {
        if (activity != null) {
            // update app bar title
            val appBarUpdateEvent = GeneralAppEventAction.AppBarUpdateEvent()
            appBarUpdateEvent.title = getString(R.string.language)

            GeneralAppEventAction.getInstance().setAppBarUpdateEvent(appBarUpdateEvent)

            val regionDetailFragment = RegionListNavigationFragment.newInstance()
            val parentFragment = parentFragment
            if (parentFragment != null) {
                // With no parent fragment the tap only changes the app bar title.
                parentFragment.childFragmentManager?.beginTransaction()?.replace(com.hypebae.editorial.R.id.fragmentContent, regionDetailFragment, "languagelist")?.addToBackStack("languagelist")?.commit()
            }
        }
    }

    fun tappedLoginButton() {
        // go to login activity
        val intent = Intent(activity, LoginActivity::class.java)
        // Started from the activity, so the result goes to the activity's onActivityResult, not
        // this fragment's; login, register and personalize all use request code 1010.
        activity?.startActivityForResult(intent, 1010)
    }

    fun tappedLogoutButton() {
        // confirm logout with dialog
        activity?.let { activity ->
            val dialog = CustomDialog(activity).withPositiveAction {
                // logout runs only if the user picks the dialog's positive action.
                logout()
            }
            dialog.show(message = getString(R.string.successful_logout))
        }
    }

    fun tappedRegisterButton() {
        // go to register activity
        activity?.let {
            val intent = Intent(it, RegisterActivity::class.java)
            it.startActivityForResult(intent, 1010)
        }
    }

    /**
     * Logged-in users get the YourFeed topic dialog through an event; everyone else is sent to the
     * login activity.
     */
    fun tappedPersonalizeButton() {
        activity?.let {
            // show yourfeed topic dialog
            if (userConfigHelper.isAuthenticated) {
                YourFeedAction.getInstance().setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
            } else {
                // user is not logged in. go to login activity
                val intent = Intent(it, LoginActivity::class.java)
                if (parentFragment != null) {
                    it.startActivityForResult(intent, 1010)
                }
            }
        }
    }

    fun tappedNotificationButton() {
        if (activity != null) {
            // Below API 26 there is no per-app notification settings screen, so the app details
            // page is used.
            if (Build.VERSION.SDK_INT < 26) {
                // app details settings below API 26
                showAppDetailsSettings()
            } else {
                // If no activity handles the notification settings intent, the app details page is
                // opened instead.
                try {
                    // app notification setting in API >= 26
                    showAppNotificationSettings()
                } catch (e: ActivityNotFoundException) {
                    // fall back to app details settings
                    showAppDetailsSettings()
                }
            }
        }
    }

    fun showAppDetailsSettings() {
        activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The "package:" URI picks this app's details page.
            intent.data = Uri.parse("package:" + it.packageName)
            startActivity(intent)
        }
    }

    fun showAppNotificationSettings() {
        activity?.let {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // The package name travels both as these plain extras and, from API 26, as
            // EXTRA_APP_PACKAGE; the uid is sent as well.
            intent.putExtra("app_package", it.packageName)
            intent.putExtra("app_uid", it.applicationInfo.uid)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
            }
            startActivity(intent)
        }
    }

    /**
     * Steps run only while attached. The analytics property is updated before local state is
     * cleared.
     */
    fun logout() {
        activity?.let {
            FirebaseAnalytics.getInstance(it).setUserProperty("logged_in", "no")

            // The session is cleared before reloadSettingsListView runs, so isAuthenticated reads
            // false and the login and register rows come back.
            it.let { activity ->
                // clear user session
                userConfigHelper.logout()

                // clear bookmark files
                val bookmarkCache = BookmarkCache(activity)
                // Removes locally cached bookmarks so the next account starts without them.
                bookmarkCache.clear()

                // logout from all social networks
                SocialNetworkLoginManager.with(activity).logoutFromAll()

                // update settings listview
                reloadSettingsListView()

                // inform yourfeed the user logged out and reset the yourfeed cache data
                YourFeedAction.getInstance().resetYourFeedData()
                // Flags the account change for YourFeed after its cached data is reset; the
                // userLoggedOut event goes out last, once local state is cleared.
                YourFeedAction.getInstance().setAccountChanged(true)

                // notify general event
                GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)
            }
        }
    }

    /**
     * Re-reads region, compact preference and login state into the existing rows without
     * rebuilding the sections.
     */
    fun reloadSettingsListView() {
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateLoginRelatedButtonsVisibility()
    }

    fun updateCompactLayoutButtonState() {
        // setOnClickListener replaces any earlier listener, so calling this from onResume and
        // reloadSettingsListView does not stack handlers.
        requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).isChecked = userConfigHelper.useCompactLayout

        // compact button toggle listener
        requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).setOnClickListener {
            // By the time the click listener runs the switch has already toggled, so isChecked is
            // the new value stored as the preference.
            userConfigHelper.useCompactLayout = requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).isChecked

            activity?.let { activity ->
                // track layout user property
                FirebaseAnalytics.getInstance(activity).setUserProperty("layout", if (userConfigHelper.useCompactLayout) "compact" else "regular")
            }
        }
    }

    fun updateSelectedRegionLabel() {
        if (activity != null) {
            // Shows selectedRegion as it stands, which in non-zensatix mode is the value read in
            // onAttach.
            requireView().findViewById<TextView>(R.id.settings_menu_current_region_label).text = selectedRegion.displayName
        }
    }

    fun updateLoginRelatedButtonsVisibility() {
        if (activity != null) {
            // Personalize is not changed here. In non-zensatix mode the account section is hidden,
            // so these changes are not visible there.
            if (userConfigHelper.isAuthenticated) {
                // show logout button and hide login and register buttons
                requireView().findViewById<TextView>(R.id.login_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.register_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.logout_button).visibility = View.VISIBLE
            } else {
                // show login, register buttons and hide logout button
                requireView().findViewById<TextView>(R.id.login_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.register_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.logout_button).visibility = View.GONE
            }
        }
    }

    // custom text view with customized `match_parent` layout params
    protected inner class SettingsTextView : AppCompatTextView {

        /**
         * The plain constructors match the standard view signatures; the builders above use the
         * (context, displayText) form with a ContextThemeWrapper around settingsTextViewStyle.
         */
        constructor(context: Context) : super(context)

        constructor(context: Context, displayText: String) : super(context) {
            text = displayText
        }

        constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
        constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

        /**
         * Any params passed in, including those a parent assigns when the row is added, are
         * replaced by full-width, wrap-content LinearLayout params that suit the LinearLayout
         * containers; later size changes through setLayoutParams have no effect.
         */
        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            super.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }

    }
}
