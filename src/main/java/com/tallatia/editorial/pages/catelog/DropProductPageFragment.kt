/*
 * Shows one drop product page: it reads the article URL from the fragment arguments, asks
 * DropClient for the product detail, and the response callback fills the views, logs a "view_post"
 * analytics event and rebuilds the options menu. The stored dropProduct is shared state that the
 * share item, gallery adapter, calendar flow and report email all read, so these only work once a
 * successful response has arrived. onAttach must run first because it sets the client, Glide
 * manager, regions and the screen facts used to pick image sizes. Further features are a swipeable
 * image gallery with arrow buttons, an add-to-calendar flow behind a runtime permission that
 * counts same-titled events before and after insertion, a report popup or bottom sheet that opens
 * an email, and navigation to the where-to-buy and in-the-news screens.
 */
package com.tallatia.editorial.pages.catelog

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.CalendarContract
import android.text.TextUtils
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatDialog
import androidx.core.content.ContentResolverCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quarelix.android.common.trim100
import com.quarelix.android.common.views.ArticleGalleryViewPager
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.ShareArticleBottomSheetDialogFragment
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropProduct
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.quarelix.android.zensatix.drop.responses.models.DropWhereToBuy
import com.quarelix.android.zensatix.regions.RegionOption
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.iid.FirebaseInstanceId
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.Medium
import com.zensatix.sdk.api.model.hbeditorial.MediumDetail

import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import org.joda.time.format.DateTimeFormat

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Builds the view once and keeps it in dropProductPageView, so popping back to this fragment
 * reuses the filled page instead of requesting it again.
 */
class DropProductPageFragment : KodeinAwareFragment() {
    companion object {
        /**
         * Key passed as true in the bundle for DropInTheNewsFragment when the in-the-news button
         * opens it.
         */
        const val ARG_DROP_UPDATE_TITLE = "ARG_DROP_UPDATE_TITLE"

        private val TAG = DropProductPageFragment::class.java.simpleName
        /**
         * Request code used when launching the calendar insert screen; onActivityResult matches it
         * to re-count the calendar events afterwards.
         */
        val ADD_TO_CALENDAR_REQUESTCODE = 11001

        /**
         * Menu item id of the share action that onCreateOptionsMenu adds and onOptionsItemSelected
         * handles.
         */
        const val SHARE_ITEM_ID = 0

        @JvmStatic
        fun getInstance(b: Bundle): DropProductPageFragment {
            val fragment = DropProductPageFragment()
            fragment.arguments = b
            return fragment
        }
    }

    /**
     * Created fresh in each onAttach; onCreateView uses it for the single product request.
     */
    lateinit var dropClient: DropClient
    lateinit var languageResolvedFromBlogId: RegionOption
    internal var dropProductPageView: View? = null
    /**
     * Null until the callback receives a successful response with a product; the share item,
     * gallery adapter, calendar code and report email all depend on it being set.
     */
    private var dropProduct:DropProduct? = null
    lateinit var glideRequestManager: RequestManager
    lateinit var selectedRegion: RegionOption
    /**
     * Request code for the calendar permission request, checked in onRequestPermissionsResult.
     */
    private val REQUEST_CALENDAR_PERMISSIONS = 1

    /**
     * Event length in milliseconds: 30 minutes × 60 seconds × 1000 = 1,800,000, added to the start
     * time to get the end time.
     */
    private val MINUTES_IN_MILLSEC_30: Int = 1800000
    /**
     * Calendar event titles matching the product title, collected just before the insert screen is
     * opened.
     */
    private val existingEventList = ArrayList<String>()
    /**
     * The same matching titles counted again after the calendar screen returns; a larger count
     * here than in existingEventList means an event was added.
     */
    private val afterAddToCalendarList = ArrayList<String>()
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Filled from the product's in-the-news link in the callback; it stays empty if the button is
     * tapped before the response arrives.
     */
    internal var inTheNewsUrl:String = ""

    /**
     * Wi-Fi state, tablet flag and screen width are read once in onAttach and then drive
     * getImageUrlByScreenSize.
     */
    internal var isOnWifi = false
    var isTablet = false
    internal var screenWidth = 0

    /**
     * Holds the URL read from the arguments; it is only replaced when the argument exists.
     */
    var articleUrl:String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isOnWifi = Connectivity.isConnectedWifi(context)
        isTablet = HBUtil.isTablet(context)
        screenWidth = context.resources.displayMetrics.widthPixels

        // One request manager bound to the attach context, reused by every gallery page.
        this.glideRequestManager = Glide.with(context)

        // selectedRegion supplies the Region line of the report email.
        this.selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // A missing argument makes this non-null cast throw, so callers must always provide the
        // region.
        this.languageResolvedFromBlogId = requireArguments().getSerializable("arg_article_regoion") as RegionOption
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        dropClient = DropClient()

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated and the request sent only on the first call; later calls hand
        // back the same cached view, unless the callback cleared it.
        if (dropProductPageView == null) {
            dropProductPageView = inflater.inflate(R.layout.drop_product_page_fragment, container, false)

            arguments?.let { arg ->
                if (arg.getString("arg_article_url") != null) {
                    articleUrl = arg.getString("arg_article_url")
                    // The response is handled asynchronously by dropProductResponseCallback, which
                    // may fire after the view is gone.
                    dropClient.getDropsProductDetailByLink(articleUrl?:"", dropProductResponseCallback)
                }
            }
        }
        return dropProductPageView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let {
            // Applies the tablet widths for the current orientation; it needs the view, so it
            // cannot run before onCreateView returns.
            setupWithOrientation(it.resources.configuration.orientation)
        }
        // Enables onCreateOptionsMenu, which shows the share item only after the product is
        // loaded.
        setHasOptionsMenu (true)
        // The report link works even before the product arrives, but the email body reads
        // dropProduct.
        setupReportProduct()


    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.article_page_menu, menu)

        // Clearing right after inflating removes the shared article menu, so the only possible
        // item is the share action added below.
        menu.clear()
        activity?.let { activity ->
            dropProduct?.let {
                // Added only when dropProduct is set; the callback calls invalidateOptionsMenu so
                // this runs again after loading.
                val item = menu.add(Menu.NONE, SHARE_ITEM_ID, Menu.NONE, "Share")
                item?.setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_share))
                item?.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            SHARE_ITEM_ID -> {
                dropProduct?.let {
                    val bundle = Bundle()
                    bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_TITLE, it.title)
                    bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_POST_LINK, it.links.self.url)
                    // Combines the two visible texts, for example a formatted date followed by
                    // "(US)", into the release line of the share sheet.
                    bundle.putString(ShareArticleBottomSheetDialogFragment.ARG_PRODUCT_RELEASE_DATE, "${view!!.findViewById<TextView>(R.id.productReleaseDate)?.text} ${view!!.findViewById<TextView>(R.id.productReleaseCountry).text}")
                    val shareDialog = ShareArticleBottomSheetDialogFragment.getInstance(bundle)
                    activity?.supportFragmentManager?.let { fragmentManager ->
                        shareDialog.show(fragmentManager.beginTransaction(), "share")
                    }
                }
                // The share item counts as handled even when dropProduct is still null, in which
                // case nothing opens.
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the tablet widths when the orientation changes without recreating the
        // fragment.
        setupWithOrientation(newConfig.orientation)
    }


    override fun onResume() {
        super.onResume()
        // Sets the title again on every resume, since other screens opened over this one may
        // change it.
        activity?.title = "Drop"
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Only the first result is checked; in the requested array that entry is READ_CALENDAR.
        if (requestCode == REQUEST_CALENDAR_PERMISSIONS && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            addToCalendar()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == ADD_TO_CALENDAR_REQUESTCODE) {
            // Re-counts the matching events after the calendar screen returns, so the before and
            // after lists can be compared.
            getCalendarStatusAfter()
            activity?.let { activity ->
                dropProduct?.let {
                    isCalEventAdded()
                }
            }
        }
        // Restores the gallery to the page index returned in the result extra, defaulting to page
        // 0.
        if (requestCode == 6 && resultCode == 10010) {
            data?.let {
                val currentPosition = it.getIntExtra("arg_gallery_last_position", 0)
                view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.setCurrentItem(currentPosition)
            }
        }

    }
    /**
     * Returns true when the object or any of its four lists is null, or when all four lists are
     * empty; for example one raffle and no other stores gives false, so the button is shown.
     */
    private fun isStoresEmpty(dropWhereToBuy: DropWhereToBuy?): Boolean{
        return dropWhereToBuy == null || dropWhereToBuy.raffleList == null || dropWhereToBuy.physicalStoreList == null ||
                dropWhereToBuy.onlineStoreList == null || dropWhereToBuy.marketplaceList == null || (dropWhereToBuy.marketplaceList.isEmpty() && dropWhereToBuy.raffleList.isEmpty() && dropWhereToBuy.onlineStoreList.isEmpty() && dropWhereToBuy.physicalStoreList.isEmpty())
    }

    /**
     * True only when more same-titled events exist after the insert screen than before it; with 1
     * before and 2 after it returns true.
     */
    protected fun isCalEventAdded(): Boolean {
        return afterAddToCalendarList.size > existingEventList.size
    }

    /**
     * Builds the tablet report popup from the same layout as the bottom sheet; each option
     * dismisses the popup and opens an email whose subject carries that option's string.
     */
    protected fun getPopupWindow(): PopupWindow {
        // Without an activity there is no layout, yet requireActivity on the next lines still
        // needs one, so this is called only from the tablet click path where an activity was
        // checked.
        val layout = if (activity != null) activity!!.layoutInflater.inflate(R.layout.drop_report_product_dialog, null) else null
        val additionView = layout?.findViewById<TextView>(R.id.drop_addition_info)
        val incorrectView = layout?.findViewById<TextView>(R.id.drop_incorrect_info)
        layout?.background = ContextCompat.getDrawable(requireActivity(), R.drawable.popup_window_background)
        val window = PopupWindow(
                layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        additionView?.setOnClickListener {
            window.dismiss()
            sendEmail(getString(R.string.drop_addition_info))
        }
        incorrectView?.setOnClickListener {
            window.dismiss()
            sendEmail(getString(R.string.drop_incorrect_info))
        }
        return window
    }

    /**
     * Single callback for the product request; it fills every field of the page and decides which
     * optional parts stay visible.
     */
    private val dropProductResponseCallback = object : Callback<DropProductResponse> {
        override fun onResponse(call: Call<DropProductResponse>, response: Response<DropProductResponse>) {
            // Responses arriving after the fragment has detached are dropped.
            // Without a view, the cached page is discarded so the next onCreateView loads it again.
            if (view == null) {
                // Clearing the cache makes the next onCreateView inflate a fresh layout and send
                // the request again.
                dropProductPageView = null
                return
            }
            // No work is done when the fragment has no activity, and no error dialog is shown in
            // that case.
            activity?.let { activity ->
                if (response.isSuccessful && response.body() != null) {
                    // A body without a product returns here, leaving the loading circle visible
                    // and the menu unchanged.
                    dropProduct = response.body()?.product ?: return


                    dropProduct?.let { product ->
                        //track viewing of post with session params
                        val bundle = Bundle()
                        // Each analytics value goes through trim100 before being stored in the
                        // bundle.
                        bundle.putString("post_id", product.productId.toString().trim100())
                        bundle.putString("blog_id", product.blogId.toString().trim100())
                        bundle.putString("language", AppConfig.languageMap.get(product.blogId).trim100())
                        bundle.putString("title", product.title.trim100())
                        bundle.putString("link", product.links.self.url.trim100())
                        bundle.putString("source_1", FirebaseAnalyticsBundle.source1.trim100())
                        bundle.putString("source_2", FirebaseAnalyticsBundle.source2.trim100())
                        bundle.putString("source_3", FirebaseAnalyticsBundle.source3.trim100())
                        bundle.putString("tags", "")
                        bundle.putString("category", groupByName(product.links.categories).trim100())
                        bundle.putString("category_link", groupByLink(product.links.categories).trim100())
                        bundle.putString("post_type", product.postType.trim100())
                        // Debug log of each key with its position among the bundle keys, for
                        // example "0. key= post_id; value= ...".
                        for (key in bundle.keySet()) {
                            Log.d(TAG, bundle.keySet().indexOf(key).toString() + ". key= " + key + "; value= " + bundle.get(key))
                        }
                        firebaseAnalytics.logEvent("view_post", bundle)
                        // Runs only after logEvent, so the three source values read above are part
                        // of this event.
                        FirebaseAnalyticsBundle.reset()

                        inTheNewsUrl = product.links.inTheNewsLink.url

                        // The gallery is set up only when attachments exist, because the adapter
                        // and the arrows read their count.
                        if (product.embedPayload.attachments != null && product.embedPayload.attachments.isNotEmpty()) {
                            setupGallery()
                        }

                        view!!.findViewById<TextView>(R.id.productTitle)?.let {
                            it.text = product.title
                        }

                        if(!AppConfig.isZensaTix) {
                            // Non-ZensaTix builds swap the title font; ZensaTix builds keep the
                            // layout's font.
                            val typeface = ResourcesCompat.getFont(activity, R.font.hypebae_josefinsans_semibold)
                            view!!.findViewById<TextView>(R.id.productTitle).typeface = typeface
                        }

                        // Without an exact date the loose expected-release text is shown and the
                        // calendar button is hidden, since a reminder needs a parseable date.
                        if (product.releaseDateObject.date == null) {
                            view!!.findViewById<TextView>(R.id.productReleaseDate)?.let {
                                it.text = product.expectedReleaseDate
                            }
                            view!!.findViewById<ImageButton>(R.id.addToCalButton)?.visibility = View.GONE
                        } else {
                            view!!.findViewById<TextView>(R.id.productReleaseDate)?.let {
                                it.text = getFormattedTime(product.releaseDateObject.date)
                            }

                            // With an exact date the button is still hidden if the release day is
                            // before today.
                            setupAddToCalButton()
                        }

                        if (product.releaseDateObject.country == null) {
                            view!!.findViewById<TextView>(R.id.productReleaseCountry)?.visibility = View.GONE
                        } else {
                            view!!.findViewById<TextView>(R.id.productReleaseCountry)?.let {
                                // The country is wrapped in brackets, for example "US" becomes
                                // "(US)".
                                it.text = String.format("(%s)", product.releaseDateObject.country)
                            }
                        }

                        if (product.priceObject == null) {
                            // Without a price object only the currency field shows "N/A"; the
                            // price field keeps its layout text.
                            view!!.findViewById<TextView>(R.id.productPriceCurrency).text = "N/A"
                        } else {
                            view!!.findViewById<TextView>(R.id.productPriceCurrency).text = product.priceObject.productCurrency
                            // The stored price is divided by 100 before display, so a stored 15000
                            // becomes 150.
                            view!!.findViewById<TextView>(R.id.productPrice).text = (dropProduct!!.priceObject.productPrice / 100).toString()
                        }

                        view!!.findViewById<TextView>(R.id.productColor)?.let {
                            it.text = if (TextUtils.isEmpty(product.color)) "N/A" else product.color
                        }

                        view!!.findViewById<TextView>(R.id.productDesc)?.let {
                            // The trim removes every character up to and including space from both
                            // ends, so leading and trailing whitespace and control characters
                            // disappear.
                            it.text = if (!TextUtils.isEmpty(product.description)) product.description.trim { it <= ' ' } else "N/A"
                        }

                        // With no stores the button is hidden and the scroll content's bottom
                        // padding, which leaves room for it, is removed.
                        if (isStoresEmpty(product.dropWhereToBuy)) {
                            view!!.findViewById<TextView>(R.id.whereToBuyButton)?.visibility = View.GONE
                            view!!.findViewById<LinearLayout>(R.id.scrollviewRootLayout).setPadding(0, 0, 0, 0)
                        } else {
                            setWhereToBuyButton(product)
                        }

                        // The in-the-news button is always wired; it uses the URL saved a few
                        // lines above.
                        setInTheNewsButton()

                        if (TextUtils.isEmpty(product.credit)) {
                            view!!.findViewById<LinearLayout>(R.id.creditLayout)?.visibility = View.GONE
                        } else {
                            view!!.findViewById<TextView>(R.id.productImageCredit)?.let {
                                it.text = product.credit
                            }
                        }


                        // A missing source link hides the whole source row instead of showing an
                        // empty name.
                        if(product.links.sourceLink != null) {
                            setProductSource(product.links.sourceLink)
                        }else {
                            view!!.findViewById<LinearLayout>(R.id.sourceLayout)?.visibility = View.GONE
                        }
                        // The loading overlay is hidden only once every field above has been
                        // filled.
                        view!!.findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE

                        // Rebuilds the menu so onCreateOptionsMenu sees dropProduct and adds the
                        // share item.
                        activity.invalidateOptionsMenu()
                    }
                } else {
                    // An unsuccessful status or an empty body shows the error dialog, whose
                    // positive action leaves this screen.
                    showAlertDialog()
                }
            }
        }

        override fun onFailure(call: Call<DropProductResponse>, t: Throwable) {
            // Network or parsing failures get the same dialog; unlike onResponse, there is no
            // check for a detached view here.
            showAlertDialog()
        }
    }

    /**
     * Sets the adapter first, because setupSliderNavigation reads its count, then refreshes the
     * arrows on every page change.
     */
    private fun setupGallery() {
        view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.adapter = ViewPagerAdapter()
        // The arrows start in the state for the pager's current item, which is page 0 on a new
        // adapter.
        setupSliderNavigation(view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager).currentItem)
        view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)?.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                //Nothing to deal with
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                //Nothing to deal with
            }

            override fun onPageSelected(position: Int) {
                setupSliderNavigation(position)
            }

        }
        )
    }

    /**
     * Builds a timestamped PNG path in the app's external pictures folder, starts an asynchronous
     * Glide load that writes the bitmap there, and returns a FileProvider URI for the file at
     * once; null is returned without a context or when the URI cannot be made.
     */
    fun getImageUri(imageUrl: String): Uri? {
        context?.let { context ->
            try {
                // The millisecond timestamp gives each call its own file name, so earlier shares
                // are not overwritten.
                val imageFile = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image" + System.currentTimeMillis() + ".png")
                Glide.with(context).asBitmap().load(imageUrl).into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val fileOut = FileOutputStream(imageFile)
                        resource.compress(Bitmap.CompressFormat.PNG, 100, fileOut)
                        fileOut.close()
                    }

                    // When the target is cleared, any bitmap placeholder is written to the same
                    // file; this cast assumes the placeholder is a BitmapDrawable.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        if(placeholder != null) {
                            val bitmap = (placeholder as BitmapDrawable).bitmap
                            val fileOut = FileOutputStream(imageFile)
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOut)
                            fileOut.close()
                        }
                    }
                })
                // FileProvider throws IllegalArgumentException when the file lies outside the
                // provider's configured paths; the catch below turns that into a toast.
                return FileProvider.getUriForFile(context, "com.hypebae.editorial.ZoomedImageActivity", imageFile)

            } catch (e: IllegalArgumentException) {
                Toast.makeText(context, resources.getString(R.string.fail_save_image), Toast.LENGTH_SHORT).show()
            }
        }
        return null
    }

    /**
     * Gallery pages come straight from dropProduct's attachments, so the adapter must only be set
     * after the product has loaded.
     */
    protected inner class ViewPagerAdapter : PagerAdapter() {

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = LayoutInflater.from(container.context).inflate(R.layout.item_gallery_no_zoom, container, false)
            val holder = ItemViewHolder(view)

            // Each page is built fresh for its position and added to the container, and the same
            // view is returned as the page key for isViewFromObject.
            val item = holder.setItem(dropProduct!!.embedPayload.attachments[position], position)

            container.addView(item)
            return item
        }

        override fun getCount(): Int {
            return dropProduct!!.embedPayload.attachments.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Removes the view that instantiateItem returned, since the key object is the page
            // view itself.
            container.removeView(obj as View)
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        inner class ItemViewHolder(

                var itemView: View) {

            var itemImageView: ImageView = itemView.findViewById(R.id.imageView)

            /**
             * Loads the size picked by getImageUrlByScreenSize, or an empty string when none
             * exists, fitted inside the image view and cached on disk, with the 3:2 placeholder
             * while loading and on error.
             */
            fun setItem(medium: Medium, position: Int): View {
                glideRequestManager
                        .asBitmap()
                        .load(getImageUrlByScreenSize(medium.mediumDetail) ?: "")
                        .apply(RequestOptions()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(resources.getDrawable(R.drawable.ic_placeholder_3x2, null))
                                .error(resources.getDrawable(R.drawable.ic_placeholder_3x2, null)))
                        .into(itemImageView)

                // The listener is empty, so taps on a gallery image do nothing.
                itemImageView.setOnClickListener { }

                return itemView
            }
        }
    }

    /**
     * Tablets get a popup anchored near the report link; every other device gets the same two
     * options in a bottom sheet.
     */
    protected fun setupReportProduct() {
        view!!.findViewById<TextView>(R.id.reportIncorrectInfo)?.let { textView ->
            textView.setOnClickListener { v ->
                if (activity != null && isTablet == true) {
                    val anchorRect = Rect()
                    v.getDrawingRect(anchorRect)
                    (v.parent as ViewGroup).offsetDescendantRectToMyCoords(v, anchorRect)
                    val popupWindow = getPopupWindow()
                    popupWindow.isOutsideTouchable = true
                    val layout = view!!.findViewById<LinearLayout>(R.id.contentLayout)
                    // The popup is placed at the window's bottom-start, inset horizontally by the
                    // content layout's left padding and raised by twice the tapped view's height.
                    popupWindow.showAtLocation(v, Gravity.BOTTOM or Gravity.START, layout.paddingLeft, v.measuredHeight * 2)
                } else {
                    val dialog = BottomSheetDialog(requireActivity())
                    getReportDialog(dialog).show()
                }
            }
        }
    }

    /**
     * Inflates the two report options into the given dialog; each one dismisses the dialog before
     * opening the email so the sheet is not left behind.
     */
    protected fun getReportDialog(dialog: AppCompatDialog): AppCompatDialog {
        val layout = requireActivity().layoutInflater.inflate(R.layout.drop_report_product_dialog, null)
        val additionView = layout.findViewById<TextView>(R.id.drop_addition_info)
        val incorrectView = layout.findViewById<TextView>(R.id.drop_incorrect_info)

        // On tablets the dialog window gets a rounded background; a dialog without a window keeps
        // its default.
        if (activity != null && isTablet == true && dialog.window != null) {
            dialog.window!!.setBackgroundDrawable(ContextCompat.getDrawable(requireActivity(), R.drawable.general_round_bg))
        }

        additionView.setOnClickListener {
            dialog.dismiss()
            sendEmail(getString(R.string.drop_addition_info))
        }
        incorrectView.setOnClickListener {
            dialog.dismiss()
            sendEmail(getString(R.string.drop_incorrect_info))
        }
        // The content is set last, after the listeners are attached, and the caller is left to
        // show the dialog.
        dialog.setContentView(layout)
        return dialog
    }

    /**
     * Shows the unknown-issue message; the positive action pops the back stack and so leaves this
     * page.
     */
    protected fun showAlertDialog() {
        context?.let { context ->
            val alertDialog = CustomDialog(context)
                    .withPositiveAction { _ -> fragmentManager?.popBackStack() }
            alertDialog.show(message = context.getString(R.string.experience_unknown_issue))
        }
    }

    protected fun sendEmail(emailTitle: String) {
        // Security patch level only exists from API 23 (M), so older devices report just the
        // release string.
        @SuppressLint("DefaultLocale") val versionName = when (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            true -> Build.VERSION.RELEASE
            else -> String.format("%s %s", Build.VERSION.RELEASE, Build.VERSION.SECURITY_PATCH)
        }

        val emailAddress = getString(R.string.app_report_bug_email)

        // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the address
        // goes in EXTRA_EMAIL.
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.data = Uri.parse("mailto:")
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf<String>(emailAddress))
        intent.putExtra(Intent.EXTRA_SUBJECT, String.format("%s APP: %s", getString(R.string.hb_app_name), emailTitle))
        // The body repeats the visible title and release date, the product link, device and app
        // details, region, Play services code and the Firebase instance token; it dereferences
        // dropProduct, so it needs a loaded product.
        val text = String.format("Product name: %s\n"
                + "Product release date: %s\n\n"
                + "Product link: %s\n\n\n\n\n\n"
                + "%s\n\n"
                + "Device info: %s %s (%s)\n"
                + "App version: %s (%d)\n"
                + "Region: %s\n"
                + "Google Play Service version: %s\n"
                + "Token: %s\n"
                + "---",
                view!!.findViewById<TextView>(R.id.productTitle).text,
                view!!.findViewById<TextView>(R.id.productReleaseDate).text,
                dropProduct!!.links.self.url,
                getString(R.string.contact_us_technical_info_description),
                Build.MANUFACTURER,
                Build.MODEL,
                versionName,
                "3.3.4",
                2197,
                selectedRegion.key,
                GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE,
                FirebaseInstanceId.getInstance().token
        )
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // Starts a chooser titled with the addition-info string whichever option was picked.
        startActivity(Intent.createChooser(intent, getString(R.string.drop_addition_info)))
    }

    /**
     * Tablets pick extra-large only on Wi-Fi with a screen wider than 1080 px and large otherwise;
     * phones pick medium on Wi-Fi wider than 720 px and small otherwise, so a 1080 px phone on
     * Wi-Fi gets medium; any missing level yields null.
     */
    protected fun getImageUrlByScreenSize(mediumDetail: MediumDetail?): String? {
        return when (isTablet) {
            true ->
                // Get Large image sizes
                if (isOnWifi && screenWidth > 1080) {
                    mediumDetail?.sizes?.xLargeSize?.sourceUrl
                } else {
                    mediumDetail?.sizes?.largeSize?.sourceUrl
                }
            false ->
                // Get medium image sizes
                if (isOnWifi && screenWidth > 720) {
                    mediumDetail?.sizes?.mediumSize?.sourceUrl
                } else {
                    mediumDetail?.sizes?.smallSize?.sourceUrl
                }
        }
    }

    protected fun setWhereToBuyButton(dropProduct: DropProduct) {
        val arguments = this.arguments
        // The product's store lists are handed to DropEventAction before the button is wired; the
        // opened screens receive only the product link in their bundle.
        DropEventAction.getInstance().saveWheretoBuy(dropProduct.dropWhereToBuy)

        view!!.findViewById<TextView>(R.id.whereToBuyButton)?.let { textView ->
            textView.setOnClickListener {
                val bundle = Bundle()
                bundle.putString("ARG_PRODUCT_LINK", dropProduct.links.self.url)

                if (isTablet == true) {
                    // Tablets show the stores in a dialog owned by this fragment's child manager,
                    // so this page stays visible underneath.
                    DropWhereToBuyDialog.getInstance(bundle).show(childFragmentManager, "#buy")
                } else {
                    // Phones replace the main content with the full-screen store list and add it
                    // to the back stack, so Back returns here.
                    val fragment = DropWhereToBuyV2.newInstance(bundle)
                    activity?.let {
                        it.supportFragmentManager?.beginTransaction()
                                ?.replace(R.id.main_content, fragment, "wheretobuy")
                                ?.addToBackStack("whereToBuy")
                                ?.commit()
                    }
                }
                this.arguments
            }
        }
    }

    /**
     * Opens the in-the-news page on the back stack with the saved URL and the flag that asks it to
     * update the title.
     */
    protected fun setInTheNewsButton() {
        view!!.findViewById<TextView>(R.id.in_the_news_button).setOnClickListener {
            val arguments = this.arguments
            val bundle = Bundle()
            bundle.putString("ARG_URL",inTheNewsUrl)
            bundle.putBoolean(ARG_DROP_UPDATE_TITLE, true)
            val fragment = DropInTheNewsFragment.getInstance(bundle)
            activity?.let {
                it.supportFragmentManager?.beginTransaction()
                        ?.replace(R.id.main_content, fragment, "inthenews")
                        ?.addToBackStack("inTheNews")
                        ?.commit()
            }
            this.arguments
        }
    }

    private fun setupSliderNavigation(position: Int) {

        // With a single image both arrows slide out by their own width and fade out, since there
        // is nowhere to move.
        if (view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)!!.adapter!!.count == 1) {
            view!!.findViewById<ImageView>(R.id.leftNavButton).animate().translationX(-view!!.findViewById<ImageView>(R.id.leftNavButton).width.toFloat()).alpha(0f)
            view!!.findViewById<ImageView>(R.id.rightNavButton).animate().translationX(view!!.findViewById<ImageView>(R.id.rightNavButton).width.toFloat()).alpha(0f)

        } else if (position == 0) {
            view!!.findViewById<ImageView>(R.id.leftNavButton).animate().translationX(-view!!.findViewById<ImageView>(R.id.leftNavButton).width.toFloat()).alpha(0f)
            view!!.findViewById<ImageView>(R.id.rightNavButton).animate().translationX(0f).alpha(1f)
        } else if (position == view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager).adapter!!.count - 1) {
            view!!.findViewById<ImageView>(R.id.rightNavButton).animate().translationX(view!!.findViewById<ImageView>(R.id.rightNavButton).width.toFloat()).alpha(0f)
            view!!.findViewById<ImageView>(R.id.leftNavButton).animate().translationX(0f).alpha(1f)
        } else {
            view!!.findViewById<ImageView>(R.id.leftNavButton).animate().translationX(0f).alpha(1f)
            view!!.findViewById<ImageView>(R.id.rightNavButton).animate().translationX(0f).alpha(1f)
        }

        // Listeners capture this call's position and are replaced on each page change; steps are
        // clamped, so on page 0 the left arrow stays on page 0.
        view!!.findViewById<ImageView>(R.id.leftNavButton).setOnClickListener {
            view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager)!!.setCurrentItem(if (position > 0) position - 1 else position)
        }
        view!!.findViewById<ImageView>(R.id.rightNavButton).setOnClickListener {
            // On the last page, for example position 4 of 5, the step stays at 4 instead of going
            // past the end.
            view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager).setCurrentItem(if (position < view!!.findViewById<ArticleGalleryViewPager>(R.id.articleGalleryViewPager).adapter!!.count - 1) position + 1 else position)
        }

    }

    /**
     * Re-counts calendar events whose title equals the product title, ignoring case, so the result
     * can be compared with existingEventList.
     */
    protected fun getCalendarStatusAfter() {
        afterAddToCalendarList.clear()
        val CALENDAR_PROJECTION = arrayOf<String>(CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE)

        val uri = CalendarContract.Events.CONTENT_URI
        // All events are read with no selection; matching is done by title in the loop below, and
        // only the first projected column, the title, is used.
        val cursor = ContentResolverCompat.query(requireActivity().contentResolver, uri, CALENDAR_PROJECTION, null, null, null, null as android.os.CancellationSignal?)

        if (cursor != null) {
            // loop over cursors to find if matching event has already been added to calendar
            while (cursor.moveToNext()) {
                // Nothing is counted while dropProduct or its title is null.
                if (dropProduct != null && dropProduct!!.title != null && cursor.getString(0) != null && cursor.getString(0).equals(dropProduct!!.title, ignoreCase = true)) {
                    afterAddToCalendarList.add(cursor.getString(0))
                }
            }
            cursor.close()

        }
    }

    /**
     * Only tablets adjust here: landscape uses the fixed tablet width with bottom padding only,
     * while other orientations use the full screen width with side and bottom margins.
     */
    protected fun setupWithOrientation(orientation: Int) {
        if (isTablet == true) {

            // The tablet title size is applied in both orientations before the width changes.
            view!!.findViewById<TextView>(R.id.productTitle).setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.article_title_size_tablet))

            when (orientation) {
                Configuration.ORIENTATION_LANDSCAPE -> {
                    view!!.findViewById<LinearLayout>(R.id.contentLayout)?.let {
                        it.layoutParams?.let {
                            it.width = resources.getDimension(R.dimen.media_content_width_tablet).toInt()
                        }
                    }
                    view!!.findViewById<LinearLayout>(R.id.contentLayout).setPadding(0, 0, 0, resources.getDimension(R.dimen.general_layout_margin).toInt())
                    val mediaGallery = view!!.findViewById<View>(R.id.imageGallery)
                    // The gallery gets the same fixed width as the content, so image and text line
                    // up in landscape.
                    mediaGallery.layoutParams.width = resources.getDimension(R.dimen.media_content_width_tablet).toInt()
                }

                else -> {
                    view!!.findViewById<LinearLayout>(R.id.contentLayout)?.let {
                        it.layoutParams?.let {
                            it.width = resources.displayMetrics.widthPixels
                        }
                    }
                    view!!.findViewById<LinearLayout>(R.id.contentLayout).setPadding(resources.getDimension(R.dimen.general_layout_margin).toInt(), 0, resources.getDimension(R.dimen.general_layout_margin).toInt(), resources.getDimension(R.dimen.general_layout_margin).toInt())
                    val mediaGallery = view!!.findViewById<View>(R.id.imageGallery)
                    val params = mediaGallery.layoutParams
                    // Changing the width on the existing params object has effect only once the
                    // view lays out again.
                    params.width = resources.displayMetrics.widthPixels
                }
            }
        }
    }

    /**
     * Hides the button when the release day is before today; otherwise a tap adds the event at
     * once if both calendar permissions are held, or requests them first.
     */
    protected fun setupAddToCalButton() {
        // Midnight of the release day in the device time zone, because toCalendar is false.
        val calendar = getOffsetCalendarByDeviceTimeZone(dropProduct?.releaseDateObject?.date, false)
        val date = "yyyy-MM-dd'T'HH:mm:ss"
        val cal = Calendar.getInstance(TimeZone.getDefault())
        // Today's date at 00:00 in the device zone; the month is padded to two digits and the day
        // is not, which the parser still reads.
        val now = cal.get(Calendar.YEAR).toString() + "-" + String.format("%02d", cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + "T00:00:00"
        val nowTime = SimpleDateFormat(date, Locale.ENGLISH)
        nowTime.timeZone = TimeZone.getDefault()
        try {
            // The parse result replaces cal's time; on ParseException cal keeps the current
            // moment.
            cal.time = nowTime.parse(now) ?: Date()
        } catch (e: ParseException) {
            Log.d(TAG, e.toString())
            e.printStackTrace()
        }

        if (calendar != null) {
            // A release today keeps the button, since both midnights are equal and not greater; a
            // release yesterday hides it.
            if (cal.timeInMillis > calendar.timeInMillis) {
                view!!.findViewById<ImageButton>(R.id.addToCalButton)?.let {
                    it.visibility = View.GONE
                }
                return
            }
        }

        view!!.findViewById<ImageButton>(R.id.addToCalButton)?.let {
            it.setOnClickListener {
                activity?.let { activity ->
                    val permissions = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
                    val canAddEvent = ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED &&
                            ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED
                    if (canAddEvent) {
                        addToCalendar()

                    } else {
                        // The answer arrives in onRequestPermissionsResult, which calls
                        // addToCalendar when the first permission is granted.
                        requestPermissions(permissions, REQUEST_CALENDAR_PERMISSIONS)
                    }
                }
            }
        }
    }

    /**
     * Records the matching events before opening the insert screen, then launches it for the
     * release day at 09:00 local time.
     */
    protected fun addToCalendar() {
        // toCalendar defaults to true, so the event starts at 09:00 device time on the release
        // day.
        val nextHour = getOffsetCalendarByDeviceTimeZone(dropProduct?.releaseDateObject?.date)
        existingEventList.clear()

        val CALENDAR_PROJECTION = arrayOf<String>(CalendarContract.Events.TITLE, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.EVENT_TIMEZONE)

        val uri = CalendarContract.Events.CONTENT_URI
        // The non-null assertion throws if the provider returns no cursor.
        val cursor = ContentResolverCompat.query(requireActivity().contentResolver, uri, CALENDAR_PROJECTION, null, null, null, null as android.os.CancellationSignal?)!!

        // loop over cursors to find if matching event has already been added to calendar
        while (cursor.moveToNext()) {
            // Case-insensitive title matches are counted; an empty title matches nothing.
            if ((dropProduct!!.title != null && dropProduct!!.title.length != 0) && cursor.getString(0) != null && cursor.getString(0).equals(dropProduct!!.title, ignoreCase = true)) {
                existingEventList.add(cursor.getString(0))
            }
        }

        // launch intent for adding to calendar
        try {

            // A date that could not be parsed skips the launch with no message.
            if (nextHour != null) {
                startAddToCalendarIntent(nextHour)
            }

        } catch (e: Exception) {
            Log.e(TAG, "caught exception", e)
            // A failed launch, such as no app handling calendar inserts, shows a toast instead of
            // crashing.
            context?.let { Toast.makeText(it, getString(R.string.experience_unknown_issue), Toast.LENGTH_SHORT).show() }
        }
        // The cursor is closed after the launch attempt, including when the launch failed.
        cursor.close()
    }

    /**
     * Reads the date with its own offset, keeps that wall-clock year, month and day, and rebuilds
     * that day at 09:00 or 00:00 in the device zone; "…T23:30:00+0900" on the 5th gives the 5th at
     * 09:00 local, whatever the device zone.
     */
    private fun getOffsetCalendarByDeviceTimeZone(dateString: String?, toCalendar: Boolean = true): Calendar? {
        val jodaParser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss" + "Z").withOffsetParsed()
        val dateTime = jodaParser.parseDateTime(dateString)

        val nowText =
        if (toCalendar) {
            dateTime.year.toString() + "-" + String.format("%02d", dateTime.monthOfYear) + "-" + dateTime.dayOfMonth + "T09:00:00"
        }else {
            dateTime.year.toString() + "-" + String.format("%02d", dateTime.monthOfYear) + "-" + dateTime.dayOfMonth + "T00:00:00"
        }

        val date = "yyyy-MM-dd'T'HH:mm:ss"
        val nowTime = SimpleDateFormat(date, Locale.ENGLISH)
        nowTime.timeZone = TimeZone.getDefault()
        val cal = Calendar.getInstance(TimeZone.getDefault())
        try {
            cal.time = nowTime.parse(nowText)

        } catch (e: ParseException) {
            // Null tells both callers to skip: the calendar button stays and the event is not
            // launched.
            return null
        }
        return cal
    }

    /**
     * Shows the source name and opens its URL through HBUtil when tapped, while an activity
     * exists.
     */
    private fun setProductSource(sourceLink:Link) {
        view!!.findViewById<TextView>(R.id.productSource)?.let {
            it.text = sourceLink.name
        }
        view!!.findViewById<TextView>(R.id.productSource)?.let {
            it.setOnClickListener {
                activity?.let { activity ->
                    HBUtil.openOtherUri(sourceLink.url, activity)
                }
            }
        }
    }

    /**
     * The end time is start plus 30 minutes, so a 09:00 start ends at 09:30; the description holds
     * the product link, the product description and a fixed app line.
     */
    protected fun startAddToCalendarIntent(calendar: Calendar) {
        val intent = Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, calendar.timeInMillis)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, calendar.timeInMillis + MINUTES_IN_MILLSEC_30)
                .putExtra(CalendarContract.Events.TITLE, dropProduct!!.title)
                .putExtra(CalendarContract.Events.DESCRIPTION, String.format("%s\n\n%s\n\n\n%s", dropProduct!!.links.self.url, dropProduct!!.description, "Event created from STYLEWIRE app"))
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY)
        // Started for a result so onActivityResult can re-count events once the calendar screen
        // closes.
        startActivityForResult(intent, ADD_TO_CALENDAR_REQUESTCODE)
    }

    /**
     * Parses the ISO string with its own offset, then formats it as a medium-length date in the
     * device's default locale and time zone.
     */
    protected fun getFormattedTime(postUpdatedTimeString: String): String {
        val jodaParser = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ").withOffsetParsed()
        val postedTime = jodaParser.parseDateTime(postUpdatedTimeString).toDate()

        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(postedTime)
    }

    /**
     * Joins the category names with commas, putting an empty entry for each blank name, so names
     * "A", null, "B" give "A,,B"; a null list gives "".
     */
    fun groupByName(links:List<Link>?):String {
        var text:String = ""
        val list:MutableList<String?> = mutableListOf()
        if(links == null) return text

        for(link in links) {
            list.add(if(!link.name.isNullOrEmpty()) link.name else "")
        }

        text = list.joinToString(",")

        return text
    }

    /**
     * Same joining as groupByName but for URLs, so entries keep the same positions as the names: a
     * blank URL leaves an empty slot between commas.
     */
    fun groupByLink(links:List<Link>?):String {
        var text:String = ""
        val list:MutableList<String?> = mutableListOf()
        if(links == null) return text

        for(link in links) {
            list.add(if(!link.url.isNullOrEmpty()) link.url else "")
        }

        text = list.joinToString(",")

        return text
    }
}
