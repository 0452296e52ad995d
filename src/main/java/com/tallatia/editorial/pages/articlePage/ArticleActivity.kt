/*
 * Shows one article fetched by URL. onCreate reads the URL and region from the intent extras,
 * localises resources, wires the related-articles grid and requests the article; the setup methods
 * then fill the thumbnail, gallery, video embed, widget breaks, credentials and action buttons.
 * Links tapped in article HTML or text spans are logged and routed through handleLink to another
 * article screen, a tag or search listing, a browser, a drop page or the store app. onResume logs
 * screen and post views, and while no article is loaded it subscribes to three subjects for
 * tracking; onPause clears those subscriptions. Bookmarking, sharing, comments and saving the
 * thumbnail to storage run from the action buttons and the menu.
 */
package com.tallatia.editorial.pages.articlePage

import com.tallatia.editorial.DropProductPageActivity
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.views.CustomGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.tallatia.editorial.analytics.GaCategory
import com.tallatia.editorial.analytics.GaLabel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.tallatia.editorial.utils.WidgetBreakHelper
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Credentials
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.RelatedPost
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.text.DateFormat
import java.text.ParseException
import java.util.ArrayList
import java.util.Date
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import androidx.core.content.ContextCompat as ContextHelper
import androidx.viewpager.widget.PagerAdapter as SlideAdapter
import com.bumptech.glide.RequestManager as ImageRequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy
import com.bumptech.glide.request.RequestOptions as ImageRequestOptions
import com.bumptech.glide.request.target.CustomTarget as ImageTarget
import com.bumptech.glide.request.transition.Transition as ImageTransition
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.articles.LinkTypes
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.sendHbLoggingEvent
import com.quarelix.android.zensatix.regions.RegionOption as Region
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.BaseActivity
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.ga.WebGAHelper as AnalyticsHelper
import com.tallatia.editorial.life.HBUtil
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat as DateFormats
import org.jsoup.Jsoup as HtmlParser
import org.kodein.di.generic.instance
import org.ocpsoft.prettytime.PrettyTime as TimeAgoCalculator
import unnamed.ActionButtonClickListener
import unnamed.ActivityArticleBinding
import unnamed.ArticleWidgetBreakTagsListingAdapter
import unnamed.BookmarkAddCallback
import unnamed.BookmarkClickListener
import unnamed.BookmarkRemoveCallback
import unnamed.FullscreenChromeClient
import unnamed.GalleryImageClickListener
import unnamed.GalleryPageChangeListener
import unnamed.ImageLongClickListener
import unnamed.LoggingManager
import unnamed.LoggingManagerHelper
import unnamed.NextImageClickListener
import unnamed.OrientationCallback
import unnamed.PageDimensions
import unnamed.PageViewEvent
import unnamed.PreviousImageClickListener
import unnamed.ReferrerTracker
import unnamed.RelatedArticleClickListener
import unnamed.RelatedArticleItemDecoration
import unnamed.RelatedSpanSizeLookup
import unnamed.ScreenViewEvent
import unnamed.ScrollVisibilityListener
import unnamed.ShareHelper
import unnamed.ThumbnailClickListener
import unnamed.WidgetBreakActionListener
import unnamed.WidgetBreakClickListener
import unnamed.widgetBreakImpression
import unnamed.WidgetBreakItem
import unnamed.trackArticle
import unnamed.trackRelatedPosts

/**
 * Hilt entry point for the article screen; its layout comes from the ActivityArticleBinding
 * inflated in onCreate.
 */
@AndroidEntryPoint
class ArticleActivity : Hilt_ArticleActivity() {

    /**
     * Set in onCreate before setContentView, and the screen's views are reached through it, so no
     * method that touches views may run before onCreate.
     */
    lateinit var binding: ActivityArticleBinding
    lateinit var gaHelper: AnalyticsHelper
    lateinit var linkHelper: LinkHelper
    lateinit var languageHelper: LanguageHelper
    lateinit var glideRequestManager: ImageRequestManager
    /**
     * Resolved lazily through Kodein's instance() delegate on first use; the logging branches
     * below only touch it when mobileConfig.isLoggingEnabled is true.
     */
    val eventLoggingClient: EventLoggingClient by instance()
    lateinit var arguments: Bundle
    /**
     * Null until the article has loaded. setupActionButtons, loadVideoEmbed and the menu actions
     * do nothing or fall back while it is null, and onResume uses it to choose between tracking at
     * once and subscribing to articleSubject.
     */
    var currentArticle: SingleArticle? = null
    /**
     * Backs RelatedArticleAdapter and is passed whole to trackRelatedPosts. It starts empty in
     * onCreate, so the grid shows nothing until the list is filled and the adapter notified.
     */
    lateinit var relatedArticleList: ArrayList<RelatedPost>
    /**
     * Decided once in onCreate; it picks the tablet item layout and header sizing, and decides
     * whether rotation is allowed.
     */
    var isTablet: Boolean = false
    /**
     * Set in onCreate when extras exist, and recomputed on each configuration change.
     */
    var isLandscape: Boolean = false
    /**
     * Set to true by the breakPositionSubject subscriber in onResume, whether or not a product
     * break was found.
     */
    var widgetBreaksShown: Boolean = false
    lateinit var loggingManager: LoggingManager
    lateinit var loggingManagerHelper: LoggingManagerHelper

    // URL comes from the intent extras
    var currentUrl: String = ""
    /**
     * Used by setupWidgetBreaks: its enabled flag gates loading the breaks, and its tag and item
     * click handlers are handed to the widget-break adapter.
     */
    val widgetHelper = WidgetBreakHelper()
    var logTag = "ArticleActivity"

    /**
     * Image that downloadThumbnail saves. SaveImageDialogListener writes it just before the
     * permission check; setupArticle does not, because its local value of the same name shadows
     * this field.
     */
    var thumbnailUrl: String = ""

    /**
     * True when the extras carry an ARG_DROP key, whatever its value. It is passed to handleLink
     * as shouldForceBrowse, which only the category, tag and search branch reads.
     */
    var dropMode: Boolean = false

    /**
     * HTML last loaded into the video WebView; loadVideoEmbed replaces it only when the wrapped
     * embed code contains an iframe.
     */
    var videoHtml = ""
    var pendingFlag = false
    /**
     * Document whose body loadVideoEmbed appends the wrapped embed code to.
     */
    var embedTemplate = ""

    /**
     * Parent job for thumbnail saves. downloadThumbnail swaps in a fresh SupervisorJob when this
     * one is cancelled, because a coroutine launched under a cancelled job is cancelled at once.
     */
    var loadJob: CompletableJob = SupervisorJob()

    /**
     * Carries the loaded article to the tracking subscriber made in onResume. As a PublishSubject
     * it drops values emitted while nothing is subscribed, such as after onPause has cleared the
     * disposables.
     */
    val articleSubject = PublishSubject.create<SingleArticle>()
    /**
     * Its values act only as triggers: the onResume subscriber ignores the value and rescans the
     * widget-break adapter. Because of distinct(), each value triggers once per subscription;
     * emitting 2, 3, 2 runs the scan twice.
     */
    var breakPositionSubject: Subject<Int> = PublishSubject.create()
    /**
     * Also a trigger: each new distinct value logs the whole related list through
     * trackRelatedPosts.
     */
    var relatedClickSubject: Subject<Int> = PublishSubject.create()
    /**
     * Holds the three onResume subscriptions. onPause clears it rather than disposing it, so it
     * can take new subscriptions on the next resume.
     */
    val disposables = CompositeDisposable()
    /**
     * App-wide event subscription made in onCreate. It is kept apart from disposables so onPause
     * leaves it running; only onDestroy disposes it.
     */
    var appEvents: Disposable? = null

    /**
     * Reapplies the article region's locale after the system configuration changes. The region
     * locale becomes the JVM default, the base context's configuration takes the new values, and
     * LanguageHelper reloads its default locale setup. Any orientation other than landscape sets
     * isLandscape to false.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        Locale.setDefault(selectedRegion.locale)
        baseContext.resources.configuration.updateFrom(newConfig)
        LanguageHelper.with(baseContext).loadDefaultLocaleConfig()

        this.isLandscape = (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Builds the screen in a fixed order: logging, binding and content view; the orientation lock;
     * region and locale from the extras; the toolbar; helpers and URL; the related grid; and
     * finally the article request and app-event subscription. linkHelper, languageHelper,
     * glideRequestManager and mobileConfig are set only inside the extras branch, so the screen
     * relies on being opened with extras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // loggingManager is taken from the helper once; logPageView logs through it and onPause
        // stops it.
        loggingManagerHelper = LoggingManagerHelper.with(this)
        loggingManager = loggingManagerHelper.loggingManager
        val layoutInflater = layoutInflater
        this.binding = ActivityArticleBinding.inflate(layoutInflater, null, false)
        this.setContentView(binding.root)

        this.isTablet = HBUtil.isTablet(this)

        // Phones are locked to portrait; on tablets the system chooses the orientation.
        if (HBUtil.isTablet(this)) {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        this.intent?.extras?.let {
            this.arguments = it
            if (it.containsKey("arg_article_blogid")) {
                // The blog ID is used as an index into AppConfig.languageKeys, so it must be a
                // valid index there. A key holding a non-int value reads as index 0.
                selectedRegion = Region.withKey(AppConfig.languageKeys[it.getInt("arg_article_blogid", 0)])
                Locale.setDefault(selectedRegion.locale)
                val configuration = resources.configuration
                val localizedConfiguration = Configuration(configuration)
                // From Android N the locale is set through setLocale; on older releases the locale
                // field is assigned directly. Either way the resources are updated in place, so
                // later string lookups use the region's language.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    localizedConfiguration.setLocale(selectedRegion.locale)
                } else {
                    localizedConfiguration.locale = selectedRegion.locale
                }
                resources.updateConfiguration(localizedConfiguration, resources.displayMetrics)
            }
        }
        this.setSupportActionBar(binding.toolbar)
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.title = ""

        // arguments is set only when the intent had extras, so this check guards every step that
        // reads them.
        if (this::arguments.isInitialized) {
            dropMode = arguments.containsKey("ARG_DROP")

            languageHelper = LanguageHelper.with(this)

            // mobileConfigSet is dereferenced with !!, so the mobile config cache must already be
            // populated when this screen opens. mobileConfig is the entry for the region chosen
            // above.
            mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
            linkHelper = LinkHelper(mobileConfigCacheManager.mobileConfigSet!!)
            glideRequestManager = Glide.with(this)
            isLandscape = (this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)

            val link: String
            // When both keys are present, an arg_intent_link extra wins over arg_article_url. The
            // chosen link is trimmed and stored both here and in ReferrerTracker, and handleLink
            // and onBackPressed compare against that copy.
            link = if (arguments.containsKey("arg_intent_link")) {
                arguments.getNonNullString("arg_intent_link")
            } else {
                arguments.getNonNullString("arg_article_url")
            }
            this.currentUrl = link.trim()
            ReferrerTracker.currentUrl = link.trim()
        }
        this.relatedArticleList = ArrayList()
        // Six-span grid in which RelatedSpanSizeLookup decides how many spans each related item
        // takes.
        val layoutManager = ArticleGridLayoutManager(this)
        layoutManager.spanSizeLookup = RelatedSpanSizeLookup(this)
        binding.articleBinding.relatedArticlesList.addItemDecoration(RelatedArticleItemDecoration())

        // On tablets the header gets a start margin and a larger text size from dimens, and the
        // list drops its side margins.
        if (isTablet) {
            val titleParams =
                binding.articleBinding.relatedArticlesHeader.layoutParams as LinearLayout.LayoutParams
            titleParams.marginStart =
                this.resources.getDimension(R.dimen.article_item_spacing).toInt()
            binding.articleBinding.relatedArticlesHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                this.resources.getDimension(R.dimen.related_article_header)
            )
            val paramsRv =
                binding.articleBinding.relatedArticlesList.layoutParams as LinearLayout.LayoutParams
            paramsRv.marginStart = 0
            paramsRv.marginEnd = 0
        }
        binding.articleBinding.relatedArticlesList.layoutManager = layoutManager
        binding.articleBinding.relatedArticlesList.adapter = RelatedArticleAdapter()
        // Without a URL no request is made and the screen stays empty. The callback is given this
        // activity so it can deliver the response.
        if (currentUrl.isNotEmpty()) {
            zensatixClient.getSingleArticle(
                currentUrl,
                ArticleResponseCallback(
                    this
                )
            )
        }

        // While resumed, every app event (a bookmark change, a login) redraws the action buttons.
        appEvents = GeneralAppEventAction.getInstance().getBaseEventObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: BaseEvent ->
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) setupActionButtons()
            }
    }

    /**
     * Six-span layout manager for the related grid, with predictive item animations turned off.
     */
    class ArticleGridLayoutManager(context: Context) : CustomGridLayoutManager(context, 6) {
        override fun supportsPredictiveItemAnimations(): Boolean {
            return false
        }
    }

    /**
     * Draws relatedArticleList into the related grid. The list is read at bind time, so changes to
     * it show only after the adapter is notified.
     */
    inner class RelatedArticleAdapter :
        RecyclerView.Adapter<RelatedArticleViewHolder>() {

        override fun getItemCount(): Int = relatedArticleList.size

        /**
         * Tablets inflate the tablet item layout; the holder looks up the same two view IDs in
         * either layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
            val layoutId = if (isTablet) {
                R.layout.item_related_article_tablet
            } else {
                R.layout.item_related_article
            }

            val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
            return RelatedArticleViewHolder(view)
        }

        override fun onBindViewHolder(
            holder: RelatedArticleViewHolder,
            position: Int
        ) {
            val item = relatedArticleList[position]

            // Thumbnails ending in .gif load as animated GIFs at low priority and cache only the
            // decoded resource; other thumbnails load as drawables at normal priority with full
            // disk caching. The check uses !!, so each related post needs a non-null thumbnail.
            if (item.thumbnail!!.endsWith(".gif")) {
                glideRequestManager.asGif()
                    .load(item.thumbnail)
                    .apply(
                        ImageRequestOptions().priority(Priority.LOW).diskCacheStrategy(CacheStrategy.RESOURCE)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnailView!!)
            } else {
                glideRequestManager.asDrawable()
                    .load(item.thumbnail?:"")
                    .apply(
                        ImageRequestOptions().priority(Priority.NORMAL).diskCacheStrategy(CacheStrategy.ALL)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnailView!!)
            }

            holder.titleView?.text = item.title

            // The click listener receives the post, its position and the holder.
            holder.itemView.setOnClickListener(
                RelatedArticleClickListener(this@ArticleActivity, item, position, holder)
            )
        }


        /**
         * Clearing the Glide request stops a reused holder from loading or showing the previous
         * item's image.
         */
        override fun onViewRecycled(holder: RelatedArticleViewHolder) {
            if (holder.thumbnailView != null) {
                glideRequestManager.clear(holder.thumbnailView!!)
            }
        }
    }

    /**
     * Opens the URL in the in-app browser and then finishes this screen; a null URL does nothing.
     * handleLink's external branch starts the same browser without finishing.
     */
    fun openInAppBrowser(url: String?) {
        url?.let { link ->
            val browserIntent = Intent(this@ArticleActivity, ZensatixInAppBrowserActivity::class.java)
            browserIntent.putExtra("ARG_URL", link)
            startActivity(browserIntent)
            finish()
        }
    }

    /**
     * Both overloads return true, so the player's WebView never navigates: a tap inside the embed
     * cannot load a new page into it. The String overload serves older Android versions and the
     * request overload newer ones.
     */
    inner class VideoWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }
    }

    /**
     * Handles links tapped in an article WebView. A URL whose last four characters are exactly
     * .jpg or .png opens in the in-app browser, which also closes this screen; the check is
     * case-sensitive, so .JPG does not match. Any other non-empty URL is logged as POST_OPEN_LINK
     * when logging is on and then passed to handleLink. Every path returns true, so the WebView
     * never loads the link itself.
     */
    inner class LinkWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (url != null && url.isNotEmpty() && url.substring(url.length - 4, url.length) == ".jpg") {
                openInAppBrowser(url)
                return true
            }
            if (url != null && url.isNotEmpty() && url.substring(url.length - 4, url.length) == ".png") {
                openInAppBrowser(url)
                return true
            }
            if (url != null && url.isNotEmpty()) {
                // The event carries the content region, the current time, the link and this post's
                // ID, which is 0 before the article has loaded.
                if (mobileConfig.isLoggingEnabled) {
                    val client = eventLoggingClient
                    val event = Event()
                    event.regionCode = userConfigHelper.contentRegion
                    event.eventType = "POST_OPEN_LINK"
                    event.eventTime = Date()
                    event.postId = currentArticle?.articleId ?: 0L
                    event.url = url
                    sendHbLoggingEvent(client, event)
                }
                val uri = Uri.parse(url)
                handleLink(uri, dropMode)
            }
            return true
        }

        /**
         * Applies the same rules as the String overload but reads the URL from the request; keep
         * the two overloads in step.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (request.url.toString().isNotEmpty() && request.url.toString().substring(request.url.toString().length - 4, request.url.toString().length) == ".jpg") {
                openInAppBrowser(request.url.toString())
                return true
            }
            if (request.url.toString().isNotEmpty() && request.url.toString().substring(request.url.toString().length - 4, request.url.toString().length) == ".png") {
                openInAppBrowser(request.url.toString())
                return true
            }
            if (request.url != null && request.url.toString().isNotEmpty()) {

                val uri = request.url
                if (mobileConfig.isLoggingEnabled) {
                    val client = eventLoggingClient
                    val event = Event()
                    event.regionCode = userConfigHelper.contentRegion
                    event.eventType = "POST_OPEN_LINK"
                    event.eventTime = Date()
                    event.postId = currentArticle?.articleId ?: 0L
                    event.url = request.url.toString()
                    sendHbLoggingEvent(client, event)
                }
                handleLink(uri, dropMode)
            }
            return true
        }
    }

    /**
     * Switches the header to the image gallery: it hides the video and thumbnail, sizes the
     * container, sets the pager adapter and arrows, and listens for page changes. With one medium
     * the ratio is that medium's width:height, so width 1200 and height 800 give "1200:800". With
     * several media, any medium wider than tall makes the ratio 3:2 and otherwise it is 2:3. A
     * missing size counts as 0, so width 500 with no height counts as wide.
     */
    fun setupGallery(media: ArrayList<Medium>) {
        binding.articleBinding.videoPlayer.visibility = View.GONE
        binding.articleBinding.articleThumbnail.visibility = View.GONE

        // The as? cast yields null when the container's params are not ConstraintLayout params,
        // and then no ratio is set.
        val lp = binding.articleBinding.gallery.galleryContainer.layoutParams as? ConstraintLayout.LayoutParams

        var isPortrait = true
        if (media.size == 1) {
            lp?.dimensionRatio =
                "${media[0].mediumDetail.width}:${media[0].mediumDetail.height}"
        } else {
            for (medium in media) {
                if ((medium.mediumDetail.height?.toInt() ?: 0) < (medium.mediumDetail.width?.toInt()
                        ?: 0)
                ) {
                    isPortrait = false
                    break
                }
            }
            if (isPortrait) {
                lp?.dimensionRatio = "2:3"
            } else {
                lp?.dimensionRatio = "3:2"
            }
        }

        binding.articleBinding.gallery.galleryPager.adapter =
            GalleryPagerAdapter(media)
        // Places the arrows for the pager's current item, so they match the first page before any
        // page change.
        updateGalleryArrows(binding.articleBinding.gallery.galleryPager.currentItem)
        // addOnPageChangeListener adds rather than replaces, so each call to setupGallery adds
        // another listener to the pager.
        binding.articleBinding.gallery.galleryPager.addOnPageChangeListener(
            GalleryPageChangeListener(
                this
            )
        )
    }

    /**
     * Replaces the header with the article's video embed, and returns early when no article has
     * loaded or the embed code is empty. The embed code is wrapped in a responsive 16:9 div. Only
     * when that wrapper contains an iframe is it appended to the body of embedTemplate and kept in
     * videoHtml. videoHtml is then loaded into the player, which gets a fullscreen-capable chrome
     * client.
     */
    fun loadVideoEmbed() {
        val article = currentArticle ?: return
        if (article._embedded?.getVideoEmbedCode().isNullOrEmpty()) return
        val videoEmbedCode = currentArticle?._embedded?.getVideoEmbedCode()

        binding.articleBinding.articleThumbnail.visibility = View.GONE
        binding.articleBinding.gallery.galleryContainer.visibility = View.GONE
        binding.articleBinding.videoPlayer.visibility = View.VISIBLE
        binding.articleBinding.videoPlayer.isHorizontalScrollBarEnabled = false
        binding.articleBinding.videoPlayer.isVerticalScrollBarEnabled = false

        // Set up the WebView
        val webSettings = binding.articleBinding.videoPlayer.settings
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Playback waits for the user to tap rather than starting on load.
        webSettings.mediaPlaybackRequiresUserGesture = true

        try {
            val embedDoc = HtmlParser.parse("<div class=\"embed-responsive embed-responsive-16by9\">\n$videoEmbedCode\n</div>")
            val embedElements = embedDoc.getElementsByTag("div").select("iframe")
            if (embedElements.isNotEmpty()) {
                val finalDoc = HtmlParser.parse(embedTemplate)
                val body = finalDoc.body()
                body.append(embedDoc.outerHtml())
                videoHtml = finalDoc.outerHtml()
            }

            binding.articleBinding.videoPlayer.loadDataWithBaseURL(
                "",
                videoHtml,
                "text/html",
                "UTF-8",
                ""
            )

            binding.articleBinding.videoPlayer.webViewClient = VideoWebViewClient()

            // Configure the WebView for full screen support
            val player = binding.articleBinding.videoPlayer
            // The chrome client gets the inline player and the separate fullscreen container from
            // the activity binding, and reports orientation changes through OrientationCallback.
            val chromeClient = FullscreenChromeClient(
                player,
                binding.videoPlayerFullscreen
            )
            chromeClient.orientationListener = OrientationCallback(this)
            player.webChromeClient = chromeClient
            // Calls WebView.onResume so a previously paused player runs again.
            player.onResume()
        } catch (e: Exception) {

        }


    }

    /**
     * Builds the mixed list shown under the article: kind-2 entries hold one widget break and
     * kind-1 entries hold the related products. If a Brands break exists, a products entry follows
     * each Brands break; otherwise one products entry comes first. So breaks [A, Brands B, C] give
     * [A, B, products, C], and [A, C] give [products, A, C]. With no breaks the list is just
     * [products]. When there are breaks, the products entry is added even if relatedProducts is
     * null or empty. With neither breaks nor products the container is hidden.
     */
    fun setupWidgetBreaks(
            widgets: ArrayList<WidgetBreaks>?,
            relatedProducts: ArrayList<Link>?,
            authorId: Long
    ) {
        // Breaks are fetched through widgetHelper only when it is enabled and the list is
        // non-null; the adapter below is built from the same list either way.
        if (widgetHelper.isEnabled()) {
            widgets?.let { widgetBreaks ->
                widgetHelper.loadWidgetBreaks(widgetBreaks, zensatixClient, loggingManagerHelper, currentUrl)
            }
        }

        val noWidgetBreaks = widgets.isNullOrEmpty()
        val noProductBreaks = relatedProducts.isNullOrEmpty()

        if (noWidgetBreaks && noProductBreaks) {
            binding.articleBinding.widgetBreaksContainer.visibility = View.GONE
        } else {
            binding.articleBinding.widgetBreaksContainer.visibility = View.VISIBLE

            val adapterData = ArrayList<WidgetBreakItem>()

            if (noWidgetBreaks) {
                adapterData.add(WidgetBreakItem(null, relatedProducts, 1))
            } else {
                var brandBreak: WidgetBreaks? = null
                // This loop looks only for the first Brands break, and it only decides whether
                // products go first. The next loop adds a products entry after each Brands break,
                // so two Brands breaks yield two products entries.
                for (wb in widgets!!) {
                    if (wb.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                        brandBreak = wb
                        break
                    }
                }
                if (brandBreak == null) {
                    adapterData.add(WidgetBreakItem(null, relatedProducts, 1))
                }

                for (widgetBreaks in widgets) {
                    adapterData.add(WidgetBreakItem(widgetBreaks, null, 2))
                    if (widgetBreaks.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                        adapterData.add(WidgetBreakItem(null, relatedProducts, 1))
                    }
                }
            }

            // A fresh layout manager and adapter replace any from an earlier call; the adapter
            // receives the author ID as a string.
            binding.articleBinding.widgetBreaksList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
            binding.articleBinding.widgetBreaksList.adapter = ArticleWidgetBreakTagsListingAdapter(
                    adapterData,
                    widgetHelper.TagClickHandler(this, true),
                    widgetHelper.ItemClickHandler(this, true),
                    WidgetBreakClickListener(this),
                    authorId.toString(),
                    WidgetBreakActionListener(this)
            )

            // Captures the scroll view's hit rectangle in its parent at this moment; the scroll
            // listener is given this fixed rectangle.
            val authorViewBounds = Rect()
            binding.articleBinding.scrollView.getHitRect(authorViewBounds)

            binding.articleBinding.scrollView.setOnScrollChangeListener(ScrollVisibilityListener(this, authorViewBounds))

            // Impressions for the built list are recorded on the IO dispatcher in a standalone
            // CoroutineScope rather than lifecycleScope.
            CoroutineScope(Dispatchers.IO).launch {
                widgetBreakImpression(adapterData, this@ArticleActivity)
            }
        }
    }

    /**
     * Sends a page-view event at once. It carries the title (empty if null), this screen's URL,
     * the referrer recorded in ReferrerTracker, and dimensions of type "article". When the config
     * set maps the article's blog ID to a language, that language is first written onto the
     * article object, so PageDimensions.of receives it. flush sends the event straight away.
     */
    fun logPageView(article: SingleArticle) {
        val pageTitle = article.single_article_title ?: ""
        val pageUrl = currentUrl
        val pageReferrer = ReferrerTracker.referrer
        val foundation = mobileConfigCacheManager.mobileConfigSet
        val language = foundation?.getArticleLanguage(article.blogId)

        if (language != null) {
            article.articleLanguage = language
        }
        val pageDimensionList = PageDimensions.of(article, "article")
        val pageView = PageViewEvent(pageTitle, pageUrl, pageReferrer, pageDimensionList)
        val loggingManager = this.loggingManager
        loggingManager.logEvent(pageView)
        loggingManager.flush()
    }

    /**
     * Shows the article's main thumbnail. It first resets the header to thumbnail mode;
     * setupGallery and loadVideoEmbed hide the thumbnail again, so they must run after this to
     * take effect. An empty or missing URL hides the image. GIFs and other images load with the
     * same priority and cache rules as the related grid, and the tap and long-press listeners
     * receive the URL.
     */
    fun setupArticle(article: SingleArticle) {
        binding.articleBinding.gallery.galleryContainer.visibility = View.GONE
        binding.articleBinding.videoPlayer.visibility = View.GONE
        binding.articleBinding.articleThumbnail.visibility = View.VISIBLE

        val thumbnailUrl = article._links?.thumbnail?.url ?: ""
        if (TextUtils.isEmpty(thumbnailUrl)) {
            binding.articleBinding.articleThumbnail.visibility = View.GONE
        } else {
            if (thumbnailUrl.endsWith(".gif")) {
                glideRequestManager.asGif()
                        .load(thumbnailUrl)
                        .apply(
                            ImageRequestOptions().priority(Priority.LOW).diskCacheStrategy(CacheStrategy.RESOURCE)
                                .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        )
                        .into(binding.articleBinding.articleThumbnail)
            } else {
                glideRequestManager.asDrawable()
                        .load(thumbnailUrl)
                        .apply(
                            ImageRequestOptions().priority(Priority.NORMAL).diskCacheStrategy(CacheStrategy.ALL)
                                .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        )
                        .into(binding.articleBinding.articleThumbnail)
            }
            binding.articleBinding.articleThumbnail.setOnLongClickListener(
                    ImageLongClickListener(this, thumbnailUrl)
            )

            val thumbnailView = binding.articleBinding.articleThumbnail
            thumbnailView.setOnClickListener(
                    ThumbnailClickListener(thumbnailUrl, this, article, thumbnailView)
            )
        }
    }

    /**
     * Shows the share, comment and bookmark buttons for the loaded article, and does nothing
     * before it loads. Buttons are made visible here but never hidden, so a redraw after an app
     * event only updates icons, counts and listeners.
     */
    fun setupActionButtons() {
        currentArticle?.let {
            var isCommentEnabled = false

            // Comments need three things: the article allows them, the app's default locale is not
            // Simplified Chinese, and a comment plugin exists. The button also needs app login to
            // be allowed.
            if (it.allowComment() && !languageHelper.getDefaultLocale().equals(Locale.SIMPLIFIED_CHINESE) && it._embedded.getCommentPlugin() != null) {
                isCommentEnabled = true
            }

            if (!it._embedded.isDisableSharing) {
                val menuItemShareView = binding.shareIcon
                menuItemShareView.visibility = View.VISIBLE
                // The last argument selects the action: 0 for share, 1 for comments.
                menuItemShareView.setOnClickListener(ActionButtonClickListener(this, it, 0))
            }

            if (isCommentEnabled && AppConfig.appAllowLogin) {
                val commentContainer = binding.menuItemCommentContainer
                commentContainer.visibility = View.VISIBLE

                val tvCommentCount = binding.menuItemCommentCount
                // A null comment count shows as 0.
                tvCommentCount?.let { comment ->
                    comment.text = (it._embedded.getCommentCount() ?: 0).toString()
                }

                commentContainer.setOnClickListener(ActionButtonClickListener(this, it, 1))
            }

            if (AppConfig.isBookmarkEnabled && AppConfig.appAllowLogin) {
                binding.bookmarkIcon.visibility = View.VISIBLE

                // Bookmark state is looked up in bookmarkCache by blog ID and post ID. A saved
                // post shows the filled icon with no tint; an unsaved one shows the outline icon
                // tinted with the primary colour.
                val bookmarkEntry = BookmarkEntry()
                bookmarkEntry.blogId = it.blogId
                bookmarkEntry.postId = it.articleId

                if (bookmarkCache.exists(bookmarkEntry)) {
                    binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmarks)
                    // Clears the tint an earlier outline state may have left.
                    binding.bookmarkIcon.colorFilter = null
                } else {
                    binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_outline)

                    binding.bookmarkIcon.setColorFilter(ContextHelper.getColor(this, R.color.primary), PorterDuff.Mode.SRC_IN)
                }

                binding.bookmarkIcon.setOnClickListener(
                        BookmarkClickListener(
                                this
                        )
                )
            }
        }
    }

    /**
     * Appends one title-and-name row per credential to the credentials container and makes it
     * visible. Earlier rows are not cleared, so a second call duplicates them. Inflating with a
     * null parent means the row root's XML layout params are not applied.
     */
    fun showCredentials(credentials: ArrayList<Credentials>) {
        binding.articleBinding.credentialsContainer.visibility = View.VISIBLE
        val inflater = LayoutInflater.from(this)
        for (credential in credentials) {
            val view = inflater.inflate(R.layout.article_credentials, null)
            val title = view.findViewById<TextView>(R.id.tv_credentials_title)
            val name = view.findViewById<TextView>(R.id.tv_credentials_name)

            title.text = credential.credentialTitle
            name.text = credential.credentialName

            binding.articleBinding.credentialsContainer.addView(view)
        }
    }

    /**
     * Adds or removes the current article's bookmark. Signed-out users are sent to LoginActivity
     * instead, and nothing happens when bookmarks or login are turned off in AppConfig.
     * bookmarkCache decides between add and remove, and this method does not change the cache; the
     * add and remove callbacks are given this activity.
     */
    fun toggleBookmark() {
        if (userConfigHelper.isAuthenticated) {
            if (AppConfig.isBookmarkEnabled && AppConfig.appAllowLogin) {
                val article = currentArticle
                if (article == null) {
                    Toast.makeText(
                            this,
                            resources.getString(R.string.experience_unknown_issue),
                            Toast.LENGTH_SHORT
                    ).show()
                    return
                }

                val request = BookmarkRequest()
                request.blogId = article.blogId
                request.postId = article.articleId

                if (bookmarkCache.exists(request)) {
                    // The delete endpoint is a template whose {blogId} and {postId} are replaced
                    // case-sensitively; with blogId 3 and postId 42, …/{blogId}/{postId} becomes
                    // …/3/42.
                    val deleteUrl = mobileConfig.serviceEndpoints.bookmarksDelete.replace("{blogId}", request.blogId.toString(), false).replace("{postId}", request.postId.toString(), false)

                    zensatixClient.removeBookmarkWithCallback(
                            deleteUrl,
                            request,
                            BookmarkRemoveCallback(
                                    this
                            )
                    )
                } else {
                    zensatixClient.addBookmarkWithCallback(
                            mobileConfig.serviceEndpoints.bookmarksAdd,
                            request,
                            BookmarkAddCallback(this)
                    )
                }
            }
        } else {
            startActivity(Intent(this@ArticleActivity, LoginActivity::class.java))
            return
        }
    }

    /**
     * Clickable span for links in article text. A tap is logged as POST_OPEN_LINK when logging is
     * on and is then routed through handleLink instead of URLSpan's default view intent.
     */
    inner class LinkSpan(private val url: String) : URLSpan(url) {

        override fun onClick(widget: View) {
            if (mobileConfig.isLoggingEnabled) {
                val client = eventLoggingClient
                val event = Event()
                event.regionCode = userConfigHelper.contentRegion
                event.eventType = "POST_OPEN_LINK"
                event.eventTime = Date()
                event.postId = currentArticle?.articleId ?: 0L
                event.url = url
                sendHbLoggingEvent(client, event)
            }
            val uri = Uri.parse(url)
            handleLink(uri, dropMode)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // super applies URLSpan's link styling first; only the underline is then removed.
            ds.isUnderlineText = false
        }
    }

    /**
     * ViewPager adapter for the gallery. Each page object is the page view itself, which is why
     * isViewFromObject compares by identity and destroyItem removes the object as a View.
     */
    inner class GalleryPagerAdapter(val mediaList: ArrayList<Medium>) :
            SlideAdapter() {
        override fun getCount(): Int {
            return mediaList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view = inflater.inflate(R.layout.item_gallery_no_zoom, container, false)

            val imageView = view.findViewById<ImageView>(R.id.imageView)
            val currentGalleryItem = mediaList[position]

            // Loads the medium's "large" size, centre-cropped, with the same drawable for the
            // placeholder and for errors.
            glideRequestManager.asBitmap()
                    .load(
                            currentGalleryItem.toSize("large") ?: ""
                    )
                    .apply(
                            ImageRequestOptions().priority(Priority.NORMAL).centerCrop().diskCacheStrategy(CacheStrategy.ALL)
                                    .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                    .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(imageView)
            // The tap listener gets this adapter and the page position; the long-press listener
            // gets the medium itself.
            imageView.setOnClickListener(
                    GalleryImageClickListener(
                            this,
                            this@ArticleActivity,
                            position
                    )
            )
            imageView.setOnLongClickListener(
                    ImageLongClickListener(
                            this@ArticleActivity,
                            currentGalleryItem
                    )
            )

            container.addView(view)
            return view
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Each page fills the pager's full width.
         */
        override fun getPageWidth(position: Int): Float {
            return 1f
        }
    }

    /**
     * Routes a tapped link. Store links go to the store app or its market listing. Other links are
     * classified by linkHelper: articles open a new ArticleActivity, categories, tags and searches
     * open a listing, external and invalid links open a browser, OpenInApp links open
     * GenericResponseActivity, and drops open DropProductPageActivity. Any other type is ignored.
     * Only the listing branch reads shouldForceBrowse.
     */
    fun handleLink(uri: Uri, shouldForceBrowse: Boolean) {
        val gaLabel = GaLabel.InternalLink
        val gaCategory = GaCategory.Post

        // Matches any authority that contains the store host as a substring, such as a subdomain
        // of it. If the store app is installed it is launched in a new task with the link and a
        // title in its extras; otherwise its market listing opens.
        if ((uri.authority ?: "").contains("store.brand.example")) {
            val intent = packageManager.getLaunchIntentForPackage("com.zensatix.store")
            if (intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val extras = Bundle()

                extras.putString("uri", uri.toString())
                extras.putString("title", "shop in storefront")
                intent.putExtras(extras)
                startActivity(intent)
            } else {
                val marketIntent = Intent(Intent.ACTION_VIEW)
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                marketIntent.data = Uri.parse("market://details?id=com.zensatix.store")
                startActivity(marketIntent)
            }
        } else {
            val type = linkHelper.getLinkTypeFromUrl(uri)
            when (type) {
                // The new screen gets the link as arg_article_url and this article's blog ID,
                // which its onCreate uses to pick the region. The current article's self link
                // becomes the next referrer, and the tracked current URL is cleared when it is
                // that same link.
                LinkTypes.Article -> {
                    val extras = Bundle()
                    extras.putBoolean("should_send_ga", true)
                    extras.putString("arg_article_url", uri.toString())
                    // The Article, Drop and OpenInApp branches dereference currentArticle with !!,
                    // so links must only reach them after the article has loaded.
                    extras.putInt("arg_article_blogid", currentArticle!!.blogId)
                    val linksSelf = currentArticle?._links?.getSelf()?.url ?: ""

                    if (linksSelf == ReferrerTracker.currentUrl) {
                        ReferrerTracker.currentUrl = ""
                    }
                    ReferrerTracker.referrer = linksSelf

                    val gaCategoryName: String = gaCategory.value
                    val gaLabelName: String = gaLabel.value
                    val sourceUrl: String = currentArticle!!._links.getSelf().url

                    val intent = Intent(
                            this@ArticleActivity,
                            com.tallatia.editorial.pages.articlePage.ArticleActivity::class.java
                    )
                    intent.putExtras(extras)
                    this@ArticleActivity.startActivity(intent)
                }
                LinkTypes.Category, LinkTypes.Tag, LinkTypes.Search -> {
                    // Tags and categories take their name from the last path segment with hyphens
                    // turned into spaces, so "street-style" becomes "street style". Searches use
                    // the s query parameter, which may be null.
                    val name: String? = if (type == LinkTypes.Tag || type == LinkTypes.Category) {
                        uri.lastPathSegment?.replace("-", " ")
                    } else {
                        uri.getQueryParameter("s")
                    }
                    HBUtil.showTagWithLink(uri.toString(), name, this, shouldForceBrowse)
                }
                LinkTypes.External, LinkTypes.Invalid -> {
                    // A case-insensitive "http" prefix covers both http and https; such links open
                    // the in-app browser without finishing this screen. Other schemes go to
                    // HBUtil.openUrl.
                    val isHttpShop = uri.toString().startsWith("http", true)
                    if (isHttpShop) {
                        val browserIntent = Intent(this, ZensatixInAppBrowserActivity::class.java)
                        browserIntent.putExtra("ARG_URL", uri.toString())
                        startActivity(browserIntent)
                    } else {
                        HBUtil.openUrl(uri.toString(), this)
                    }
                }
                LinkTypes.OpenInApp -> {
                    val intent = Intent(this, GenericResponseActivity::class.java)
                    intent.putExtra("ARG_URL", uri.toString())
                    val gaCategoryName: String = gaCategory.value
                    val gaLabelName: String = gaLabel.value
                    val sourceUrl: String = currentArticle!!._links.getSelf().url
                    startActivity(intent)
                }
                LinkTypes.Drop -> {
                    val intent = Intent(this, DropProductPageActivity::class.java)
                    val articleUrl = uri.toString()
                    val extras = Bundle()
                    extras.putString("arg_article_url", articleUrl)
                    val gaCategoryName: String = gaCategory.value
                    val gaLabelName: String = gaLabel.value
                    val sourceUrl: String = currentArticle!!._links.getSelf().url
                    intent.putExtras(extras)
                    startActivity(intent)
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Slides the gallery arrows in or out for the given page and rebinds their click listeners to
     * it. A single image hides both arrows, page 0 hides previous, the last page hides next, and
     * any other page shows both; with 4 images, page 3 hides next and shows previous. The
     * one-image check runs first, so page 0 of a single image hides both. A hidden arrow moves out
     * by its own width and fades to 0. A null position still animates but keeps the old listeners.
     * Nothing happens until an adapter is set.
     */
    fun updateGalleryArrows(currentPosition: Int?) {
        val adapter = binding.articleBinding.gallery.galleryPager.adapter
                ?: return

        val galleryCount = adapter.getCount()

        if (galleryCount == 1) {
            binding.articleBinding.gallery.previousArrow.animate()
                    .translationX(-binding.articleBinding.gallery.previousArrow.width.toFloat())
                    .alpha(0f)

            binding.articleBinding.gallery.nextArrow.animate()
                    .translationX(binding.articleBinding.gallery.nextArrow.width.toFloat())
                    .alpha(0f)
        } else if (currentPosition != null && currentPosition == 0) {
            binding.articleBinding.gallery.previousArrow.animate()
                    .translationX(-binding.articleBinding.gallery.previousArrow.width.toFloat())
                    .alpha(0f)

            binding.articleBinding.gallery.nextArrow.animate()
                    .translationX(0f)
                    .alpha(1f)
        } else if (currentPosition != null && currentPosition == galleryCount - 1) {
            binding.articleBinding.gallery.nextArrow.animate()
                    .translationX(binding.articleBinding.gallery.nextArrow.width.toFloat())
                    .alpha(0f)

            binding.articleBinding.gallery.previousArrow.animate()
                    .translationX(0f)
                    .alpha(1f)
        } else {
            binding.articleBinding.gallery.previousArrow.animate()
                    .translationX(0f)
                    .alpha(1f)

            binding.articleBinding.gallery.nextArrow.animate()
                    .translationX(0f)
                    .alpha(1f)
        }

        currentPosition?.let {
            binding.articleBinding.gallery.previousArrow.setOnClickListener(
                    PreviousImageClickListener(
                            this,
                            it
                    )
            )
            binding.articleBinding.gallery.nextArrow.setOnClickListener(
                    NextImageClickListener(
                            this,
                            it,
                            adapter
                    )
            )
        }
    }

    /**
     * Returns the post's isOpenInAppBrowser flag, or false when _embedded is missing. When the
     * response or its post is null, the else branch also returns false, because post?.articleId is
     * then null.
     */
    fun shouldOpenInAppBrowser(response: ResponseSingle?): Boolean {
        return if (response?.post != null) {
            val embedded = response.post._embedded
            embedded?.isOpenInAppBrowser ?: false
        } else {
            response != null && response.post?.articleId != null && true
        }
    }

    /**
     * Home calls onBackPressed and then still falls through to super. Share does nothing before
     * the article loads, comments show an error toast when there is no plugin, and bookmark goes
     * through toggleBookmark's checks.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            ACTION_SHARE -> {
                currentArticle?.let {
                    val shareRequest = it.createShareRequest()
                    ShareHelper.share(this@ArticleActivity, shareRequest, null)
                }
                return true
            }
            ACTION_COMMENTS -> {
                val plugin = currentArticle?._embedded?.getCommentPlugin()
                if(plugin == null) {
                    Toast.makeText(this, getString(R.string.error_msg_load_comments), Toast.LENGTH_SHORT).show()
                } else {
                    val commentsUrl = currentArticle?._embedded?.getCommentPlugin()?.embedLink ?: ""
                    // Opens the plugin's embed link in the web browser with the client's user
                    // agent.
                    HBUtil.openInWebBrowser(commentsUrl, this@ArticleActivity, zensatixClient.userAgent)
                }
                return true
            }
            ACTION_BOOKMARK -> {
                toggleBookmark()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Holder for one related item. Both views are nullable because findViewById returns null when
     * the inflated layout lacks the ID.
     */
    class RelatedArticleViewHolder(view: View) :
            RecyclerView.ViewHolder(view) {
        var thumbnailView: ImageView? = view.findViewById(R.id.related_article_thumbnail)
        var titleView: TextView? = view.findViewById(R.id.related_article_title)

        companion object {
            const val VIEW_TYPE = 0
        }
    }

    /**
     * Only REQUEST_PERMISSIONS is handled. A single permission is requested, so the first result
     * decides: if granted, the thumbnail is saved; if denied, or if the result is empty as with an
     * interrupted request, a failure toast is shown.
     */
    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            REQUEST_PERMISSIONS -> {
                if (grantResults.size > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Permission is granted
                    downloadThumbnail()

                } else {
                    Toast.makeText(this,
                            getString(R.string.fail_save_image),
                            Toast.LENGTH_SHORT)
                            .show()
                }
            }
            else -> {
                // Ignore all other requests.
            }
        }
    }

    /**
     * Saves the thumbnail at once if write-storage permission is already held; otherwise it asks
     * for the permission, and onRequestPermissionsResult completes the save.
     */
    fun requestStoragePermissionAndSave() {
        val needPermissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // check storage permission
        val permission = ContextHelper.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (ContextHelper.checkSelfPermission(
                        this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            downloadThumbnail()
        } else requestPermissions(needPermissions, REQUEST_PERMISSIONS)
    }

    fun downloadThumbnail() {
        // Loads thumbnailUrl as a bitmap. Int.MIN_VALUE for both sides is Glide's SIZE_ORIGINAL,
        // so the image keeps its full size. On success the bitmap is saved on the IO dispatcher
        // under loadJob; a cleared load needs no cleanup because the target holds no view.
        val futureTarget = glideRequestManager.asBitmap()
                .load(thumbnailUrl)
                .into(object : ImageTarget<Bitmap>(
                        Int.MIN_VALUE,
                        Int.MIN_VALUE
                ) {
                    override fun onLoadCleared(placeholder: Drawable?) {
                    }

                    override fun onResourceReady(resource: Bitmap, transition: ImageTransition<in Bitmap>?) {
                        if (loadJob.isCancelled) {
                            loadJob = SupervisorJob()
                        }

                        CoroutineScope(Dispatchers.IO + loadJob).launch {
                                saveImage(this@ArticleActivity, resource)
                        }
                    }
                })
    }

    /**
     * Turns a timestamp with a numeric zone offset into a display string, and returns an empty
     * string when it cannot be parsed. The one-day cutoff is 86400 seconds of age. Newer times get
     * a short relative label.
     */
    fun formatPublishDate(date: String): String {
        val timeAgo = TimeAgoCalculator()
        val parsedDate: Date
        try {
            parsedDate = DateFormats.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                    .withOffsetParsed()
                    .withZone(DateTimeZone.getDefault())
                    .parseDateTime(date)
                    .toDate()
        } catch (e: ParseException) {
            return ""
        } catch (e: IllegalArgumentException) {
            return ""
        }

        // Older than a day: show the calendar date
        if ((System.currentTimeMillis() - parsedDate.time) / 1000 >= 86400) {
            // Only the three French locales keep their own format; a region locale such as fr_BE
            // equals none of them and gets the English medium date.
            val dateFormat: DateFormat = if (selectedRegion.locale != Locale.FRANCE
                    && selectedRegion.locale != Locale.FRENCH
                    && selectedRegion.locale != Locale.CANADA_FRENCH) {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
            } else {
                DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale)
            }
            return dateFormat.format(parsedDate)
        }

        // PrettyTime gives past times a negative quantity, so it is negated for display: 5 minutes
        // ago prints "5 m" and 3 hours ago prints "3 Hrs". Units other than just-now, seconds and
        // minutes all use the Hrs label.
        val duration = timeAgo.approximateDuration(parsedDate)
        return when (duration.unit) {
            is JustNow -> String.format("Just now")
            is Second -> String.format("%d s", -duration.quantity)
            is Minute -> String.format("%d m", -duration.quantity)
            else -> String.format("%d Hrs", -duration.quantity)
        }
    }

    /**
     * After leaving, this screen's URL becomes the referrer for whatever shows next, and the
     * tracked current URL is cleared if it still points here. This is the same bookkeeping
     * handleLink does when it opens another article.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (currentUrl.isNotEmpty()) {
            currentUrl.let {
                if(it == ReferrerTracker.currentUrl) {
                    ReferrerTracker.currentUrl = ""
                }
                ReferrerTracker.referrer = it
            }
        }
    }

    /**
     * Logs an article_details screen view on every resume. If the article is already loaded, it is
     * tracked at once and, when logging is on, a POST_VIEW event and a page view are sent.
     * Otherwise the three subjects are subscribed so article, widget-break and related-click
     * signals are tracked when they arrive. onPause clears these subscriptions, and they are not
     * remade once the article is present.
     */
    override fun onResume() {
        super.onResume()
        loggingManagerHelper.loggingManager.logEvent(ScreenViewEvent("article_details", "article", currentUrl, null))

        val article = currentArticle
        if (article != null) {
            trackArticle(loggingManagerHelper.loggingManager, article, mobileConfigCacheManager.mobileConfigSet)
        } else {
            disposables.addAll(
                    articleSubject
                            .distinct()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableObserver<SingleArticle>() {
                                override fun onNext(sa: SingleArticle) {
                                    trackArticle(loggingManagerHelper.loggingManager, sa, mobileConfigCacheManager.mobileConfigSet)
                                }

                                override fun onComplete() {
                                    // nothing to do
                                }

                                override fun onError(e: Throwable) {
                                    // ignore
                                }
                            }),
                    breakPositionSubject
                            .distinct()
                            .subscribe {
                                // Find the last widget break that has product items
                                val productBreakPosition = Ref.IntRef()
                                // The cast requires setupWidgetBreaks to have installed this
                                // adapter before any value is emitted. For items [products, A with
                                // items, B empty, C with items], the position ends at 3 and the
                                // break is C.
                                val adapter = binding.articleBinding.widgetBreaksList.adapter as ArticleWidgetBreakTagsListingAdapter
                                val productBreaks = ArrayList<WidgetBreakItem>()
                                adapter.items.forEachIndexed { index, breakItem ->
                                    val hasProducts = breakItem.isWidgetBreak()
                                            && breakItem.widgetBreak?.productItems?.isNotEmpty() == true
                                    if (hasProducts) {
                                        productBreakPosition.element = index
                                        productBreaks.add(breakItem)
                                    }
                                }
                                val widgetBreak = productBreaks.lastOrNull()?.widgetBreak
                                widgetBreaksShown = true
                                // The save runs in lifecycleScope and receives the IntRef holding
                                // the index, not a copy of the number.
                                if (widgetBreak != null) {
                                    lifecycleScope.launch(
                                            block = { saveWidgetBreak(this@ArticleActivity, productBreakPosition, widgetBreak) }
                                    )
                                }
                            },
                    relatedClickSubject
                            .distinct()
                            .subscribe {
                                // The emitted value is not used: each trigger logs the whole
                                // related list with position 0 and a label built from the article
                                // ID.
                                trackRelatedPosts(
                                        loggingManagerHelper.loggingManager,
                                        relatedArticleList,
                                        0,
                                        currentUrl,
                                        "Related Posts",
                                        "related_posts_${currentArticle?.articleId}"
                                )
                            }
            )
        }

        HBUtil.applyDarkThemeOverlay(this@ArticleActivity, binding.toolbar)

        currentArticle?.let {
            if (mobileConfig.isLoggingEnabled) {
                val client = eventLoggingClient
                val event = Event()
                event.regionCode = userConfigHelper.contentRegion
                event.eventType = "POST_VIEW"
                event.eventTime = Date()
                event.postId = it.articleId
                sendHbLoggingEvent(client, event)
            }
            logPageView(it)
        }
    }

    /**
     * Clears the onResume subscriptions, so subject values emitted while paused are lost, and
     * stops the logging manager.
     */
    override fun onPause() {
        super.onPause()
        disposables.clear()
        loggingManager.stop()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the app-event subscription made in onCreate so it no longer holds this activity.
        appEvents?.dispose()
    }

    /**
     * Menu item IDs for onOptionsItemSelected and the request code for the storage permission;
     * ACTION_SHARE is the only public one.
     */
    companion object {
        const val ACTION_SHARE = 0
        private const val ACTION_BOOKMARK = 1
        private const val ACTION_COMMENTS = 2
        private const val REQUEST_PERMISSIONS = 3
    }
}
