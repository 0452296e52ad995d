/*
 * Shows one trading-post product or drop. It reads the response the host activity has already
 * loaded into the shared view model, and it does so once, in onViewCreated. setProductDetail fills
 * the brand, title, sale price, release date, HTML description, image gallery, featured highlight,
 * vendor button and report action. Every link tapped in the description or on the vendor button
 * goes through articleLinkCheck, which chooses an in-app screen, a store app, a custom tab or
 * another handler from the link's type. The view properties are resolved lazily through
 * requireView, so they can only be read once onCreateView has returned a layout. Several
 * navigation branches write the shared FirebaseAnalyticsBundle source labels just before starting
 * the next screen, so that screen can attribute its view.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.sendHbLoggingEvent
import com.quarelix.android.common.trim100
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.articles.LinkTypes
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.common.views.RecyclerViewDecoration.RelatedProductItemDecoration
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.common.views.StartSnapHelper
import com.quarelix.android.common.views.TradingPostProductGalleryDecoration
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.ga.WebGAHelper
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import dagger.hilt.android.AndroidEntryPoint

import java.math.BigInteger
import java.text.DateFormat
import java.text.NumberFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.jsoup.Jsoup
import org.kodein.di.generic.instance

@AndroidEntryPoint
class TradingPostProductDetailFragment : Hilt_TradingPostProductDetailFragment() {
    val TAG: String = javaClass.simpleName

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    @Inject
    lateinit var gaHelper: WebGAHelper

    /**
     * activityViewModels returns the host activity's instance, so the response and currency key
     * the activity stored are visible here without being passed in arguments.
     */
    val viewModel: TradingPostGenericActivityViewModel by activityViewModels()

    val eventLoggingClient: EventLoggingClient by instance()
    val linkHelper: LinkHelper by instance()

    /**
     * Set from the user's content region in onViewCreated and then used only to pick the matching
     * mobile config.
     */
    lateinit var selectedRegion: RegionOption

    /**
     * Assigned first thing in setProductDetail. The web client's logging and the Article, Drop and
     * OpenInApp branches of articleLinkCheck read its id, blogId and self link, so those paths
     * depend on setProductDetail having run.
     */
    lateinit var product: TradingPostData

    /**
     * Created from the fragment's view in onViewCreated, so Glide ties every image request in this
     * class to the lifecycle it derives from that view.
     */
    lateinit var glideManager: RequestManager

    /**
     * The region's mobile config; its isLoggingEnabled flag decides whether link taps in the
     * description send a POST_OPEN_LINK event.
     */
    lateinit var mobileConfig: HBMobileConfig

    /**
     * Each of these properties finds its view through requireView on first read and keeps that
     * reference, so reading one before onCreateView has returned throws IllegalStateException.
     */
    val brand: TextView by bind(R.id.brand)
    val title: TextView by bind(R.id.title)
    val priceLayout: LinearLayout by bind(R.id.priceLayout)
    val displayPrice: TextView by bind(R.id.displayPriceChosenCurrency)
    val usCurrencyLayout: LinearLayout by bind(R.id.usCurrencyLayout)
    val displayPriceUsCurrency: TextView by bind(R.id.displayPriceUsCurrency)
    val crossedOutPrice: TextView by bind(R.id.crossedOutPrice)
    val descriptionWebview: WebView by bind(R.id.descriptionWebView)
    val featuredInContainer: LinearLayout by bind(R.id.featuredInContainer)
    val relatedProductSection: LinearLayout by bind(R.id.relatedProductSection)
    val featuredInImage: ImageView by bind(R.id.featuredInImage)
    val featuredInTitle: TextView by bind(R.id.featuredInTitle)
    val vendorText: TextView by bind(R.id.vendorText)
    val vendorButtonLayout: ConstraintLayout by bind(R.id.vendorButtonLayout)
    val imageGalleryRecycleView: RecyclerView by bind(R.id.imageGalleryRecycleView)
    val imageGallery: View by bind(com.hypebae.editorial.R.id.imageGallery)
    val imageContainerLayout: FlexboxLayout by bind(R.id.imageContainerLayout)
    val releaseDateLayout: RelativeLayout by bind(R.id.releaseDateLayout)
    val productReleaseDate: TextView by bind(com.hypebae.editorial.R.id.productReleaseDate)
    val reportIncorrectInfo: TextView by bind(com.hypebae.editorial.R.id.reportIncorrectInfo)
    val leftNavButton: ImageView by bind<ImageView>(com.hypebae.editorial.R.id.leftNavButton)
    val rightNavButton: ImageView by bind<ImageView>(com.hypebae.editorial.R.id.rightNavButton)
    val toolbar: Toolbar by bind<Toolbar>(com.hypebae.editorial.R.id.toolbar)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tradingpost_product_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HBUtil.applyDarkThemeOverlay(view.context, toolbar)
        // The region is resolved before the activity check, so it is set even when the method
        // returns early.
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // An early return here leaves glideManager and mobileConfig uninitialized and the screen
        // empty.
        if (activity == null)
            return

        glideManager = Glide.with(view)
        // The !! requires the cache to already hold a config set; a null set throws
        // NullPointerException here.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(
            selectedRegion)
        (viewModel.genericResponseMutableLiveData.value as GenericTradingPostResponse?)?.let { response ->

            response.product?.let { productDetail ->
                setupToolbar(productDetail.links.self.url, productDetail.title ?: "")
                // Product branch: sets up the toolbar, fills the screen, then reports a web page
                // view with the product's date, link and title.
                setProductDetail(productDetail)
                gaHelper.articleWebPageView(productDetail.date,
                                            productDetail.links.self.url,
                                            productDetail.title ?: "")
            }
            // Drop branch. It is checked independently of the product branch, so a response
            // carrying both runs both, and the later setProductDetail call rebinds the same views.
            response.drop?.let { productDetail ->
                setupToolbar(productDetail.links.self.url, productDetail.title ?: "")
                setProductDetail(productDetail)

                // The view_post parameters are each passed through trim100; tags, category,
                // category_link and post_type are always sent as empty strings. The source labels
                // are whatever an earlier screen left in FirebaseAnalyticsBundle.
                val bundle = Bundle().apply {
                    putString("post_id", productDetail.id.toString().trim100())
                    putString("blog_id", productDetail.blogId.toString().trim100())
                    putString("language",
                              AppConfig.languageMap[productDetail.blogId].trim100())
                    putString("title", productDetail.title.trim100())
                    putString("link", productDetail.links.self.url.trim100())
                    putString("source_1", FirebaseAnalyticsBundle.source1.trim100())
                    putString("source_2", FirebaseAnalyticsBundle.source2.trim100())
                    putString("source_3", FirebaseAnalyticsBundle.source3.trim100())
                    putString("tags", "")
                    putString("category", "")
                    putString("category_link", "")
                    putString("post_type", "")
                }
                // view_post is logged only when an earlier navigation set source1. With no source
                // recorded, the bundle is built but discarded.
                if (FirebaseAnalyticsBundle.source1.isNotEmpty()) {
                    FirebaseAnalytics.getInstance(requireContext()).logEvent("view_post", bundle)
                }
                // The labels are cleared whether or not the event was sent, so they are not reused
                // for a later screen's view.
                FirebaseAnalyticsBundle.reset()

                gaHelper.articleWebPageView(productDetail.date,
                                            productDetail.links.self.url,
                                            productDetail.title ?: "")
            }

        }
    }

    /**
     * Adds a back arrow that calls the activity's onBackPressed and a share item that always shows
     * as an action. Every call adds another share item to the toolbar menu, and the title and link
     * are captured for the share sheet.
     */
    fun setupToolbar(link: String, title: String) {

        toolbar.run {
            navigationIcon = resources.getDrawable(R.drawable.ic_back, null)
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            menu.add(
                Menu.NONE,
                Menu.FIRST,
                Menu.NONE,
                getString(R.string.share)
            ).apply {
                icon = resources.getDrawable(R.drawable.ic_share_article, null)
                setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                setOnMenuItemClickListener {
                    val shareBundle = Bundle().apply {
                        putString(ShareArticleBottomSheetDialogFragment.ARG_POST_TITLE, title)
                        putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, link)
                    }

                    // The sheet gets the captured title and link and is shown through a
                    // child-fragment transaction tagged "share".
                    ShareArticleBottomSheetDialogFragment.getInstance(shareBundle)
                        .show(childFragmentManager.beginTransaction(), "share")

                    // Returning true marks the click as handled.
                    true
                }
            }
        }

    }

    /**
     * Fills every product view from one TradingPostData and wires its click handlers. Sections
     * whose data is missing (gallery, release date, highlights, vendor) keep their layout
     * visibility.
     */
    fun setProductDetail(productDetail: TradingPostData) {
        this.product = productDetail
        // The gallery is built only for a non-empty media list; that check is what the !! below
        // relies on.
        if (productDetail.embedPayload?.media?.isNotEmpty() == true) {
            Log.d(TAG, "default= ${productDetail.imageCredit}")
            setupImageGallery(productDetail.embedPayload?.media!!,
                              productDetail.imageCredit ?: ""

            )
        }
        // Uses the first brand's name; with no brands the text is set to null, which a TextView
        // shows as empty.
        productDetail.links.brandList?.firstOrNull()?.name.apply {
            brand.text = this
        }
        title.text = productDetail.title
        // For sale items the crossed-out price is the currency, a space, then the price divided by
        // 100 and formatted with US grouping. BigInteger division truncates: a price of 129950
        // with currency "HKD" shows "HKD 1,299".
        if (productDetail.isSales == true) {
            crossedOutPrice.visibility = View.VISIBLE
            crossedOutPrice.text =
                productDetail.getProductPrice(viewModel.currencyKey)?.currency + " " +
                        productDetail.getProductPrice(
                                viewModel.currencyKey)?.price?.divide(
                                BigInteger("100"))?.let { NumberFormat.getInstance(Locale.US).format(it) }

        }
        // Only drops show a release date. An empty date string falls back to the
        // expectedReleaseDate text. A null date goes to getFormattedTime(null), which returns
        // null, so the row stays hidden.
        if (viewModel.isDrop()) {
            productDetail.releaseDate?.let {
                val releaseDate =
                    if (it.date?.isEmpty() == true) {
                        productDetail.expectedReleaseDate
                    } else {
                        getFormattedTime(it.date)
                    }
                releaseDate?.let {
                    releaseDateLayout.visibility = View.VISIBLE
                    productReleaseDate.text = releaseDate
                }
            }
        }

        // The HTML template is read from default shared preferences under the client's template
        // key; if it is missing, the empty string still parses into a bare html/head/body document
        // below.
        val templateHtml =
            PreferenceManager.getDefaultSharedPreferences(requireContext())
                .getString(zensatixClient.TEMPLATE_FILE_HTML, "") ?: ""

        // change template theme to dark theme if night mode on
        val context = context ?: requireActivity()
        // The template's data-theme attribute is rewritten in both directions, so a template saved
        // in either theme matches the current night mode.
        val htmlHead = if (HBUtil.isNightMode(context)) {
            templateHtml.replace("data-theme=\"default\"", "data-theme=\"dark\"")
        } else {
            templateHtml.replace("data-theme=\"dark\"", "data-theme=\"default\"")
        }

        // Jsoup builds a full document from the template. The description HTML and a transparent
        // body background are appended to its body, so the WebView's transparent background lets
        // the themed page show through.
        val document = Jsoup.parse(htmlHead)
        document.body().append(productDetail.descriptionHtml)
        document.body().append("<style> body { background-color: transparent;} </style>")

        val content = document.outerHtml()
        // The description is rendered with JavaScript and DOM storage on and mixed content
        // allowed.
        descriptionWebview.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        descriptionWebview.settings?.javaScriptEnabled = true
        descriptionWebview.settings?.domStorageEnabled = true
        descriptionWebview.settings?.setAppCacheEnabled(true)
        var webChromeClient = WebChromeClient()
        descriptionWebview.webChromeClient = webChromeClient
        // transparent background so we can see webview works on night mode
        descriptionWebview.setBackgroundColor(0)
        // Every navigation started inside the description goes through CustomWebViewClient, which
        // never lets the WebView load it itself.
        descriptionWebview.webViewClient = CustomWebViewClient()
        // The client's current base URL (empty when null) is passed as the base, so relative links
        // and assets in the description resolve against it.
        descriptionWebview.loadDataWithBaseURL(zensatixClient.currentBaseUrl ?: "",
                                               content,
                                               "text/html",
                                               "UTF-8 ",
                                               "")


        // The highlight and related-products sections are shown only for a non-empty list, which
        // setRelatedHighlight needs because it reads the first element.
        productDetail.highlights?.let { highlightList ->
            if (highlightList.isNotEmpty()) {
                setRelatedHighlight(highlightList)
            }
        }
        // The vendor button appears only when vendor details exist. Its URL goes through
        // articleLinkCheck with fromDrop left false.
        productDetail.vendorDetails?.let { vendorDetails ->
            vendorButtonLayout.visibility = View.VISIBLE
            vendorText.text = "Buy at ${vendorDetails.vendorName}"
            vendorButtonLayout.setOnClickListener {
                articleLinkCheck(Uri.parse(vendorDetails.vendorUrl))
            }
        }
        // The report dialog gets the product link, the content region and the title. For drops it
        // also gets the text currently shown in productReleaseDate, which is empty if no release
        // date was set.
        reportIncorrectInfo.setOnClickListener {
            TradingPostReportDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PRODUCT_URL, productDetail.links.self.url)
                    putString(ARG_SELECTED_REGION_KEY,
                              this@TradingPostProductDetailFragment.userConfigHelper.contentRegion)
                    putString(ARG_PRODUCT_TITLE, productDetail.title)
                    if (this@TradingPostProductDetailFragment.viewModel.isDrop()) {
                        putString(ARG_PRODUCT_RELEASE_DATE, this@TradingPostProductDetailFragment.productReleaseDate.text.toString())
                    }
                }
            }.show(parentFragmentManager, null)
        }
    }

    /**
     * Builds a swipeable carousel when there are more than two images or the device is not a
     * tablet. A tablet with one or two images gets a static row in the Flexbox instead. For
     * example, a tablet with 2 images gets the static row, and a phone with 1 image gets the
     * carousel.
     */
    fun setupImageGallery(list: ArrayList<Medium>, defaultImageCredit: String) {
        activity?.let { context ->

            if (list.size > 2 || !HBUtil.isTablet(context)) {
                imageGalleryRecycleView.apply {
                    adapter = Adapter(list, defaultImageCredit)
                    layoutManager =
                        LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)

                    // The snap helper settles the carousel on an item after each fling.
                    StartSnapHelper(this.context).attachToRecyclerView(this)

                    // The carousel only reaches a tablet with three or more images; it gets
                    // spacing and no arrows. Phones get arrows that are set for position 0 first
                    // and refreshed each time scrolling comes to rest.
                    if (HBUtil.isTablet(this.context)) {
                        addItemDecoration(TradingPostProductGalleryDecoration())
                        hideNavigationArrow()
                    } else {
                        setupSliderNavigation(this, 0)

                        addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // findFirstCompletelyVisibleItemPosition returns -1 when no
                                    // item is fully visible; setupSliderNavigation then falls to
                                    // its last branch and shows both arrows.
                                    setupSliderNavigation(recyclerView, (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition())
                                }
                            }
                        })
                    }
                }
                imageGallery.visibility = View.VISIBLE
            } else {
                // Each static item is inflated without a parent, so its layout params are set by
                // hand below before it is added.
                list.forEach { medium ->
                    val itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_tradingpost_gallery, null)
                    val imageView = itemView.findViewById<ImageView>(R.id.imageView)

                    // The row shows the medium-size image, and tapping it opens the large-size URL
                    // in a browser with the client's user agent.
                    glideManager.load(medium.mediumDetail.sizes.mediumSize?.sourceUrl ?: "")
                        .apply(
                            RequestOptions()
                                .priority(Priority.NORMAL)
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(
                                    resources.getDrawable(
                                        R.drawable.ic_placeholder_shopping_10x13,
                                        null
                                    )
                                )
                                .error(
                                    resources.getDrawable(
                                        R.drawable.ic_placeholder_shopping_10x13,
                                        null
                                    )
                                )
                        )
                        .into(imageView)
                    imageView.setOnClickListener {
                        HBUtil.openInWebBrowser(
                            medium.mediumDetail.sizes.largeSize?.sourceUrl ?: "",
                            context,
                            zensatixClient.userAgent
                        )
                    }


                    // With several items, each gets half of general_layout_margin on its inner
                    // sides and none on the outer edges, so neighbours are one full margin apart.
                    // For 3 items and a margin of 16 px: (0,8), (8,8), (8,0). indexOf returns the
                    // first match, so equal media share a position. A single item gets no params
                    // and uses the container's defaults.
                    if (list.size > 1) {
                        itemView.layoutParams = ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        ).apply {
                            setMargins(
                                if (list.indexOf(medium) == 0) 0 else resources.getDimension(
                                    R.dimen.general_layout_margin
                                ).toInt() / 2,
                                0,
                                if (list.indexOf(medium) == list.size - 1) 0 else resources.getDimension(
                                    R.dimen.general_layout_margin
                                ).toInt() / 2,
                                0
                            )
                        }

                    }
                    imageContainerLayout.addView(itemView)
                }
                imageContainerLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Used on tablets, where the carousel has no arrow navigation.
     */
    private fun hideNavigationArrow() {
        leftNavButton.visibility = View.GONE
        rightNavButton.visibility = View.GONE
    }

    /**
     * Shows or hides each arrow for the settled position. A hidden arrow slides outward by its own
     * width and fades to 0; a shown arrow returns to 0 offset at full alpha. The click listeners
     * are replaced on every call with the new position captured. At the ends they scroll to the
     * same position, so a faded arrow has no effect. For example, with 4 items at position 3, the
     * right arrow hides and the left one scrolls to 2.
     */
    private fun setupSliderNavigation(recyclerView: RecyclerView, position: Int) {
        recyclerView.adapter?.let { adapter ->

            if (adapter.itemCount == 1) {
                leftNavButton.animate().translationX(-leftNavButton.width.toFloat()).alpha(0f)
                rightNavButton.animate().translationX(rightNavButton.width.toFloat()).alpha(0f)
            } else if (position == 0) {
                leftNavButton.animate().translationX(-leftNavButton.width.toFloat()).alpha(0f)

                rightNavButton.animate().translationX(0f).alpha(1f)
            } else if (position == adapter.itemCount - 1) {
                rightNavButton.animate().translationX(rightNavButton.width.toFloat()).alpha(0f)
                leftNavButton.animate().translationX(0f).alpha(1f)
            } else {
                leftNavButton.animate().translationX(0f).alpha(1f)
                rightNavButton.animate().translationX(0f).alpha(1f)
            }

            leftNavButton.setOnClickListener {
                recyclerView.smoothScrollToPosition(if (position > 0) position - 1 else position)
            }

            rightNavButton.setOnClickListener {
                recyclerView.smoothScrollToPosition(
                    if (position < adapter.itemCount - 1) position + 1 else position
                )
            }
        }
    }

    /**
     * Carousel adapter; each page inflates the same item layout as the static row.
     */
    inner class Adapter(
        var list: ArrayList<Medium>,
        var defaultImageCredit: String,
    ) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        val fragment: TradingPostProductDetailFragment get() = this@TradingPostProductDetailFragment

        inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val adapter: Adapter get() = this@Adapter
            var itemImageView: ImageView = itemView.findViewById(R.id.imageView)
            /**
             * Loads the large-size image as a bitmap with the shopping placeholder for both
             * loading and errors. The tap handler opens the large URL of list[position], using the
             * position passed in at bind time.
             */
            fun setItem(medium: Medium, position: Int) {
                glideManager.asBitmap().load(medium.mediumDetail.sizes.largeSize?.sourceUrl ?: "")
                    .apply(
                        RequestOptions()
                            .priority(Priority.NORMAL)
                            .fitCenter()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(
                                resources.getDrawable(
                                    R.drawable.ic_placeholder_shopping_10x13,
                                    null
                                )
                            )
                            .error(
                                resources.getDrawable(
                                    R.drawable.ic_placeholder_shopping_10x13,
                                    null
                                )
                            )
                    )
                    .into(itemImageView)


                itemImageView.setOnClickListener {
                    HBUtil.openInWebBrowser(
                        list[position].mediumDetail.sizes.largeSize?.sourceUrl ?: "",
                        itemView.context,
                        zensatixClient.userAgent
                    )
                }
            }
        }

        /**
         * Inflated against the parent with attachToRoot false, as RecyclerView requires.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tradingpost_gallery, parent, false)
            return ItemViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Only ItemViewHolder instances are bound; this adapter creates no other kind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ItemViewHolder) {
                holder.setItem(list[position], position)
            }
        }
    }

    /**
     * Both overloads behave the same way: the older String form and the WebResourceRequest form. A
     * link ending in .jpg or .png opens in a browser. Any other non-empty link is optionally
     * logged and then routed through articleLinkCheck with fromDrop true. Both always return true,
     * so the WebView never navigates away from the description.
     */
    private inner class CustomWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            //
            // Image link (.jpg or .png) is opened in the browser
            //
            if (url != null && url.isNotEmpty()) {
                // The extension is compared on the last four characters and is case-sensitive, so
                // ".JPG" is not caught here. Such a link takes the routing path below.
                if (url.substring(url.length - 4, url.length) == ".jpg" ||
                        url.substring(url.length - 4, url.length) == ".png"
                ) {
                    HBUtil.openInWebBrowser(url, requireActivity(), zensatixClient.userAgent)
                    return true
                }
            }

            // When logging is enabled, the event records the region, the type POST_OPEN_LINK, the
            // current time, the product id and the tapped URL.
            if (url != null && url.isNotEmpty()) {
                if (mobileConfig.isLoggingEnabled) {
                    sendHbLoggingEvent(
                        eventLoggingClient,
                        Event().apply {
                            regionCode = userConfigHelper.contentRegion
                            eventType = "POST_OPEN_LINK"
                            eventTime = Date()
                            postId = product.id
                            content = url
                        }
                    )
                }
                articleLinkCheck(Uri.parse(url), true)
            }


            // True is returned even for a null or empty URL, so nothing loads in the WebView in
            // that case either.
            return true
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest,
        ): Boolean {
            // Same image check as the String overload, applied to the request URL's string form.
            if (request.url.toString().length > 0) {
                if (request.url.toString().substring(request.url.toString().length - 4,
                                                     request.url.toString().length) == ".jpg" ||
                        request.url.toString().substring(request.url.toString().length - 4,
                                                         request.url.toString().length) == ".png"
                ) {
                    HBUtil.openInWebBrowser(request.url.toString(),
                                            requireActivity(),
                                            zensatixClient.userAgent)
                    return true
                }
            }
            // The non-image path matches the String overload, but it passes the Uri from the
            // request straight to articleLinkCheck.
            request.url?.let { requestUrl ->

                if (requestUrl.toString().length > 0) {
                    if (mobileConfig.isLoggingEnabled) {
                        sendHbLoggingEvent(
                            eventLoggingClient,
                            Event().apply {
                                regionCode = userConfigHelper.contentRegion
                                eventType = "POST_OPEN_LINK"
                                eventTime = Date()
                                postId = product.id
                                content = requestUrl.toString()
                            }
                        )
                    }
                    articleLinkCheck(requestUrl, true)
                }
            }


            return true
        }
    }

    /**
     * Only the first highlight is used: its thumbnail, title and link fill the featured card. Its
     * products fill a related grid with 6 spans where each item takes 3, giving two columns.
     * Callers must pass a non-empty list, because list[0] is read unguarded.
     */
    fun setRelatedHighlight(list: ArrayList<TradingPostData>) {
        featuredInContainer.visibility = View.VISIBLE
        relatedProductSection.visibility = View.VISIBLE

        var imageUrl =
            list[0].embedPayload.thumbnail?.mediumDetail?.sizes?.mediumSize?.sourceUrl
        glideManager.load(imageUrl)
            .apply(
                RequestOptions()
                    .fitCenter()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(
                        resources.getDrawable(
                            R.drawable.ic_placeholder_3x2,
                            null
                        )
                    )
                    .error(
                        resources.getDrawable(
                            R.drawable.ic_placeholder_3x2,
                            null
                        )
                    )
            ).into(featuredInImage)
        featuredInTitle.text = list[0].title
        // Tapping the card opens TradingPostGenericActivity on the highlight's URL with
        // "Highlights" as the toolbar title.
        featuredInContainer.setOnClickListener {

            val intent = Intent(view?.context, TradingPostGenericActivity::class.java).apply {
                putExtra("ARG_URL", list[0].links.self.url)
                putExtra(
                    TradingPostRootFragment.ARG_TRADINGPOST_HIGHLIGHTS_TOOLBAR_TITLE,
                    "Highlights"
                )
            }
            startActivity(intent)
        }
        // These views are looked up through requireView on each access instead of through the lazy
        // properties.
        requireView().findViewById<TextView>(R.id.relatedProductHighlightTitle).text =
            list[0].title
        // Without a products list, the grid is left with no layout manager or adapter.
        list[0].products?.let { relatedProductList ->
            requireView().findViewById<RecyclerView>(R.id.relatedProductRecycleView)
                .layoutManager = CustomGridLayoutManager(context, 6).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int = 3
                }
            }
            requireView().findViewById<RecyclerView>(R.id.relatedProductRecycleView)
                .addItemDecoration(RelatedProductItemDecoration())
            requireView().findViewById<RecyclerView>(R.id.relatedProductRecycleView).adapter =
                RelatedRecyclerViewAdapter(
                    relatedProductList)
            requireView().findViewById<RecyclerView>(R.id.relatedProductRecycleView).adapter?.notifyDataSetChanged()
        }

    }

    /**
     * Binds each related product through TradingPostProductItemViewHolder.setProduct.
     */
    inner class RelatedRecyclerViewAdapter(var highlightList: ArrayList<TradingPostData>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tradingpost_products, parent, false)
            return TradingPostProductItemViewHolder(itemView)
        }

        override fun getItemCount() = highlightList.size


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is TradingPostProductItemViewHolder) {
                holder.setProduct(highlightList[position])
            }

        }
    }

    /**
     * Parses a timestamp shaped like yyyy-MM-dd'T'HH:mm:ss with a numeric offset, then formats it
     * as a long date in the EST5EDT zone using the device's default locale. A null input returns
     * null, and a string in another shape makes parseDateTime throw IllegalArgumentException. For
     * example, 02:00 at +0000 falls at 21:00 of the previous day in EST5EDT, so the previous day
     * is shown.
     */
    fun getFormattedTime(postUpdatedTimeString: String?): String? {
        return postUpdatedTimeString?.let {
            val postUpdatedTime =
                DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
                    .withZone(DateTimeZone.forID("EST5EDT"))
                    .parseDateTime(postUpdatedTimeString).toDate()
            val dateFormat = DateFormat.getDateInstance(DateFormat.LONG)
            dateFormat.timeZone = DateTimeZone.forID("EST5EDT").toTimeZone()
            dateFormat.format(postUpdatedTime)
        }
    }

    //
    // Checks to see if the uri need to redirected back to the App to ensure
    // a seamless user experience
    //
    fun articleLinkCheck(uri: Uri, fromDrop: Boolean = false) {
        Log.d(TAG, "uri= ${uri}")
        // Links whose host ends with the store domain bypass link-type routing. They open the
        // store app directly if it is installed; otherwise a market page for that app opens.
        if (uri.authority?.endsWith("store.example") ?: false) {
            //
            // Open the shopping app
            //
            val packageManager = activity?.packageManager
            // getLaunchIntentForPackage returns null when the package has no launchable activity
            // visible to this app, which selects the market fallback.
            var cIntent: Intent? = packageManager?.getLaunchIntentForPackage("com.zensatix.store")

            if (cIntent != null) {
                cIntent!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                val intentData = Bundle().apply {
                    putString("uri", uri.toString())
                    putString("title", "shop in store")
                }
                cIntent.run {
                    putExtras(intentData)
                    startActivity(this)
                }
            } else {
                // Open the market to the page where you can download shopping app
                val cIntent = Intent(Intent.ACTION_VIEW)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        data = Uri.parse("market://details?id=com.zensatix.store")
                    }
                startActivity(cIntent)
            }

        } else {
            // Everything other than store links is dispatched on the type LinkHelper reports.
            // Types not listed below fall into the empty else branch and are ignored.
            when (linkHelper.getLinkTypeFromUrl(uri)) {
                LinkTypes.Tag, LinkTypes.Category, LinkTypes.Search -> {
                    val tag = if (
                        linkHelper.getLinkTypeFromUrl(uri) == LinkTypes.Tag ||
                        linkHelper.getLinkTypeFromUrl(uri) == LinkTypes.Category
                    ) {
                        // For tags and categories the last path segment becomes the label with
                        // hyphens turned into spaces, so "summer-sale" becomes "summer sale". For
                        // searches the label is the "s" query parameter, which may be null.
                        uri.lastPathSegment?.replace("-", " ")
                    } else uri.getQueryParameter("s")
                    HBUtil.showTagWithLink(uri.toString(), tag, requireActivity(), fromDrop)
                }
                // The article extras tell ArticleActivity to send GA, with the link and the
                // current product's blog id.
                LinkTypes.Article -> {
                    //
                    // Create a new intent to open another ArticleActivity
                    //
                    val extras = Bundle().apply {
                        putBoolean("should_send_ga", true)
                        putString("arg_article_url", uri.toString())
                        putInt("arg_article_blogid", product.blogId)
                        // These analytics labels are written to the shared
                        // FirebaseAnalyticsBundle, not to the extras. The next screen's view is
                        // attributed to this drop as an internal link, with this product's URL as
                        // the third source.
                        FirebaseAnalyticsBundle.source1 = Source1Label.Drop.label
                        FirebaseAnalyticsBundle.source2 = Source2Label.InternalLink.label
                        FirebaseAnalyticsBundle.source3 = product.links.self.url
                    }

                    val nextActivityIntent = Intent(
                        activity,
                        ArticleActivity::class.java
                    ).apply {
                        putExtras(extras)
                    }
                    startActivity(nextActivityIntent)
                }
                // Drop links open DropProductPageActivity with the same source labels set for the
                // next screen's view.
                LinkTypes.Drop -> {
                    val intent = Intent(
                        requireContext(),
                        DropProductPageActivity::class.java
                    )
                    val bundle = Bundle().apply {
                        putString("arg_article_url", uri.toString())
                        FirebaseAnalyticsBundle.source1 = Source1Label.Drop.label
                        FirebaseAnalyticsBundle.source2 = Source2Label.InternalLink.label
                        FirebaseAnalyticsBundle.source3 = product.links.self.url
                    }
                    intent.putExtras(bundle)
                    startActivity(intent)
                }
                // Links starting with "http" in any case (so https as well) open in a custom tab
                // colored with common_background when a custom-tabs package is found. Other links,
                // and the case where no such package exists, go to openOtherUri.
                LinkTypes.External, LinkTypes.Invalid -> {
                    if (uri.toString().startsWith("http", true)) {


                        val intentBuilder = CustomTabsIntent.Builder().setToolbarColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.common_background
                            )
                        ).build()

                        val customTabsPackageName =
                            CustomTabsHelper.getPackageNameToUse(requireContext())
                        if (customTabsPackageName != null) {
                            intentBuilder.intent.apply {
                                setPackage(
                                    CustomTabsHelper.getPackageNameToUse(
                                        requireContext()
                                    )
                                )
                            }
                            intentBuilder.launchUrl(requireContext(), uri)
                        } else {
                            HBUtil.openOtherUri(uri.toString(), requireContext())
                        }

                    } else {
                        HBUtil.openOtherUri(uri.toString(), requireContext())
                    }

                }
                // OpenInApp links open GenericResponseActivity on the URL after the same source
                // labels are set.
                LinkTypes.OpenInApp -> {
                    val intent = Intent(
                        activity,
                        GenericResponseActivity::class.java
                    )
                    intent.putExtra("ARG_URL", uri.toString())

                    FirebaseAnalyticsBundle.source1 = Source1Label.Drop.label
                    FirebaseAnalyticsBundle.source2 = Source2Label.InternalLink.label
                    FirebaseAnalyticsBundle.source3 = product.links.self.url

                    startActivity(intent)
                }
                else -> {
                }
            }
        }


    }

    // Lazily looks up a view of the fragment's layout
    fun <T : View> Fragment.bind(res: Int): Lazy<T> =
        lazy { requireView().findViewById<T>(res) }

    /**
     * Argument keys for the bundle given to TradingPostReportDialog in setProductDetail.
     */
    companion object {
        val ARG_PRODUCT_URL: String = "arg_product_url"
        val ARG_SELECTED_REGION_KEY: String = "arg_selected_region_key"
        val ARG_PRODUCT_TITLE: String = "arg_product_title"
        val ARG_PRODUCT_RELEASE_DATE: String = "arg_product_release_date"
    }
}
