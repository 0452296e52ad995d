/*
 * Runs the app's start screen. It shows the logo, opens privacy or terms links in the in-app
 * browser, and in the isHB flavour checks the signing certificate against known digests before
 * asking the view model to load. A successful mobile config response is cached and starts the
 * consent manager, whose callbacks lead into the notification permission check. When isHB is set,
 * onboarding pages from a fragment list shared with the inner pager adapter are shown until
 * completed. Otherwise, or when the event bus reports a skip, launchMainHome builds the MainHome
 * intent and starts it from a timer.
 */
package com.tallatia.editorial

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.tallatia.editorial.viewmodel.SplashScreenViewModel
import com.hypebae.editorial.R
import com.zensatix.sdk.clients.ZensatixClient

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.security.MessageDigest
import java.util.Timer

import unnamed.AppLogger
import androidx.fragment.app.FragmentPagerAdapter as BaseFragmentPagerAdapter
import unnamed.BookmarkFetcher
import com.quarelix.android.zensatix.regions.RegionOption as ContentRegion
import androidx.core.content.ContextCompat
import unnamed.CookieConsentManager
import unnamed.DialogHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import unnamed.DynamicLinkFailureListener
import unnamed.FeatureFlags
import unnamed.SplashGalleryBinding as GalleryBinding
import com.tallatia.editorial.life.HBUtil
import unnamed.LoggingManagerHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import unnamed.NextPageCallback
import com.tallatia.editorial.pages.onboarding.OnboardingChooseLanguageFragment
import com.tallatia.editorial.pages.onboarding.OnboardingChooseLayoutFragment as OnboardingFeatureFragment
import com.tallatia.editorial.pages.onboarding.OnboardingHighlightedFeaturesFragment as OnboardingFinishFragment
import unnamed.OnboardingPageCallback
import unnamed.OneTrustInitCallback
import androidx.preference.PreferenceManager
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import unnamed.ResponseLogger
import unnamed.ResponsePresenter
import unnamed.ScreenViewEvent
import unnamed.ServerErrorRetryListener
import unnamed.SplashSetupAction
import unnamed.SponsorLogoTarget
import unnamed.StartMainHomeTask
import unnamed.NoNetworkRetryListener
import unnamed.OneTrustManager
import unnamed.OnboardingPageChangeListener
import unnamed.OnboardingEventBus
import unnamed.UriLocaleResolver

/**
 * Of its lateinit fields, only binding, requestManager and preferences are assigned in this class.
 * mobileConfigCacheManager must already hold a value when onCreate calls handleDeepLinkIntent,
 * which reads it.
 */
class SplashScreen : ResponsePresenter(), CookieConsentManager.ConsentUiCallback {

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Moves the onboarding pager of the given screen one page on, for example from page 0 to
         * page 1. It needs the binding to be inflated already.
         */
        @JvmStatic
        fun showNextPage(screen: SplashScreen) {
            val pager = screen.binding.onboardingView.onboardingViewpager
            pager.currentItem = pager.currentItem + 1
        }
    }

    lateinit var requestManager: RequestManager
    lateinit var binding: GalleryBinding
    lateinit var zensatixClient: ZensatixClient
    lateinit var oneTrustManager: CookieConsentManager
    /**
     * Holds the event bus subscription. onStop clears it, which brings its size back to 0 so that
     * the next onResume subscribes again.
     */
    var disposables: CompositeDisposable = CompositeDisposable()
    lateinit var preferences: SharedPreferences
    lateinit var bookmarkHelper: BookmarkFetcher
    var startTime = 0L
    lateinit var remoteConfig: FirebaseRemoteConfig
    var logTag: String = "SplashScreen"
    /**
     * Holds the pages of the onboarding pager. The adapter reads this list directly, so the list
     * must be filled before the adapter is set.
     */
    var onboardingFragmentList = ArrayList<Fragment>()
    /**
     * Set in onStart to true when no mobile config was cached yet. When true, onboarding includes
     * the language page.
     */
    var useDefaultLanguage: Boolean = true

    val viewModel by viewModels<SplashScreenViewModel>()

    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    lateinit var loggingManagerHelper: LoggingManagerHelper
    lateinit var hypenetSeenPostCache: com.quarelix.android.common.models.hypenet.HypenetSeenPostCache

    // Consent is set up (or could not be): the start goes on with the notification permission.
    override fun onOpened() = checkNotificationPermission()

    override fun onClosed() = checkNotificationPermission()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the display awake while this screen is shown.
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val inflater: LayoutInflater = getLayoutInflater()
        binding = GalleryBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        // Runs before the logo and the observer are set up. With finishAfter true, an about-page
        // link opens the browser and then finishes this screen.
        handleDeepLinkIntent(intent, true)

        if (FeatureFlags.isHB) {

            binding.splash.setImageResource(R.drawable.hb_logo_web_white)
        } else {

            binding.splash.setImageResource(R.drawable.hbae_logo_web_black)
            binding.splash.layoutParams.width = resources.getDimension(R.dimen.hbae_splash_logo_width).toInt()
            binding.container.setBackgroundColor(ContextCompat.getColor(this, R.color.background))
        }

        requestManager = Glide.with(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        // setStatusBarColor only takes effect once the translucent status flag is cleared and
        // system bar backgrounds are drawn.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.setStatusBarColor(ContextCompat.getColor(this, R.color.black))

        // Receives each mobile config response from the view model. The success branch is the only
        // place in this class that starts the consent manager.
        viewModel.mobileConfigResponse.observe(this) { response ->
            if (response.isSuccessful) {

                mobileConfigCacheManager.updateMobileConfigSet(response.body())
                // Stores the channel's post HTML template under the key the client provides, plus
                // the client's API version. apply writes them in the background.
                preferences.edit()
                    .putString(zensatixClient.getTEMPLATE_FILE_HTML(), response.body()?.globalChannel?.postHtmlTemplate)
                    .putString("saved_api_version", zensatixClient.getAPI_VERSION())
                    .apply()
                if (FeatureFlags.isHB) {

                    zensatixClient.setContentRegion(ContentRegion.withKey(userConfigHelper.contentRegion))
                }
                (oneTrustManager as OneTrustManager).startSDK(OneTrustInitCallback(oneTrustManager, this), "en")
            } else {

                // Logs the failed call, then shows a blocking dialog that cannot be cancelled. Its
                // one button retries through ServerErrorRetryListener.
                ResponseLogger.log(response, "getMobileConfig")
                DialogHelper(this).apply {
                    setPositiveText(R.string.retry)
                    setPositiveListener(ServerErrorRetryListener(this@SplashScreen))
                    setCancelable(false)
                    isBlocking = true
                    show("", getString(R.string.server_error) + "\n" + getString(R.string.try_again_later))
                }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {

        super.onNewIntent(intent)
        // A later intent can still open an about page. finishAfter is false here, so the splash
        // stays open.
        handleDeepLinkIntent(intent, false)
    }

    override fun onResume() {

        super.onResume()

        loggingManagerHelper.loggingManager.logEvent(ScreenViewEvent("splash_screen", "splash", null, "Splash"))

        // Subscribing only while the set is empty keeps a single subscription across pause and
        // resume.
        if (disposables.size() == 0) {
            // Events are delivered on the main thread because the handler changes views.
            disposables.add(OnboardingEventBus.events.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<OnboardingEventBus.Event>() {
                override fun onNext(event: OnboardingEventBus.Event) {

                    when (event) {
                        // A skip hides the onboarding container and goes on to the home screen.
                        // Every other event is ignored here.
                        OnboardingEventBus.Event.SKIP_ONBOARDING -> {

                            binding.onboardingView.onboardingContainer.visibility = View.GONE
                            launchMainHome()
                        }
                        else -> {
                        }
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }
            }))
        }

    }

    override fun onStart() {
        super.onStart()
        if (FeatureFlags.isHB) {

            // Known digests in lower-case hex. The 40-character entries have SHA-1 length and the
            // 64-character entries have SHA-256 length.
            val validHashes = listOf(
                "f1bda56f57517eab1e443c3eeef7e4305c2a909b",
                "b3711fb5dc198b9c5840d2ab4240667bf97822c8eb8d846360a70f3bf7524156",
                "d89374090b0fa07c1421cb32f8a00feda2d1382f",
                "250c0ddb7002d0abbbd2a7c361657a8d015af38673e58ef1746af60cc9c9bbf4",
                "9bdee122e7b4ccdd68d852362ff46ce0aa48fbbe",
                "4af019bb02934879172c56617af14f41777d2728448534356d98ab67ff0be6ea"
            )

            // These are one-element arrays, and the hashes list is built from the same arrays. So
            // when the loop writes a new digest into slot 0, the list sees it.
            val sha1hash = arrayOf("")
            val sha256hash = arrayOf("")

            val hashes = listOf(sha1hash, sha256hash)
            var isPackageValid = false

            @Suppress("DEPRECATION") val packageInfo = packageManager.getPackageInfo(this.getPackageName(), PackageManager.GET_SIGNATURES)

            // The signing certificate digests are XOR-masked with 0x35 before being compared with the known values
            for (signature in packageInfo.signatures) {
                // Each digest byte is XORed with 0x35; for example, 0x00 becomes 0x35 and 0x35
                // becomes 0x00. The digest is recomputed on each call, since digest() resets the
                // instance.
                val md = MessageDigest.getInstance("SHA1")
                val xorBytes = ByteArray(md.digest(signature.toByteArray()).size)
                val xorValue: Byte = 0x35
                for (i in md.digest(signature.toByteArray()).indices) {
                    val realValue = md.digest(signature.toByteArray())[i]
                    xorBytes[i] = (realValue.toInt() xor xorValue.toInt()).toByte()
                }
                // Each signature overwrites slot 0. After the loop, the slots hold the masked
                // digests of the last signature in the array.
                sha1hash[0] = bytesToHex(xorBytes)
                md.reset()

                val md2 = MessageDigest.getInstance("SHA256")
                val xorBytes2 = ByteArray(md2.digest(signature.toByteArray()).size)
                val xorValue2: Byte = 0x35
                for (i in md2.digest(signature.toByteArray()).indices) {
                    val realValue2 = md2.digest(signature.toByteArray())[i]
                    xorBytes2[i] = (realValue2.toInt() xor xorValue2.toInt()).toByte()
                }
                sha256hash[0] = bytesToHex(xorBytes2)
            }

            // A match of either digest with any known value makes the package valid. break only
            // leaves the inner loop, and the flag stays true.
            for (hash in hashes) {
                for (validHash in validHashes) {
                    if (hash[0].equals(validHash)) {
                        isPackageValid = true
                        break
                    }
                }

            }
            // With no match, a dialog offers to close the app. The return skips useDefaultLanguage
            // and loadAssets, so the start does not go on.
            if (!isPackageValid) {
                DialogHelper(this).apply {
                    negativeText = "Close app"
                    negativeClickListener = { this@SplashScreen.finish() }
                    show("Error", "Please install the app from a valid provider.")
                }
                return
            }
        }

        // Read before the load, so onboarding can tell whether an earlier start had already cached
        // a config.
        useDefaultLanguage = mobileConfigCacheManager.mobileConfigSet == null
        viewModel.loadAssets(false)
    }

    override fun onStop() {

        super.onStop()
        // Disposes the bus subscription and empties the set, so onResume will subscribe again.
        disposables.clear()
    }

    /**
     * Turns each byte into two lower-case hex digits. Masking with 0xFF drops the sign, so byte -1
     * gives "ff", and a one-digit result such as "a" for 10 is padded to "0a". A 20-byte SHA-1
     * digest therefore yields 40 characters.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices) {
            if (Integer.toHexString(0xFF and bytes[i].toInt()).length == 1) {
                sb.append("0").append(Integer.toHexString(0xFF and bytes[i].toInt()))
            } else {
                sb.append(Integer.toHexString(0xFF and bytes[i].toInt()))
            }
        }
        return sb.toString()
    }

    override fun attachBaseContext(newBase: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val currentLang = newBase.resources.configuration.locales[0].country
        } else {
            val currentLang = newBase.resources.configuration.locale.country
        }
        super.attachBaseContext(newBase)
    }

    /**
     * Looks up the sponsor logo URL in the config for the user's content region.
     */
    fun loadSponsorLogo() {

        val foundation = mobileConfigCacheManager.mobileConfigSet
        var logoUrl = foundation?.getMobileConfigByRegion(ContentRegion.withKey(userConfigHelper.contentRegion))?.splashScreen?.sponsorLogo

        // A non-empty URL on the first call is loaded. An empty URL, or any call after the load
        // has started, goes to showOnboarding.
        if (!logoUrl.isNullOrEmpty() && !sponsorLogoLoaded) {

            // Set before the request starts, so the request is made at most once per screen
            // instance.
            sponsorLogoLoaded = true
            if (!logoUrl.isBlank()) {

                // Loads the logo as a bitmap, caching both the source and the resized result on
                // disk.
                var future = requestManager.asBitmap().load(logoUrl).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))

                val width = resources.getDimension(R.dimen.sponsor_logo_size).toInt()
                val height = resources.getDimension(R.dimen.sponsor_logo_size).toInt()

                // Hands the bitmap to SponsorLogoTarget as a square of sponsor_logo_size by
                // sponsor_logo_size.
                future.into(SponsorLogoTarget(this, logoUrl, width, height))
            }
        } else {

            showOnboarding()
        }
    }

    var pendingDelay = 0L

    /**
     * Without isHB this goes straight home. With isHB, onboarding is built on each call until
     * key_onboarding_completed is stored as true.
     */
    fun showOnboarding() {

        if (!FeatureFlags.isHB) {

            launchMainHome()
        } else {

            if (!preferences.getBoolean("key_onboarding_completed", false)) {

                binding.onboardingView.onboardingContainer.visibility = View.VISIBLE
                // On tablets the container gets horizontal and vertical margins from tablet
                // dimensions.
                if (HBUtil.isTablet(this)) {

                    (binding.onboardingView.onboardingContainer.layoutParams as RelativeLayout.LayoutParams).setMargins(
                        resources.getDimension(R.dimen.onboarding_tablet_horzmargin).toInt(),
                        resources.getDimension(R.dimen.onboarding_tablet_vertmargin).toInt(),
                        resources.getDimension(R.dimen.onboarding_tablet_horzmargin).toInt(),
                        resources.getDimension(R.dimen.onboarding_tablet_vertmargin).toInt())
                }

                // Cleared first, so a repeated call rebuilds the pages instead of adding them
                // twice.
                onboardingFragmentList.clear()
                // Example: on a phone with no cached config, the pages are language, layout and
                // finish, 3 in all. On a tablet with a cached config and
                // key_has_shown_choose_language unset, only the finish page remains.
                if (useDefaultLanguage || preferences.getBoolean("key_has_shown_choose_language", false)) {

                    onboardingFragmentList += OnboardingChooseLanguageFragment().apply {

                        callback = NextPageCallback(this@SplashScreen)
                    }
                }

                if (!HBUtil.isTablet(this)) {

                    onboardingFragmentList += OnboardingFeatureFragment().apply {

                        callback = OnboardingPageCallback(this@SplashScreen)
                    }
                }

                onboardingFragmentList += OnboardingFinishFragment()
                binding.onboardingView.onboardingViewpager.adapter = OnboardingPagerAdapter(supportFragmentManager)

                // Replaces the old dots with one dot per adapter page. updateIndicatorDots relies
                // on one child existing for each page.
                binding.onboardingView.indicatorLayout.removeAllViewsInLayout()

                val size = binding.onboardingView.onboardingViewpager.adapter?.count ?: 0

                for (i in 0 until size) {

                    val indicator = ImageView(this)
                    indicator.layoutParams = LinearLayout.LayoutParams(resources.getDimension(R.dimen.indicator_size).toInt(), resources.getDimension(R.dimen.indicator_size).toInt()).apply {
                        marginStart = resources.getDimension(R.dimen.indicator_margin).toInt()
                        marginEnd = resources.getDimension(R.dimen.indicator_margin).toInt()
                    }

                    indicator.setImageDrawable(resources.getDrawable(R.drawable.indicator_default, null))
                    binding.onboardingView.indicatorLayout.addView(indicator)
                }

                updateIndicatorDots()
                binding.onboardingView.onboardingViewpager.addOnPageChangeListener(OnboardingPageChangeListener(this))
            } else {

                launchMainHome()
            }
        }
    }

    var sponsorLogoLoaded = false

    /**
     * Acts only when the intent carries data and a mobile config is already cached. Otherwise the
     * intent is left as it is.
     */
    fun handleDeepLinkIntent(intent: Intent, finishAfter: Boolean) {

        if (intent.data != null) {

            val foundation = mobileConfigCacheManager.mobileConfigSet
            foundation?.let {

                var isHandled: Boolean = false
                val localesResolver = UriLocaleResolver(foundation)
                val data = intent.data
                if (data != null) {

                    var isAboutPage = false
                    // Only links that match the config base URL and have at least one path segment
                    // are checked. They are compared with the about items of the region resolved
                    // from the link.
                    if (localesResolver.matchesBaseUrl(data) && localesResolver.pathSegments(data).isNotEmpty()) {

                        val aboutItem = localesResolver.foundation.getMobileConfigByRegion(localesResolver.resolveLocale(data)).aboutItems
                        var privacyLink =
                                aboutItem.firstOrNull { it.name == "privacy" }?.link
                        var termsLink =
                                aboutItem.firstOrNull { it.name == "terms" }?.link

                        val editorialPrivacyUrl = "https://" + getString(R.string.systemName) + ".com/privacy"
                        val editorialTermsUrl = "https://" + getString(R.string.systemName) + ".com/terms"

                        val url = data.toString()
                        isAboutPage = url == privacyLink || url == termsLink || url.startsWith(editorialPrivacyUrl) || url.startsWith(editorialTermsUrl)
                    }

                    if (isAboutPage) {

                        val browserIntent = Intent(this, ZensatixInAppBrowserActivity::class.java)
                        browserIntent.putExtra("ARG_URL", data.toString())
                        startActivity(browserIntent)
                        // Removes the link from the passed intent, so later reads of that intent
                        // see no data.
                        intent.data = null
                        isHandled = true
                    }
                }

                // Only the call from onCreate passes true, so the splash closes behind the
                // browser.
                if (isHandled && finishAfter) {
                    finish()
                }
            }
        }
    }

    fun openPlayStore() {
        val appPackageName = packageName
        try {
            val marketUri = String.format("market://details?id=%s", appPackageName)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)))
        } catch (exception: ActivityNotFoundException) {
            val webUri = String.format("https://play.google.com/store/apps/details?id=%s", appPackageName)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(webUri)))
        }
    }

    fun showNoNetworkDialog() {

        // The dialog is built in the second callback passed to fetchBookmarks, and the first
        // callback does nothing. Retry goes through NoNetworkRetryListener.
        bookmarkHelper.fetchBookmarks({}, {
            DialogHelper(this).apply {
                setPositiveText(R.string.retry)
                setPositiveListener(NoNetworkRetryListener(this@SplashScreen))
                show("", getString(R.string.no_network_connection))
            }
        })
    }

    /**
     * Fills the home intent's data from the launch intent and then schedules the start. Later
     * steps override earlier ones: a VIEW intent with data X and a link extra Y ends with X.
     */
    fun prepareMainActivityIntent(mainActivityIntent: Intent) {

        if (getIntent() != null && getIntent().data != null) {
            mainActivityIntent.data = getIntent().data
        }

        getIntent()?.extras?.let {

            // A link extra replaces any data taken from the launch intent.
            if (it.containsKey("link")) {

                mainActivityIntent.data = Uri.parse(it.getString("link"))
            } else if (it.containsKey("widget_link")) {

                // A widget link starts the home screen in a fresh task, and its URL is used only
                // if the intent carried no data.
                mainActivityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION
                if (mainActivityIntent.data == null) {

                    mainActivityIntent.data = Uri.parse(it.getString("widget_link"))
                }
            }
        }

        if (getIntent()?.action?.equals(Intent.ACTION_VIEW) ?: false) {

            mainActivityIntent.data = getIntent().data
        }

        // StartMainHomeTask receives the prepared intent and runs on a timer thread after 1000 ms.
        Timer().schedule(StartMainHomeTask(this, mainActivityIntent), 1000L)
    }

    @SuppressLint("InlinedApi")
    fun checkNotificationPermission() {
        AppLogger.tag(logTag)
        AppLogger.log("startapp")

        val helper = permissionHelper
        helper.isAcceptedPermissionCallBack = SplashSetupAction(this)

        // Before API 33 this permission is reported as denied, so the level check below decides
        // whether a request is possible.
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
            // The system request is made at most once, while notification_dialog_showed is still
            // false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !helper.preferences.getBoolean("notification_dialog_showed", false)) {
                helper.requestPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS, null)
            } else {
                // Below API 33, or once the dialog has been shown, the callback receives true even
                // though the permission is denied.
                helper.isAcceptedPermissionCallBack.invoke(true)
            }
        } else {
            helper.isAcceptedPermissionCallBack.invoke(true)
        }
    }

    fun launchMainHome() {

        val data = getIntent()?.data
        // A first path segment of "forums", in any case (e.g. /Forums/123), is opened through
        // HBUtil.openUrl. The splash then finishes without starting MainHome.
        if (data != null && data.pathSegments.size > 0 && data.pathSegments[0].equals("forums", true)) {

            val url = data.toString()
            HBUtil.openUrl(url, this)
            finish()
            return
        }

        val foundation = mobileConfigCacheManager.mobileConfigSet
        foundation?.let {

            // Fills a reverse map from blog id to region key. For example, key "us" with blogId 5
            // gives blogRegions[5] = "us".
            for (blogID in it.keys) {

                FeatureFlags.blogRegions[it[blogID]?.blogId] = blogID
            }
        }

        val mainActivityIntent = Intent(this@SplashScreen, MainHome::class.java).apply {

            flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        }

        // A pending dynamic link becomes the intent data and starts the home screen after 1000 ms.
        // With no pending data, the launch intent is used instead. If the pending data has a null
        // link, nothing is scheduled here, and a failure goes to DynamicLinkFailureListener.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener { pendingDynamicLinkData: PendingDynamicLinkData? ->
            if (pendingDynamicLinkData != null) {

                val link = pendingDynamicLinkData.link
                if (link != null) {

                    mainActivityIntent.data = link
                    Timer().schedule(StartMainHomeTask(this@SplashScreen, mainActivityIntent), 1000L)
                }
            } else {

                prepareMainActivityIntent(mainActivityIntent)
            }
        }.addOnFailureListener(DynamicLinkFailureListener(this@SplashScreen, mainActivityIntent))
    }

    /**
     * Marks the dot of the current page as selected and all others as default. It returns early
     * without an adapter, and it needs one ImageView child per page.
     */
    fun updateIndicatorDots() {

        val size = (binding.onboardingView.onboardingViewpager.adapter?.count) ?: return

        for (i in 0 until size) {

            if (binding.onboardingView.onboardingViewpager.currentItem == i) {

                (binding.onboardingView.indicatorLayout.getChildAt(i) as ImageView).setImageDrawable(resources.getDrawable(R.drawable.indicator_selected, null))
            } else {

                val childAt = (binding.onboardingView.indicatorLayout.getChildAt(i) as ImageView)
                childAt.setImageDrawable(resources.getDrawable(R.drawable.indicator_default, null))
            }
        }
    }

    /**
     * Reads onboardingFragmentList live, so count and pages follow that list. The 1 passed to the
     * base is the library's resume-only-current-fragment behaviour.
     */
    inner class OnboardingPagerAdapter(fm: FragmentManager) : BaseFragmentPagerAdapter(fm, 1) {

        override fun getCount(): Int {

            return onboardingFragmentList.size
        }

        override fun getItem(i: Int): Fragment {
            return onboardingFragmentList[i]
        }
    }
}
