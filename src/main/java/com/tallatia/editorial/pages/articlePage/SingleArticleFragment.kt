/*
 * Shows one article screen. It reads the article that the host activity already put into the
 * activity-scoped GenericViewModel and fills the header (gallery, video embed or thumbnail),
 * title, byline, counters, ads and action buttons. It then renders the article body in a WebView
 * built from a cached HTML template. Links tapped in the body, the source line or related items
 * all go through handleLink, which picks an in-app screen, the store app or a browser based on the
 * URL. Subscriptions to app events and to the two PublishSubjects are made in onResume and removed
 * in onPause, so logging and button refreshes only run while the screen is resumed. Any exception
 * while building the view falls back to opening the article URL in the in-app browser.
 */
package com.tallatia.editorial.pages.articlePage

import com.tallatia.editorial.DropProductPageActivity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.views.ArticleGalleryViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.utils.WidgetBreakHelper
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.hypebae.editorial.R
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Credentials
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.permutive.android.ads.addPermutiveTargeting
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second
import android.content.pm.ActivityInfo
import android.util.TypedValue
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.articles.LinkTypes
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.sendHbLoggingEvent
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.ga.WebGAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.kodein.di.generic.instance
import unnamed.ArticleViewBinding
import unnamed.ShareHelper
import unnamed.SaveImageTarget
import unnamed.ArticleAdListener
import unnamed.openZoomedImages
import unnamed.showSaveImageDialog
import unnamed.ArticleScrollListener
import com.quarelix.android.common.events.BookmarkRequestEvent
import unnamed.FullscreenChromeClient
import unnamed.LoggingManager
import unnamed.LoggingManagerHelper
import unnamed.PageDimensions
import unnamed.PageViewEvent
import unnamed.ReferrerTracker
import unnamed.RelatedArticleItemDecoration
import unnamed.WidgetBreakEntry
import unnamed.WidgetBreakItem
import unnamed.ArticleWidgetBreakTagsListingAdapter
import unnamed.createReportMailIntent
import unnamed.trackArticle
import unnamed.trackRelatedPosts

/**
 * Hilt entry point. onAttach reads mobileConfigCacheManager and other collaborators after
 * super.onAttach returns, so they must be set by then. onViewCreated needs the host activity to
 * have already put the article and URL into GenericViewModel.
 */
@AndroidEntryPoint
class SingleArticleFragment : Hilt_SingleArticleFragment() {

    /**
     * Bound to the context in onAttach. It serves the thumbnail, gallery, related-list and
     * save-image loads.
     */
    lateinit var glideRequestManager: RequestManager
    /**
     * Taken from ViewModelProvider(activity), so the article, URL, related list and selected image
     * URL are shared with the host activity and outlive this fragment's view.
     */
    lateinit var viewModel: GenericViewModel
    /**
     * The config for the current content region, picked in onAttach. Logging and ad checks below
     * read it with !!, so it must have been found for that region.
     */
    var mobileConfig: HBMobileConfig? = null
    lateinit var binding: ArticleViewBinding
    lateinit var gaHelper: WebGAHelper
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    /**
     * Resolved lazily through Kodein on first use, which only happens in setupActionButtons.
     */
    val bookmarkCache: BookmarkCache by instance()
    lateinit var linkHelper: LinkHelper
    val eventLoggingClient: EventLoggingClient by instance()
    lateinit var languageHelper: LanguageHelper
    lateinit var loggingManager: LoggingManager
    lateinit var loggingManagerHelper: LoggingManagerHelper
    /**
     * The single app-event subscription. startCollecting disposes the old one before replacing it,
     * so at most one is live.
     */
    var appEvents: Disposable? = null

    /**
     * True when the arguments contain the ARG_DROP key, whatever its value. It hides the related
     * section and is passed on to tag and link handling.
     */
    var isDropArticle = false
    var isLandscape = false
    /**
     * Set to true the first time a widget-break emission is handled, even if nothing is saved.
     * Nothing in this class resets it.
     */
    var widgetBreaksShown = false

    val TAG: String = SingleArticleFragment::class.java.simpleName
    /**
     * The template HTML after the day/night theme swap. Both the article body and the video embed
     * are appended to a fresh parse of it, so it must be filled before setupVideoEmbed runs.
     */
    var currentHtml = ""

    /**
     * Loads widget-break data, supplies the tag and item click handlers for the list adapter, and
     * stores the last product-bearing break.
     */
    val articleAdapterHelper = WidgetBreakHelper()
    /**
     * Emits widget-break positions reported by the list adapter. As a PublishSubject it drops
     * values sent while no subscriber exists, that is before onResume and after onPause.
     */
    var widgetBreakSubject: Subject<Int> = PublishSubject.create()
    /**
     * Emits related-article positions, fed both by the related grid and by the widget-break
     * adapter's trailing callback.
     */
    var relatedClickSubject: Subject<Int> = PublishSubject.create()

    /**
     * Holds the two subject subscriptions. onPause calls clear rather than dispose, so the same
     * container accepts new subscriptions on the next onResume.
     */
    val disposables = CompositeDisposable()

    /**
     * Saves the image at viewModel.selectedImageUrl through SaveImageTarget once storage write
     * permission is held. Callers must set that URL first, as the thumbnail long-press does.
     * Nothing happens while the fragment is detached.
     */
    fun saveImage() {
        val requiredPermissions = arrayOf("android.permission.WRITE_EXTERNAL_STORAGE")
        val activity = this.activity
        if (activity != null) {
            ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE")
            // 0 is PackageManager.PERMISSION_GRANTED. Only then is the image fetched as a bitmap
            // and handed to the target.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                glideRequestManager
                    .asBitmap()
                    .load(viewModel.selectedImageUrl)
                    .into(SaveImageTarget(this))
            } else {
                // The request goes through the activity, so the result arrives at the activity's
                // permission callback rather than this fragment. Nothing here repeats the save
                // afterwards.
                activity.requestPermissions(requiredPermissions, 3)
            }
        }
    }

    /**
     * Resolves the helpers, the region's mobile config and the link classifier before any view
     * exists. LinkHelper needs a non-null config set, so a missing set throws here.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        isDropArticle = arguments?.containsKey("ARG_DROP") ?: false

        Connectivity.isConnectedWifi(context)
        languageHelper = LanguageHelper.with(context)
        loggingManagerHelper = LoggingManagerHelper.with(context)
        loggingManager = loggingManagerHelper.loggingManager
        // Matches the config to the user's content region. The result is null when the set or the
        // region is missing, and later !! reads require it to be non-null.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet
            ?.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))
        linkHelper = LinkHelper(mobileConfigCacheManager.mobileConfigSet!!)
        glideRequestManager = Glide.with(context)

        // Orientation is sampled once, at attach time. Nothing here updates it on configuration
        // changes.
        isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new binding is created for each view. onViewCreated, the subject handlers and the
        // adapters all reach their views through it.
        binding = ArticleViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Reverses onResume. It drops the app-event subscription, the subject subscriptions and the
     * article observer, and stops the logging manager, so no tracking or button refresh runs while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        appEvents?.dispose()
        disposables.clear()
        // onResume adds a fresh observer every time. Without this removal, each resume would stack
        // another tracker and the article would be tracked more than once per resume.
        viewModel.singleArticle.removeObservers(viewLifecycleOwner)
        loggingManager.stop()
    }

    /**
     * Rebuilds on every resume what onPause tore down: app-event collection, a screen-view log,
     * the article observer and both subject subscriptions.
     */
    override fun onResume() {
        super.onResume()
        startCollecting()
        loggingManager.logEvent(unnamed.ScreenViewEvent("article_details", "article", viewModel.url, null))
        // LiveData delivers its current value to a newly active observer, so the loaded article is
        // tracked once on each resume.
        viewModel.singleArticle.observe(viewLifecycleOwner, Observer { article ->
            if (article != null) {
                trackArticle(
                    loggingManagerHelper.loggingManager,
                    article,
                    mobileConfigCacheManager.mobileConfigSet
                )
            }
        })

        disposables.addAll(
            widgetBreakSubject
                .distinct()
                .subscribe {
                    // index of the last widget break that has products
                    var lastProductIndex = 0
                    // The emitted position is not read; every emission rescans the whole adapter.
                    // Example: items [tags, break without products, break with products, break
                    // with products] leave lastProductIndex at 3, and the break at index 3 is
                    // saved.
                    val adapter = binding.articleBinding.widgetBreaksList.adapter as ArticleWidgetBreakTagsListingAdapter
                    val productWidgetBreaks = adapter.items.filterIndexed { index, tag ->
                        val hasProducts = tag.isWidgetBreak() &&
                                tag.widgetBreak?.productItems?.isNotEmpty() == true
                        if (hasProducts) {
                            lastProductIndex = index
                        }
                        hasProducts
                    }
                    // Null when no item carries products. In that case nothing is saved, but
                    // widgetBreaksShown still becomes true.
                    val widgetBreaks = productWidgetBreaks.lastOrNull()?.widgetBreak

                    widgetBreaksShown = true
                    if (widgetBreaks != null) {
                        // The save runs in lifecycleScope, so it is cancelled if the fragment is
                        // destroyed before it completes.
                        lifecycleScope.launch {
                            articleAdapterHelper.save(
                                WidgetBreakEntry(widgetBreaks, 2, lastProductIndex),
                                viewModel.singleArticle.value?.articleId
                            )
                        }
                    }
                },

            relatedClickSubject.distinct()
                .subscribe {
                    // Logs the related-posts block with position 0 and a list id built from the
                    // article id, whichever position was clicked. Because of distinct, this logs
                    // at most once per distinct position per resume.
                    trackRelatedPosts(
                        loggingManagerHelper.loggingManager,
                        viewModel.relatedArticleList,
                        0,
                        viewModel.url,
                        "Related Posts",
                        "related_posts_${viewModel.singleArticle.value?.articleId}"
                    )
                }
        )
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Builds the whole article screen from viewModel.singleArticle. The widget-break list is built
     * later, when articleWithWidgets emits. The back handler is registered last, so the early
     * browser returns skip both the widget observer and the back handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        this.activity?.let {
            // Scoped to the activity, so this is the same instance the host activity filled with
            // the article and URL.
            viewModel = ViewModelProvider(it).get(GenericViewModel::class.java)
        }

        // With no loaded article the screen is not built at all. openInAppBrowser also finishes
        // the activity when one is attached and the URL is non-null.
        if (viewModel.singleArticle.value == null) {
            openInAppBrowser(viewModel.url)
            return
        }

        setupToolbar()

        val article = viewModel.singleArticle.value
        if (article != null) {
            // Any exception below, for example an unparsable hypes colour, jumps to the catch,
            // which hands the URL to the in-app browser instead.
            try {
                setupActionButtons(article)

                // Server logging, the GA page view and page-view tracking only run when the region
                // config enables logging. The server event carries the region, a POST_VIEW type,
                // the current time and the article id.
                if (mobileConfig!!.isLoggingEnabled) {
                    eventLoggingClient
                    val event = Event()
                    event.regionCode = userConfigHelper.contentRegion
                    event.eventType = "POST_VIEW"
                    event.eventTime = Date()
                    event.postId = article.articleId
                    sendHbLoggingEvent(eventLoggingClient, event)

                    gaHelper.articleWebPageView(article.single_article_date, article._links.self.url, article.single_article_title)
                    trackArticleView(article)
                }

                // Articles flagged for the in-app browser skip native rendering entirely, after
                // the view has already been logged above.
                if (article._embedded.isOpenInAppBrowser) {
                    openInAppBrowser(viewModel.url)
                    return
                }

                val activity = this.activity
                if (activity != null) {
                    // Hidden here, and again at the end of the try, so the article layout shows
                    // while the remaining parts are filled in.
                    binding.loadingLayout.visibility = View.GONE

                    createReportMailIntent(
                        activity,
                        userConfigHelper.contentRegion,
                        article._embedded.adTargetingList,
                        loggingManagerHelper
                    )

                    // Ads appear only when both the article and the region config allow them.
                    // Otherwise the ad slot is collapsed.
                    val showAds = article._embedded.isShowAd && mobileConfig!!.isEnableAd
                    if (showAds) {
                        val adLayout = binding.articleBinding.adLayout
                        adLayout.listener = ArticleAdListener(adLayout, this)
                        //Ad Manager
                        val builder =
                            AdManagerAdRequest.Builder().addCustomTargeting(
                                activity.getString(R.string.custom_target_key),
                                userConfigHelper.contentRegion ?: ""
                            )
                        // Audience targeting from Permutive is added only when the logging helper
                        // returns an instance.
                        loggingManagerHelper.getPermutive()?.let {
                            builder.addPermutiveTargeting(it)
                        }

                        // Add custom targeting from the article
                        if (article._embedded.adTargetingList != null) {
                            if (article._embedded.adTargetingList.isNotEmpty()) {
                                // Each key/value target from the article is added on top of the
                                // region target. A null or empty list adds nothing.
                                for (customTarget in article._embedded.adTargetingList) {
                                    builder.addCustomTargeting(customTarget.key, customTarget.value)
                                }
                            }
                        }

                        // A fixed app-version target is added to every ad request.
                        builder.addCustomTargeting("HBAndroidVer", "3.6.1")

                        val request = builder.build()
                        adLayout.loadAd(request)
                    } else {
                        binding.articleBinding.adLayout.visibility = View.GONE
                    }

                    // The base URL for the body WebView, against which relative links and assets
                    // in the template resolve. An empty string is used when none is set.
                    val baseUrl = zensatixClient.currentBaseUrl ?: ""
                    // The template comes from the default shared preferences. A missing entry
                    // leaves an empty template, and Jsoup then builds a bare document around the
                    // content.
                    currentHtml = androidx.preference.PreferenceManager.getDefaultSharedPreferences(activity)
                        .getString(zensatixClient.TEMPLATE_FILE_HTML, "") ?: ""
                    // Only the data-theme attribute is swapped, in either direction, so a cached
                    // template in either theme ends up matching the current night mode.
                    currentHtml = if (HBUtil.isNightMode(activity))
                        currentHtml.replace("data-theme=\"default\"", "data-theme=\"dark\"")
                    else
                        currentHtml.replace("data-theme=\"dark\"", "data-theme=\"default\"")

                    // Header choice, first match wins: no _embedded gives the thumbnail, a
                    // non-empty video embed code gives the player, a non-empty media list gives
                    // the gallery, and anything else gives the thumbnail. The video case reads
                    // currentHtml, which is why the template is loaded above.
                    val payload = article._embedded
                    if (payload == null) {
                        setupThumbnail(article)
                    } else if (!TextUtils.isEmpty(payload.videoEmbedCode)) {
                        setupVideoEmbed(article)
                    } else if (article._embedded.media != null) {
                        if (article._embedded.media.isNotEmpty()) {
                            setupGallery(ArrayList(article._embedded.media))
                        } else {
                            setupThumbnail(article)
                        }
                    } else {
                        setupThumbnail(article)
                    }

                    binding.articleBinding.title.text = article.single_article_title

                    // Only the first category is used. A missing or empty list, or an unnamed
                    // first entry, reads Uncategorized. A first entry without a url makes the
                    // click do nothing.
                    val categories = article._links.categories?.takeIf { it.isNotEmpty() }
                    val categoryName = if (categories != null) {
                        categories[0]?.name ?: "Uncategorized"
                    } else {
                        "Uncategorized"
                    }

                    val source = article._links.src
                    // The source line shows only when both its name and url are present. The span
                    // covers the whole name.
                    if (source != null && !source.name.isNullOrEmpty() &&
                        !article._links.src.url.isNullOrEmpty()
                    ) {
                        val spannableString = SpannableString(article._links.src.name)
                        spannableString.setSpan(
                            LinkClickableSpan(article._links.src.url ?: ""),
                            0,
                            article._links.src.name.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        binding.articleBinding.sourceText.text = spannableString
                        // LinkMovementMethod is what routes taps on the span to
                        // LinkClickableSpan.onClick. Without it the text would not react to
                        // touches.
                        binding.articleBinding.sourceText.movementMethod = LinkMovementMethod.getInstance()
                        binding.articleBinding.sourceContainer.visibility = View.VISIBLE
                    }
                    binding.articleBinding.category.text = categoryName
                    binding.articleBinding.category.setOnClickListener {
                        // The category opens its list.
                        categories?.get(0)?.url?.let { url -> HBUtil.showTagWithLink(url, categoryName, activity, isDropArticle) }
                    }
                    // A date that fails to parse shows as an empty string.
                    binding.articleBinding.date.text = formatRelativeDate(article.single_article_date)

                    //Article Presented by Info
                    val presentedBy = article._embedded.presentedBy?.name
                    // A sponsor name takes precedence: the author line is shown only when there is
                    // no presentedBy name.
                    if (!presentedBy.isNullOrEmpty()) {
                        binding.articleBinding.presentedBy.text = "Presented by " + presentedBy
                        binding.articleBinding.presentedBy.visibility = View.VISIBLE
                    } else {
                        //Article By
                        val author = article._embedded.author
                        if (!author.isNullOrEmpty()) {
                            binding.articleBinding.author.text = "By " + article._embedded.author
                            binding.articleBinding.authorContainer.visibility = View.VISIBLE
                        }
                    }

                    //Set Hypes area
                    if (article._embedded.hypes != null) {
                        val hypes = article._embedded.hypes
                        // The hypes block needs a colour. Without one, the count and icon stay
                        // hidden even when a count exists.
                        if (!hypes?.color.isNullOrEmpty()) {
                            // Uses US digit grouping, so a count of 12345 shows as 12,345.
                            binding.articleBinding.hypesCount.text = NumberFormat.getNumberInstance(Locale.US)
                                .format(article._embedded.hypes?.count)
                            val img = ResourcesCompat.getDrawable(activity.resources, R.drawable.ic_hypes_16, null)
                            if (img != null) {
                                // The drawable is tinted with SRC_IN and drawn into a bitmap of
                                // its intrinsic size, so the icon takes the article's colour
                                // whatever its own colour. Color.parseColor throws on an
                                // unparsable value, which sends the screen to the browser
                                // fallback.
                                val bit = Bitmap.createBitmap(img.intrinsicWidth, img.intrinsicHeight, Bitmap.Config.ARGB_8888)
                                val canvas = Canvas(bit)
                                img.setColorFilter(Color.parseColor(article._embedded.hypes?.color), PorterDuff.Mode.SRC_IN)
                                img.setBounds(0, 0, img.intrinsicWidth, img.intrinsicHeight)
                                img.draw(canvas)
                                binding.articleBinding.hypesIcon.setImageBitmap(bit)
                            }

                            binding.articleBinding.hypesCount.visibility = View.VISIBLE
                            binding.articleBinding.hypesIcon.visibility = View.VISIBLE
                        }
                    }
                    binding.articleBinding.excerpt.text = article.single_article_excerpt

                    // The related section is skipped for drop articles even when the view model
                    // has related items.
                    if (viewModel.hasRelatedArticles && !isDropArticle) {
                        initRelatedArticleSection()
                    } else {
                        binding.articleBinding.relatedArticleSection?.visibility = View.GONE
                    }

                    if (article._embedded.credentials != null) {
                        // The single credentials object is wrapped in a one-element list for
                        // setupCredentials.
                        setupCredentials(arrayListOf(article._embedded.credentials))
                    }

                    // The article HTML is appended to the template body, followed by a style rule
                    // that clears the body background so the transparent WebView shows the layout
                    // behind it.
                    val doc = Jsoup.parse(currentHtml)
                    doc.body().append(article.single_article_content)
                    doc.body().append("<style> body { background-color: transparent;} </style>")
                    val html = doc.outerHtml()
                    val webView = binding.articleBinding.contentWebView
                    // JavaScript and DOM storage are enabled for content in the body.
                    // LOAD_NO_CACHE skips the WebView cache. Compatibility mode lets some http
                    // content load inside an https page.
                    webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                    webView.settings.javaScriptEnabled = true
                    webView.settings.domStorageEnabled = true
                    webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
                    webView.webChromeClient = WebChromeClient()
                    // 0 is a fully transparent colour.
                    webView.setBackgroundColor(0)
                    // ArticleWebViewClient intercepts every navigation, so taps never load a new
                    // page inside this WebView.
                    webView.webViewClient = ArticleWebViewClient()
                    // Loaded with the template base URL so relative paths resolve. The history URL
                    // is empty.
                    webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", "")
                }
                binding.loadingLayout.visibility = View.GONE
            } catch (e: Exception) {
                // Falls back to the in-app browser, which also finishes the activity when one is
                // attached.
                openInAppBrowser(viewModel.url)
            }
        }

        // Builds the widget break / tag list once the article's widget breaks are loaded
        viewModel.articleWithWidgets.observe(viewLifecycleOwner) { (article, widgetBreaks) ->
            val tags = article._links.tags
            val articleId = article.articleId
            // The helper loads the breaks only when it is enabled and they exist. The list below
            // is built either way.
            if (articleAdapterHelper.isEnabled() && widgetBreaks != null) {
                articleAdapterHelper.loadWidgetBreaks(widgetBreaks, zensatixClient, loggingManagerHelper, viewModel.url)
            }

            // With neither widget breaks nor tags, the whole container is hidden.
            val noWidgetBreaks = widgetBreaks.isNullOrEmpty()
            val noTags = tags.isNullOrEmpty()
            if (noWidgetBreaks && noTags) {
                binding.articleBinding.widgetBreaksContainer.visibility = View.GONE
            } else {
                binding.articleBinding.widgetBreaksContainer.visibility = View.VISIBLE

                val items = ArrayList<WidgetBreakItem>()

                // Items built with 1 carry tags, and items built with 2 carry one widget break.
                // Without breaks, the list is just the tag row. Otherwise the tag row goes first
                // when there is no Brands break, or right after each Brands break. Example: breaks
                // [A, Brands, B] give [A, Brands, tags, B].
                if (noWidgetBreaks) {
                    items.add(WidgetBreakItem(null, tags, 1))
                } else {
                    val brandsBreak = widgetBreaks?.firstOrNull {
                        it.type == WidgetBreaks.WidgetBreakType.Brands.type
                    }
                    if (brandsBreak == null) {
                        items.add(WidgetBreakItem(null, tags, 1))
                    }
                    widgetBreaks?.forEach {
                        items.add(WidgetBreakItem(it, null, 2))
                        if (it.type == WidgetBreaks.WidgetBreakType.Brands.type) {
                            items.add(WidgetBreakItem(null, tags, 1))
                        }
                    }
                }

                // The layout manager and adapter are replaced on every emission of
                // articleWithWidgets, so the old list is discarded.
                binding.articleBinding.widgetBreaksList.layoutManager =
                    LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                // Adapter callbacks feed the two subjects. The fourth argument reports
                // widget-break positions, and the trailing lambda reports related-article clicks.
                binding.articleBinding.widgetBreaksList.adapter =
                    ArticleWidgetBreakTagsListingAdapter(
                        items,
                        articleAdapterHelper.TagClickHandler(requireActivity(), true),
                        articleAdapterHelper.ItemClickHandler(requireActivity(), true),
                        { widgetBreakSubject.onNext(it) },
                        articleId.toString()
                    ) {
                        relatedClickSubject.onNext(it)
                    }

                // The scroll view's hit rectangle is captured now and passed to
                // ArticleScrollListener together with this fragment.
                val scrollableRect = Rect()
                binding.articleBinding.scrollView.getHitRect(scrollableRect)
                binding.articleBinding.scrollView.setOnScrollChangeListener(
                    ArticleScrollListener(this, scrollableRect)
                )

                // Launched on the main dispatcher, so the per-item change notices are posted to
                // run after this observer returns rather than inline.
                CoroutineScope(Dispatchers.Main).launch {
                    binding.articleBinding.widgetBreaksList.adapter?.let { adapter ->
                        items.indices.forEach { adapter.notifyItemChanged(it) }
                    }
                }
            }
        }

        // Tied to the view lifecycle, so the callback is removed together with the view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Before leaving, this URL becomes the referrer for the next screen, and
                // currentUrl is cleared if it still points here. An empty URL leaves the tracker
                // untouched.
                if (viewModel.url.length > 0) {
                    val articleURL = viewModel.url
                    if (articleURL == ReferrerTracker.currentUrl) {
                        ReferrerTracker.currentUrl = ""
                    }
                    ReferrerTracker.referrer = articleURL
                }

                // Disabling first makes the dispatcher skip this callback, so the repeated back
                // press reaches the next handler instead of coming back here.
                isEnabled = false
                activity?.onBackPressed()
            }
        })
    }

    /**
     * Action buttons are rebuilt on every app event, for example after login or bookmark changes.
     * Collecting starts in onResume and stops in onPause, so no updates are applied while paused.
     */
    fun startCollecting() {
        // Disposing first keeps a single subscription even if this runs twice without a pause in
        // between.
        appEvents?.dispose()
        appEvents = GeneralAppEventAction.getInstance().getBaseEventObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { _: BaseEvent ->
                viewModel.singleArticle.value?.let { article -> setupActionButtons(article) }
            }
    }

    /**
     * Opens url in the in-app browser activity, or falls back to HBUtil.openOtherUri when that
     * activity cannot be started. The host activity is finished in both cases. Nothing happens
     * when the fragment is detached or url is null.
     */
    fun openInAppBrowser(url: String?) {
        val activity = this.activity
        if (activity != null && url != null) {
            try {
                val intent = Intent(activity, ZensatixInAppBrowserActivity::class.java)
                intent.putExtra("ARG_URL", url)
                activity.startActivity(intent)
            } catch (ex: ActivityNotFoundException) {
                HBUtil.openOtherUri(url, activity)
            }
            activity.finish()
        }
    }

    /**
     * Appends one title/name row per credential. Rows are added, not replaced, so each call adds
     * more. The container becomes visible even when the fragment is detached.
     */
    fun setupCredentials(credentialsList: ArrayList<Credentials>) {
        binding.articleBinding.credentialsLayout.visibility = View.VISIBLE
        val activity = this.activity
        if (activity != null) {
            val layoutInflater = LayoutInflater.from(activity)
            for (credential in credentialsList) {
                // Inflated without a parent, so the row root's layout params are not applied
                // before addView.
                val inflated: View = layoutInflater.inflate(R.layout.article_credentials, null)
                val title: TextView = inflated.findViewById(R.id.tv_credentials_title)
                val name: TextView = inflated.findViewById(R.id.tv_credentials_name)
                title.text = credential.credentialTitle
                name.text = credential.credentialName
                binding.articleBinding.credentialsLayout.addView(inflated)
            }
        }
    }

    /**
     * Hides the player and thumbnail, sets the gallery container's aspect ratio from the media
     * sizes, then installs the pager adapter and arrow handling.
     */
    fun setupGallery(mediums: ArrayList<Medium>) {
        binding.articleBinding.player.visibility = View.GONE
        binding.articleBinding.thumbnail.visibility = View.GONE
        val constraintLayoutParams =
            (binding.articleBinding.imageGallery.galleryContainer as RelativeLayout).layoutParams as? ConstraintLayout.LayoutParams
        // A single medium uses its own width:height, so 1200 by 800 gives 1200:800. Several media
        // use 3:2 if any one is wider than tall, and 2:3 otherwise. Missing sizes count as 0, so
        // they never make the gallery landscape.
        if (mediums.size == 1) {
            constraintLayoutParams?.dimensionRatio =
                mediums[0].mediumDetail.width.toString() + ":" + mediums[0].mediumDetail.height
        } else {
            var vertical = true
            for (medium in mediums) {
                if ((medium.mediumDetail.height ?: 0) < (medium.mediumDetail.width ?: 0)) {
                    vertical = false
                    break
                }
            }
            if (vertical) {
                //vertical, width/height ratio should be 2:3
                constraintLayoutParams?.dimensionRatio = "2:3"
            } else {
                //horizontal, width/height ratio should be 3:2
                constraintLayoutParams?.dimensionRatio = "3:2"
            }
        }
        (binding.articleBinding.imageGallery.galleryPager as ArticleGalleryViewPager).adapter = GalleryPagerAdapter(mediums)
        (binding.articleBinding.imageGallery.galleryPager as ArticleGalleryViewPager).adapter = GalleryPagerAdapter(mediums)
        // Arrows are set for the starting page and again on every page selection, which also
        // rebinds their click targets.
        updateGalleryArrows(
            (binding.articleBinding.imageGallery.galleryPager as ArticleGalleryViewPager).currentItem
        )
        (binding.articleBinding.imageGallery.galleryPager as ArticleGalleryViewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            // Called for every page change, including ones made through the arrow clicks.
            override fun onPageSelected(position: Int) {
                updateGalleryArrows(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    /**
     * Shows, hides and rebinds the previous/next arrows for the given page. A hidden arrow slides
     * out by its own width and fades to 0; a shown one returns to translation 0 and full alpha.
     * With a single page both arrows hide whatever the position, and with no adapter nothing
     * happens.
     */
    fun updateGalleryArrows(position: Int?) {
        val currentAdapter =
            (binding.articleBinding.imageGallery.galleryPager as ArticleGalleryViewPager).adapter ?: return

        val itemContainer = binding.articleBinding.imageGallery

        if (currentAdapter.count == 1) {
            //has only ONE image, hide both
            (itemContainer.previousButton as ImageView).animate()
                .translationX(-(itemContainer.previousButton as ImageView).width.toFloat()).alpha(0f)
            (itemContainer.nextButton as ImageView).animate()
                .translationX((itemContainer.nextButton as ImageView).width.toFloat()).alpha(0f)
        } else if (position == 0) {
            //first element, hide left and show right
            (itemContainer.previousButton as ImageView).animate()
                .translationX(-(itemContainer.previousButton as ImageView).width.toFloat()).alpha(0f)
            (itemContainer.nextButton as ImageView).animate().translationX(0f).alpha(1f)
        } else if (position == currentAdapter.count - 1) {
            //last element, hide right and show left
            (itemContainer.nextButton as ImageView).animate()
                .translationX((itemContainer.nextButton as ImageView).width.toFloat()).alpha(0f)
            (itemContainer.previousButton as ImageView).animate().translationX(0f).alpha(1f)
        } else {
            //is in the middle, show both
            (itemContainer.previousButton as ImageView).animate().translationX(0f).alpha(1f)
            (itemContainer.nextButton as ImageView).animate().translationX(0f).alpha(1f)
        }

        //add listeners
        if (position != null) {
            (itemContainer.previousButton as ImageView).setOnClickListener(
                View.OnClickListener { itemContainer.galleryPager.currentItem = position - 1 }
            )
            (itemContainer.nextButton as ImageView).setOnClickListener(
                View.OnClickListener {
                    // The listeners capture position as of this call and are replaced on each page
                    // change. Next only moves when position is below the last index; with 4 pages,
                    // position 3 does nothing.
                    if (position < currentAdapter.count - 1) itemContainer.galleryPager.currentItem = position + 1
                }
            )
        }
    }

    /**
     * The navigation icon calls activity.onBackPressed, which goes through the dispatcher and so
     * reaches the callback registered in onViewCreated.
     */
    fun setupToolbar() {
        val activity = this.activity
        if (activity != null) {
            HBUtil.applyDarkThemeOverlay(activity, binding.toolbar)
            binding.toolbar.navigationIcon = activity.getDrawable(R.drawable.ic_back)
            binding.toolbar.setNavigationOnClickListener(
                View.OnClickListener { activity.onBackPressed() }
            )
        }
    }

    /**
     * Shows share, comments and bookmark for the article based on its flags and the login state.
     * It runs from onViewCreated and again on every app event, so the checks are repeated each
     * time. Views are only switched to visible here, never hidden.
     */
    fun setupActionButtons(article: SingleArticle) {
        val activity = this.activity
        if (activity != null) {
            // Comments need all of: the article allowing them, a default locale other than
            // simplified Chinese, a comment plugin, and (below) an authenticated user.
            val showComments = article.allowComment() &&
                    languageHelper.getDefaultLocale() != Locale.SIMPLIFIED_CHINESE &&
                    article._embedded.commentPlugin != null

            // share button
            if (!article._embedded.isDisableSharing) {
                val shareIcon = binding.shareIcon
                shareIcon.visibility = View.VISIBLE
                shareIcon.setOnClickListener(
                    View.OnClickListener { ShareHelper.share(activity, article.createShareRequest(), null) }
                )
            }

            //comment count
            if (showComments && userConfigHelper.isAuthenticated) {
                val commentContainer = binding.menuItemCommentContainer
                commentContainer.visibility = View.VISIBLE
                // A missing comment count shows as 0.
                binding.menuItemCommentCount.text = (article._embedded.commentCount ?: 0).toString()
                commentContainer.setOnClickListener(
                    View.OnClickListener {
                        // Opens the plugin's embed link in a web browser with the client's user
                        // agent. It does nothing if the link is null.
                        article._embedded.commentPlugin?.embedLink?.let { HBUtil.openInWebBrowser(it, activity, zensatixClient.userAgent) }
                    }
                )
            }
            // Bookmark state is looked up in the cache by blog id and post id. A present entry
            // shows the filled icon untinted; an absent one shows the outline tinted with the
            // primary colour.
            if (AppConfig.isBookmarkEnabled && userConfigHelper.isAuthenticated) {
                binding.bookmarkIcon.visibility = View.VISIBLE
                val bookmarkEntry = BookmarkEntry()
                bookmarkEntry.setBlogId(article.blogId)
                bookmarkEntry.setPostId(article.articleId)
                if (bookmarkCache.exists(bookmarkEntry)) {
                    binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmarks)
                    binding.bookmarkIcon.colorFilter = null
                } else {
                    binding.bookmarkIcon.setImageResource(R.drawable.ic_bookmark_outline)
                    binding.bookmarkIcon.setColorFilter(
                        ContextCompat.getColor(requireContext(), R.color.primary),
                        PorterDuff.Mode.SRC_IN
                    )
                }

                binding.bookmarkIcon.setOnClickListener(
                    View.OnClickListener {
                        // The host activity adds or removes the bookmark.
                        GeneralAppEventAction.getInstance().setBaseEvent(BookmarkRequestEvent(article.createShareRequest()))
                    }
                )
            }
        }
    }

    /**
     * Shows the player WebView with the article's embed code wrapped in a responsive div and
     * appended to the template body. All navigation inside the player is blocked, and entering or
     * leaving fullscreen switches orientation and system UI. An empty embed code leaves the header
     * untouched.
     */
    fun setupVideoEmbed(article: SingleArticle) {
        if (article._embedded?.videoEmbedCode.isNullOrEmpty()) {
            return
        }

        val embedCode = article._embedded?.videoEmbedCode

        binding.articleBinding.thumbnail.visibility = View.GONE
        (binding.articleBinding.imageGallery.galleryContainer as RelativeLayout).visibility = View.GONE
        binding.articleBinding.player.visibility = View.VISIBLE

        binding.articleBinding.player.isHorizontalScrollBarEnabled = false
        binding.articleBinding.player.isVerticalScrollBarEnabled = false
        val webSettings: WebSettings = binding.articleBinding.player.settings
        webSettings.javaScriptEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        // Playback waits for a user gesture. Mixed content is always allowed, so http media can
        // load inside the page.
        webSettings.mediaPlaybackRequiresUserGesture = true

        try {
            val embedCodeContainer = Jsoup.parse(
                "<div class=\"embed-responsive embed-responsive-16by9\">\n" +
                        embedCode +
                        "\n</div>"
            )
            // Only an iframe inside the wrapper counts as a playable embed. Anything else loads an
            // empty page.
            val embedHtml = if (embedCodeContainer.select("div").select("iframe").firstOrNull() != null) {
                val currentHtmlDoc = Jsoup.parse(currentHtml)
                currentHtmlDoc.body().append(embedCodeContainer.outerHtml())
                currentHtmlDoc.outerHtml()
            } else {
                ""
            }
            // Loaded with an empty base URL, unlike the body WebView.
            binding.articleBinding.player.loadDataWithBaseURL("", embedHtml, "text/html", "UTF-8", "")
            // Every link or redirect inside the player is swallowed.
            binding.articleBinding.player.webViewClient = BlockingWebViewClient()

            val player = binding.articleBinding.player
            val chromeClient = FullscreenChromeClient(player, binding.videoPlayerFullscreen)
            chromeClient.orientationListener =
                object : (Boolean) -> Unit {
                    override fun invoke(isFullscreen: Boolean) {
                        // Entering fullscreen removes the toolbar shadow, hides the status bar
                        // with sticky immersion and locks orientation to sensor landscape. On API
                        // 28 and above, content is also allowed into display cutouts.
                        if (isFullscreen) {
                            binding.toolbar.elevation = 0f
                            activity?.window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val attrs = activity?.window?.attributes
                                attrs?.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                            }
                        } else {
                            // Leaving fullscreen undoes each of those: the elevation comes from
                            // the dimension, UI flags are cleared, tablets get an unspecified
                            // orientation and phones are locked to portrait.
                            binding.toolbar.elevation = resources.getDimension(R.dimen.topbar_elevation)
                            activity?.window?.decorView?.systemUiVisibility = 0
                            val currentActivity = activity
                            if (currentActivity != null) {
                                if (HBUtil.isTablet(currentActivity)) {
                                    currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                                } else {
                                    currentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                                }
                            }

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                                val attrs = activity?.window?.attributes
                                attrs?.layoutInDisplayCutoutMode =
                                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                            }
                        }
                    }
                }

            player.webChromeClient = chromeClient
            // Resumes the player WebView once setup is complete. Any exception above skips this
            // and is ignored, leaving the player visible without content.
            player.onResume()
        } catch (ignored: Exception) {
        }
    }

    /**
     * Shows the thumbnail as the header, and hides it when the URL is empty or missing. GIFs load
     * at low priority with source-only disk caching; other images load at normal priority with
     * automatic caching.
     */
    fun setupThumbnail(article: SingleArticle) {
        val activity = this.activity
        if (activity != null) {
            (binding.articleBinding.imageGallery.galleryContainer as RelativeLayout).visibility = View.GONE
            binding.articleBinding.player.visibility = View.GONE
            binding.articleBinding.thumbnail.visibility = View.VISIBLE

            val thumbnailUrl = article._links?.thumbnail?.url ?: ""

            if (TextUtils.isEmpty(thumbnailUrl)) {
                binding.articleBinding.thumbnail.visibility = View.GONE
            } else {
                if (thumbnailUrl.endsWith(".gif")) {
                    glideRequestManager.asGif().load(thumbnailUrl)
                        .apply(
                            RequestOptions()
                                .priority(Priority.LOW)
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .placeholder(activity.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        )
                        .into(binding.articleBinding.thumbnail)
                } else {
                    glideRequestManager.asDrawable().load(thumbnailUrl)
                        .apply(
                            RequestOptions()
                                .priority(Priority.NORMAL)
                                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                .placeholder(activity.resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        )
                        .into(binding.articleBinding.thumbnail)
                }
                // A long press stores the URL in the shared view model, because saveImage reads it
                // from there.
                binding.articleBinding.thumbnail.setOnLongClickListener(
                    View.OnLongClickListener {
                        showSaveImageDialog(activity) {
                            viewModel.selectedImageUrl = thumbnailUrl
                            saveImage()
                        }
                        true
                    }
                )
                val thumbnail = binding.articleBinding.thumbnail
                thumbnail.setOnClickListener(
                    View.OnClickListener {
                        // Opens the zoom viewer at the media entry whose large size equals the
                        // thumbnail URL. indexOfFirst returns -1 when none matches, and an empty
                        // list is used when there is no media.
                        val media = article._embedded?.media ?: emptyList()
                        openZoomedImages(activity, media, media.indexOfFirst { it.toSize("large") == thumbnailUrl },
                            article._embedded?.author ?: "")
                    }
                )
            }
        }
    }

    /**
     * Sets the article's language from the config by blog id when one is known. It then logs a
     * page view with the title (empty if null), this URL, the last referrer and the article
     * dimensions, and flushes at once.
     */
    fun trackArticleView(article: SingleArticle) {
        val title = article.single_article_title ?: ""
        val url = viewModel.url
        val referralSource = ReferrerTracker.referrer
        val articleLanguage = mobileConfigCacheManager.mobileConfigSet?.getArticleLanguage(article.blogId)
        if (articleLanguage != null) {
            article.articleLanguage = articleLanguage
        }
        val event = PageViewEvent(
            title,
            url,
            referralSource,
            PageDimensions.of(article, "article")
        )
        loggingManager.logEvent(event)
        loggingManager.flush()
    }

    /**
     * Routes a tapped link. Store-host links go to the store app, or its market page when the app
     * is missing. Everything else is classified by linkHelper and opened in the matching screen;
     * types not listed are ignored. isDrop is only passed on to tag listings.
     */
    fun handleLink(uri: Uri, isDrop: Boolean) {
        val activity = this.activity
        if (activity != null) {
            // Substring match on the authority, so any authority containing the store host
            // matches, subdomains included.
            if ((uri.authority ?: "").contains("store.example")) {
                val launchIntent = activity.packageManager
                    .getLaunchIntentForPackage("com.zensatix.store")
                // Both the app launch and the market fallback start in a new task. The app launch
                // also gets the URI and a title as extras.
                if (launchIntent != null) {
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val bundle = Bundle()
                    bundle.putString("uri", uri.toString())
                    bundle.putString("title", "shop in store")
                    launchIntent.putExtras(bundle)
                    activity.startActivity(launchIntent)
                } else {
                    val marketIntent = Intent(Intent.ACTION_VIEW)
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    marketIntent.data = Uri.parse("market://details?id=com.zensatix.store")
                    activity.startActivity(marketIntent)
                }
            } else {
                when (val linkType = linkHelper.getLinkTypeFromUrl(uri)) {
                    LinkTypes.Article -> {
                        val extras = Bundle()
                        extras.putBoolean("should_send_ga", true)
                        extras.putString("arg_article_url", uri.toString())
                        // -1 when the view model holds no article.
                        extras.putInt("arg_article_blogid", viewModel.singleArticle.value?.blogId ?: -1)

                        // The current article becomes the referrer for the article being opened.
                        val articleURL = viewModel.singleArticle.value?._links?.self?.url ?: ""
                        if (articleURL == ReferrerTracker.currentUrl) {
                            ReferrerTracker.currentUrl = ""
                        }
                        ReferrerTracker.referrer = articleURL

                        val intent = Intent(activity, ArticleActivity::class.java)
                        intent.putExtras(extras)
                        activity.startActivity(intent)
                    }
                    LinkTypes.Tag, LinkTypes.Category, LinkTypes.Search -> {
                        // Search links take the s query parameter as the name. Tag and category
                        // links take the last path segment with hyphens turned into spaces, so
                        // /tags/street-style gives street style.
                        val name = if (linkType != LinkTypes.Category && linkType != LinkTypes.Tag) {
                            uri.getQueryParameter("s")
                        } else {
                            uri.lastPathSegment?.replace("-", " ")
                        }
                        HBUtil.showTagWithLink(uri.toString(), name, activity, isDrop)
                    }
                    LinkTypes.External, LinkTypes.Invalid -> {
                        // The prefix check ignores case, so http and https links in any case open
                        // in the in-app browser. Other schemes go to HBUtil.openOtherUri.
                        if (uri.toString().startsWith("http", true)) {
                            val intent = Intent(context, ZensatixInAppBrowserActivity::class.java)
                            intent.putExtra("ARG_URL", uri.toString())
                            activity.startActivity(intent)
                        } else {
                            HBUtil.openOtherUri(uri.toString(), activity)
                        }
                    }
                    LinkTypes.Drop -> {
                        val intent = Intent(activity, DropProductPageActivity::class.java)
                        val extras = Bundle()
                        extras.putString("arg_article_url", uri.toString())
                        intent.putExtras(extras)
                        activity.startActivity(intent)
                    }
                    LinkTypes.OpenInApp -> {
                        val openResponse = Intent(activity, GenericResponseActivity::class.java)
                        openResponse.putExtra("ARG_URL", uri.toString())
                        activity.startActivity(openResponse)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Turns an article timestamp into header text. Recent posts get a short relative form, older
     * ones a medium date, and unparsable input gets an empty string.
     */
    fun formatRelativeDate(date: String): String {
        val prettyTime = PrettyTime()

        val parsedDate: Date
        try {
            // Parses a timestamp with a numeric offset and converts it to the device zone. Any
            // parse failure returns an empty string.
            parsedDate = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                .withOffsetParsed()
                .withZone(DateTimeZone.getDefault())
                .parseDateTime(date)
                .toDate()
        } catch (e: IllegalArgumentException) {
            return ""
        }

        val seconds = (System.currentTimeMillis() - parsedDate.time) / 1000
        // 86400 seconds is one day. Older posts print as a medium date, in English unless the
        // region locale is France, French or Canada French. A post 25 hours old shows a date, and
        // one 5 hours old shows 5 Hrs.
        if (seconds >= 86400) {
            val dateFormat: DateFormat = if (viewModel.selectedRegion.locale != Locale.FRANCE &&
                viewModel.selectedRegion.locale != Locale.FRENCH &&
                viewModel.selectedRegion.locale != Locale.CANADA_FRENCH
            ) {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
            } else {
                DateFormat.getDateInstance(DateFormat.MEDIUM, viewModel.selectedRegion.locale)
            }
            return dateFormat.format(parsedDate)
        }
        // PrettyTime reports past moments with negative quantities, hence the negation below. Any
        // unit other than just-now, seconds or minutes prints as hours; 45 minutes ago gives 45 m.
        val duration = prettyTime.approximateDuration(parsedDate)
        val elapsedUnit = duration.unit

        return if (elapsedUnit is JustNow) {
            "Just now"
        } else if (elapsedUnit is Second) {
            String.format("%d s", -duration.quantity)
        } else if (elapsedUnit is Minute) {
            String.format("%d m", -duration.quantity)
        } else {
            String.format("%d Hrs", -duration.quantity)
        }
    }

    /**
     * Lays out the related list as a 3-span grid whose items span 3 on phones and 2 on tablets. In
     * both cases a second item cannot fit beside the first, so each row holds one item, and a
     * tablet item takes two thirds of the width.
     */
    fun initRelatedArticleSection() {
        binding.articleBinding.relatedArticleSection.visibility = View.VISIBLE
        val activity = this.activity
        if (activity != null) {
            val gridLayoutManager: GridLayoutManager =
                object : GridLayoutManager(activity, 3) {
                    // Predictive item animations are turned off for this grid.
                    override fun supportsPredictiveItemAnimations(): Boolean {
                        return false
                    }
                }
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (viewModel.isTablet) 2 else 3
                }
            }

            // Added each time this method runs, which is once per onViewCreated that reaches this
            // section.
            binding.articleBinding.relatedArticleList.addItemDecoration(RelatedArticleItemDecoration())

            // Tablets indent the header, set its text size in pixels from a dimension, and remove
            // the list's side margins.
            if (viewModel.isTablet) {
                val headerParams = binding.articleBinding.relatedArticleHeader.layoutParams as LinearLayout.LayoutParams
                headerParams.marginStart = activity.resources.getDimension(R.dimen.article_item_spacing).toInt()
                binding.articleBinding.relatedArticleHeader.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    activity.resources.getDimension(R.dimen.related_article_header)
                )

                val listParams = binding.articleBinding.relatedArticleList.layoutParams as LinearLayout.LayoutParams
                listParams.marginStart = 0
                listParams.marginEnd = 0
            }

            binding.articleBinding.relatedArticleList.layoutManager = gridLayoutManager
            // The adapter reads viewModel.relatedArticleList directly, so the grid shows the list
            // as it stands when items are bound.
            binding.articleBinding.relatedArticleList.adapter = RelatedArticlesAdapter()
            binding.articleBinding.relatedArticleList.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Clickable span for the source line. It logs a POST_OPEN_LINK event with the link when
     * logging is enabled (post id 0 if there is no article), then routes the URL through
     * handleLink. The underline is removed, but other URLSpan link styling stays.
     */
    inner class LinkClickableSpan(val linkUrl: String) : URLSpan(linkUrl) {
        override fun onClick(widget: View) {
            if (mobileConfig!!.isLoggingEnabled) {
                val client = eventLoggingClient
                val event = Event()
                event.regionCode = userConfigHelper.contentRegion
                event.eventType = "POST_OPEN_LINK"
                event.eventTime = Date()
                event.postId = viewModel.singleArticle.value?.articleId ?: 0L
                event.url = linkUrl
                sendHbLoggingEvent(client, event)
            }

            handleLink(Uri.parse(linkUrl), isDropArticle)
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    /**
     * Takes over all navigation in the body WebView. Both overrides return true, so the WebView
     * never loads the target itself. Links ending in .jpg or .png open in the in-app browser,
     * which finishes the activity. Every other non-empty URL is logged when enabled and passed to
     * handleLink.
     */
    inner class ArticleWebViewClient : WebViewClient() {

        /**
         * String-based override, called on platform versions older than the request-based one
         * below.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // check for .jpg | .png urls
            if (url != null && url.length > 0) {
                // The match is on the last four characters and is case-sensitive, so .JPG or .jpeg
                // are not treated as images.
                if (url.substring(url.length - 4, url.length) == ".jpg") {
                    openInAppBrowser(url)
                    return true
                }
                if (url.substring(url.length - 4, url.length) == ".png") {
                    openInAppBrowser(url)
                    return true
                }
            }

            if (url != null && url.length > 0) {
                if (mobileConfig!!.isLoggingEnabled) {
                    eventLoggingClient
                    val event = Event()
                    event.regionCode = userConfigHelper.contentRegion
                    event.eventType = "POST_OPEN_LINK"
                    event.eventTime = Date()
                    event.postId = viewModel.singleArticle.value?.articleId ?: 0L
                    event.url = url
                    sendHbLoggingEvent(eventLoggingClient, event)
                }

                val uri = Uri.parse(url)
                handleLink(uri, isDropArticle)
            }
            return true
        }

        /**
         * Request-based override used on newer platform versions. It applies the same image check,
         * logging and routing as the string version.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // check for .jpg | .png urls
            if (request.url.toString().length > 0 && (request.url.toString()
                    .substring(
                        request.url.toString().length - 4,
                        request.url.toString().length
                    ) == ".jpg"
                        || request.url.toString().substring(
                    request.url.toString().length - 4,
                    request.url.toString().length
                ) == ".png")
            ) {
                openInAppBrowser(request.url.toString())
                return true
            }

            val link = request.url
            if (link != null && link.toString().length > 0) {
                if (mobileConfig!!.isLoggingEnabled) {
                    eventLoggingClient
                    val event = Event()
                    event.regionCode = userConfigHelper.contentRegion
                    event.eventType = "POST_OPEN_LINK"
                    event.eventTime = Date()
                    event.postId = viewModel.singleArticle.value?.articleId ?: 0L
                    event.url = link.toString()
                    sendHbLoggingEvent(eventLoggingClient, event)
                }
                handleLink(link, isDropArticle)
            }
            return true
        }
    }

    /**
     * Returns true for every navigation, so the video player never follows links or redirects out
     * of its embed.
     */
    inner class BlockingWebViewClient : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            return true
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return true
        }
    }

    /**
     * One page per medium. Each page's view is returned as its own key, which is why
     * isViewFromObject compares identity and destroyItem removes the object as a view.
     */
    inner class GalleryPagerAdapter(val mediaList: ArrayList<Medium>) : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun getCount(): Int {
            return mediaList.size
        }

        /**
         * Inflates the page into the pager container, loads the image, binds zoom and save
         * gestures, then adds the view. Callers get the same view back as the page key.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view =
                LayoutInflater.from(container.context).inflate(R.layout.item_gallery_no_zoom, container, false)
            val imageView = view.findViewById<View>(R.id.imageView) as ImageView

            val medium = mediaList[position]

            // Loads the medium's large size, or an empty string when it is absent. The image is
            // fit-centred, with the placeholder shown both while loading and on error.
            glideRequestManager.asBitmap()
                .load(medium.toSize("large") ?: "")
                .apply(
                    RequestOptions()
                        .priority(Priority.NORMAL)
                        .fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                        .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                ).into(imageView)

            imageView.setOnClickListener {
                // A tap opens the zoom viewer at this page's position over the same media list.
                openZoomedImages(requireActivity(), mediaList, position, viewModel.singleArticle.value?._embedded?.author ?: "")
            }
            imageView.setOnLongClickListener {
                // A long press shows the save dialog, and FragmentMediumDialogAction runs the
                // chosen action for this medium.
                showSaveImageDialog(requireActivity()) { FragmentMediumDialogAction(this@SingleArticleFragment, medium).invoke(it) }
                true
            }
            container.addView(view)
            return view
        }

        /**
         * Each page fills the full width of the pager.
         */
        override fun getPageWidth(position: Int): Float {
            return 1f
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

    /**
     * Binds viewModel.relatedArticleList. The count and items are read live from the view model on
     * each call.
     */
    inner class RelatedArticlesAdapter : RecyclerView.Adapter<RelatedArticleViewHolder>() {

        override fun getItemCount(): Int {
            return viewModel.relatedArticleList.size
        }

        override fun onBindViewHolder(holder: RelatedArticleViewHolder, position: Int) {
            val relatedPost = viewModel.relatedArticleList[position]
            val thumbnailUrl = relatedPost.thumbnail
            // GIF thumbnails load as GIFs at low priority with source-only disk caching; others
            // load as drawables at normal priority with automatic caching.
            if (thumbnailUrl.endsWith(".gif")) {
                glideRequestManager.asGif().load(relatedPost.thumbnail)
                    .apply(
                        RequestOptions()
                            .priority(Priority.LOW)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnail)
            } else {
                glideRequestManager.asDrawable().load(relatedPost.thumbnail ?: "")
                    .apply(
                        RequestOptions()
                            .priority(Priority.NORMAL)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                    )
                    .into(holder.thumbnail)
            }
            holder.title?.text = relatedPost.title
            holder.itemView.setOnClickListener(
                View.OnClickListener {
                    // Reports the position for logging, records this article as the referrer, then
                    // opens the related article's URL in a new ArticleActivity.
                    relatedClickSubject.onNext(position)
                    ReferrerTracker.referrer = viewModel.url
                    val intent = Intent(requireActivity(), ArticleActivity::class.java)
                    intent.putExtra("arg_article_url", relatedPost.url)
                    startActivity(intent)
                }
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedArticleViewHolder {
            // Tablet and phone rows use different layouts, matching the grid spans set in
            // initRelatedArticleSection.
            val view = LayoutInflater.from(parent.context).inflate(
                if (viewModel.isTablet) R.layout.item_related_article_tablet else R.layout.item_related_article,
                parent,
                false
            )
            return RelatedArticleViewHolder(view)
        }

        override fun onViewRecycled(holder: RelatedArticleViewHolder) {
            // Clearing the Glide request stops a late image load from landing in a recycled
            // holder.
            if (holder.thumbnail != null) {
                glideRequestManager.clear(holder.thumbnail)
            }
        }
    }

    /**
     * Holds the thumbnail and title views. Either lookup may return null, which the adapter guards
     * with ?. and a null check.
     */
    inner class RelatedArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var thumbnail = view.findViewById<ImageView>(R.id.related_article_thumbnail)
        var title = view.findViewById<TextView>(R.id.related_article_title)
    }
}
