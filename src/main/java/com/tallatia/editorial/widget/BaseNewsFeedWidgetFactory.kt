/*
 * Supplies article rows to the home-screen news list widgets, loading them in two network steps: a
 * mobile config for the user's content region, then a capped list of posts from that config's
 * widget endpoint. Construction reads the region and session from UserConfigHelper and starts this
 * chain at once. The posts callback replaces widgetList and asks the widget manager to refresh the
 * list in all three widget providers, which leads the host to call getCount and getViewAt. Failed
 * config or post requests are retried after five seconds through a main-thread Handler. Each row
 * shows a sponsor or category label, title, timestamp, a thumbnail fetched synchronously with
 * Glide, and a click intent carrying the article link.
 */
package com.tallatia.editorial.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import androidx.core.content.ContextCompat
import androidx.preference.PreferenceManager

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.KodeinHandler
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.widget.large.LargeNewsFeedWidgetProvider
import com.tallatia.editorial.widget.medium.MediumNewsFeedWidgetProvider
import com.tallatia.editorial.widget.small.SmallNewsFeedWidgetProvider
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException

import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mContext's application context must be a LifeCycleApp, since init casts it to reach the Kodein
 * graph; the client and cache manager serve both the config and posts requests below.
 */
class BaseNewsFeedWidgetFactory(var mContext: Context,
                                intent: Intent,
                                var zensatixClient: ZensatixClient,
                                var mobileConfigCacheManager: MobileConfigCacheManager) : RemoteViewsService.RemoteViewsFactory {

    /**
     * Config for the selected region; while null, updateWidget fetches it before any posts
     * request, and once set it is reused.
     */
    var mobileConfig: HBMobileConfig? = null
    /**
     * Current rows; replaced wholesale by the posts callback, never appended to, and read by
     * getCount and getViewAt.
     */
    private var widgetList: MutableList<ArticleData> = ArrayList()
    private val retryHandler = Handler(Looper.getMainLooper())
    var mAppWidgetId: Int = 0
    /**
     * Label color; recomputed in onDataSetChanged and overwritten per row in getViewAt, so after a
     * call it holds the color of the last row built.
     */
    var theme_color: Int = 0
    /**
     * Assigned in onCreate; getViewAt reads it, so rows cannot be built before onCreate runs.
     */
    lateinit var request: RequestManager

    var userConfigHelper: UserConfigHelper
    /**
     * Region fixed at construction; it selects the config from the cached set and the date locale
     * in getFormattedTime.
     */
    var selectedRegion: RegionOption

    /**
     * The captured context is used for the widget manager lookups and must be non-null when posts
     * arrive, given the !! below.
     */
    protected fun getCallback(mContext: Context?): Callback<PostsResponse> {
        return object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                // An unsuccessful HTTP response ends here without a retry; only onFailure
                // schedules another attempt.
                if (!response.isSuccessful) {
                    return
                }
                val body = response.body()
                // A null body or null posts leaves the previous list and the widgets untouched.
                if (body != null && body.posts != null) {
                    widgetList = body.posts.articles
                    val appWidgetManager = AppWidgetManager.getInstance(mContext)
                    // Every widget size is notified so each one re-reads its list through
                    // getCount and getViewAt.
                    val smallComponentName = ComponentName(mContext!!, MediumNewsFeedWidgetProvider::class.java)
                    var appWidgetIds = appWidgetManager.getAppWidgetIds(smallComponentName)
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget)
                    // Instruct the widget manager to update the widget
                    val bigComponentName = ComponentName(mContext, LargeNewsFeedWidgetProvider::class.java)
                    appWidgetIds = appWidgetManager.getAppWidgetIds(bigComponentName)
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget)
                    // The small widget (the one the Hilt graph names) re-reads its list too.
                    appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(mContext, SmallNewsFeedWidgetProvider::class.java))
                    appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lv_widget)
                }
            }

            /**
             * Network or conversion errors retry the posts request after five seconds, reusing the
             * current mobileConfig.
             */
            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                getWidgetListWithDelay()
            }
        }
    }

    init {

        // If the application is not a LifeCycleApp this cast throws and the factory cannot be
        // built.
        val context = this.mContext.applicationContext as LifeCycleApp

        // Both non-null properties must be assigned before updateWidget runs, because the config
        // callbacks and getFormattedTime read selectedRegion.
        userConfigHelper = KodeinHandler(context.kodein).userConfigHelper
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)

        // The stored session is copied onto the client before the first request is made below.
        if (userConfigHelper.isAuthenticated) {
            zensatixClient!!.authenticationSession = userConfigHelper.authenticationSession
        }
        mAppWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID,
                AppWidgetManager.INVALID_APPWIDGET_ID)
        // Color lookup failures are swallowed, leaving theme_color at its previous value, which is
        // 0 on construction.
        try {
            theme_color = if (AppConfig.isZensatix()) {
                ContextCompat.getColor(this.mContext, R.color.categoryLinkColor)
            } else {
                ContextCompat.getColor(this.mContext, R.color.hypebae_primary_pref)
            }
        } catch (exception: Exception) {

        }

        // Starts the config-then-posts chain as soon as the factory exists, before the host calls
        // onCreate.
        updateWidget()
    }

    override fun onCreate() {
        request = Glide.with(mContext)


    }

    /**
     * Does no fetching: the posts callback has already swapped in the new list before
     * notifyAppWidgetViewDataChanged leads here, so only the default label color is refreshed.
     */
    override fun onDataSetChanged() {
        try {
            theme_color = if (AppConfig.isZensatix()) {
                ContextCompat.getColor(this.mContext, R.color.categoryLinkColor)
            } else {
                ContextCompat.getColor(this.mContext, R.color.hypebae_primary_pref)
            }
        } catch (exception: Exception) {

        }

    }

    override fun onDestroy() {

    }

    /**
     * Zero until the first posts response arrives, so the list starts empty.
     */
    override fun getCount(): Int {
        return widgetList.size
    }

    override fun getViewAt(position: Int): RemoteViews? {

        // Local snapshot, so a callback replacing widgetList during this call cannot change the
        // list being indexed.
        val widgetList = this.widgetList
        // Night mode picks between the two item layouts, matching the 2 reported by
        // getViewTypeCount.
        val displayWidgetUseNightMode = HBUtil.isNightMode(mContext)

        val rv = RemoteViews(mContext.packageName,
                if (displayWidgetUseNightMode) R.layout.app_widget_item_night else R.layout.app_widget_item)

        // Positions at or past the end yield null, e.g. position 5 on a 5-item list.
        if (widgetList.size > 0 && widgetList.size > position) {
            val postUpdatedTimeString = widgetList[position].date
            val formattedTime = getFormattedTime(postUpdatedTimeString)

            // A sponsor with a non-empty name replaces the category text with Presented by and
            // that name; a null sponsor or empty name falls back to cate.
            if (widgetList[position]._embedded.getPresentedBy() != null && widgetList[position]._embedded
                    .getPresentedBy().name.orEmpty().length != 0) {
                rv.setTextViewText(R.id.category_label,
                        String.format("Presented by %s", widgetList[position]._embedded.presentedBy.name))
            } else {
                rv.setTextViewText(R.id.category_label, widgetList[position].cate)
            }
            // Same sponsor test as above: sponsored rows get the grey color, others the flavor's
            // default color.
            theme_color = if (widgetList[position]._embedded
                    .getPresentedBy() != null && widgetList[position]._embedded.presentedBy.name.orEmpty().length != 0) {
                ContextCompat.getColor(this.mContext, R.color.zensatix_grey)
            } else {
                if (AppConfig.isZensatix()) {
                    ContextCompat.getColor(this.mContext, R.color.categoryLinkColor)
                } else {
                    ContextCompat.getColor(this.mContext, R.color.hypebae_primary_pref)
                }
            }

            rv.setTextColor(R.id.category_label, theme_color)
            rv.setTextViewText(R.id.article_title_label, widgetList[position].title)
            rv.setTextViewText(R.id.timeStampLabel, formattedTime)

            // submit(size, size).get() blocks until Glide returns a centre-cropped bitmap sized by
            // widget_item_icon_size; only interruption and execution errors are caught, and then
            // the row shows no thumbnail.
            try {
                rv.setImageViewBitmap(R.id.thumbnail_image,
                        request.asBitmap().load(widgetList[position].get_links().thumbnail?.url).apply(RequestOptions().centerCrop()).submit(
                                (mContext.resources.getInteger(
                                        R.integer.widget_item_icon_size)),
                                (mContext.resources.getInteger(
                                        R.integer.widget_item_icon_size)
                                )).get()

                )

            } catch (e: InterruptedException) {
                Log.e(TAG, "Error occurred when loading image in widget", e)
            } catch (e: ExecutionException) {
                Log.e(TAG, "Error occurred when loading image in widget", e)
            }

            //set on click intent on each item
            val clickIntent = Intent()
            //actual url
            //Set the row's clickable area
            clickIntent.data = Uri.parse(widgetList[position].get_links().getSelf().url)
            // The self link goes both into the intent data and into the widget_link extra, with
            // the title as widget_article_name.
            clickIntent.putExtra("widget_link", widgetList[position].get_links().getSelf().url)
            clickIntent.putExtra("widget_article_name", widgetList[position].title)
            // The fill-in intent is merged into the collection's pending intent template, so only
            // the title view responds to taps.
            rv.setOnClickFillInIntent(R.id.article_title_label, clickIntent)

            return rv
        } else
            return null
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    /**
     * With stable ids declared, a row is identified by its index, not by its article.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    /**
     * When a config is already present this goes straight to getWidgetList; otherwise the config
     * request comes first.
     */
    protected fun updateWidget() {
        val mobileConfigCallback = object : Callback<Foundation> {
            override fun onResponse(call: Call<Foundation>, response: Response<Foundation>) {
                val apiVersion = zensatixClient!!.API_VERSION
                // Success caches the whole config set and stores the post HTML template under the
                // client's template key plus the current API version in default preferences.
                if (response.isSuccessful && response.body() != null) {
                    mobileConfigCacheManager.updateMobileConfigSet(response.body())
                    PreferenceManager.getDefaultSharedPreferences(mContext).edit().putString(
                            zensatixClient!!.TEMPLATE_FILE_HTML,
                            response.body()!!.getGlobalChannel().postHtmlTemplate).putString(
                            "saved_api_version", apiVersion).apply()
                    // If this resolves to null, getWidgetList loops back into updateWidget.
                    mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
                    getWidgetList()
                } else {
                    // An HTTP error or empty body is retried after five seconds, even when a
                    // cached set exists.
                    retryLoadMobileConfig()
                }
            }

            override fun onFailure(call: Call<Foundation>, t: Throwable) {
                // On a network failure an earlier cached set is used instead; without one the load
                // is retried.
                if (mobileConfigCacheManager.mobileConfigSet == null) {
                    retryLoadMobileConfig()
                } else {
                    mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
                    getWidgetList()
                }
            }
        }

        if (mobileConfig == null) {
            zensatixClient!!.getMobileConfig(mobileConfigCallback)
        } else {
            getWidgetList()
        }
    }

    private fun retryLoadMobileConfig() {
        // Schedules the next attempt 5 seconds later on the main thread. There is no retry cap,
        // so the config load repeats until a response succeeds.
        retryHandler.postDelayed({ updateWidget() }, 5000)
    }

    /**
     * Requests at most widget_list_limit posts from the region's widget endpoint; without a config
     * it goes back through updateWidget first.
     */
    private fun getWidgetList() {

        val widgetLimit = mContext.resources.getInteger(R.integer.widget_list_limit)
        if (mobileConfig == null) {
            updateWidget()
        } else {

            val widgetApiEndPoint = mobileConfig!!.serviceEndpoints.widgetUrl
            zensatixClient!!.getPostsResponse(widgetApiEndPoint, widgetLimit,
                    getCallback(mContext))
        }
    }

    private fun getWidgetListWithDelay() {
        // Only the posts step is retried here; the existing mobileConfig is kept.
        retryHandler.postDelayed({ getWidgetList() }, 5000)
    }

    /**
     * Builds a short label: a medium date for posts a day or older, otherwise Just now or a count
     * of seconds, minutes or hours.
     */
    private fun getFormattedTime(postUpdatedTimeString: String): String {

        val p = PrettyTime()
        // Z expects a numeric offset such as +0000; a string that fails to parse gives an empty
        // label.
        val pattern = "yyyy-MM-dd'T'HH:mm:ssZ"
        val postDatePattern = SimpleDateFormat(pattern, Locale("en", "US"))
        val postUpdatedTimeDate: Date
        try {
            postUpdatedTimeDate = postDatePattern.parse(postUpdatedTimeString)
        } catch (e: ParseException) {
            Log.e(TAG, "failed to parse date", e)
            return ""
        }

        // Age in whole seconds; e.g. a post 90000 s old passes the 86400 s threshold below and is
        // shown as a date.
        val diff = (Date().time - postUpdatedTimeDate.time) / 1000

        //if time difference is at least 24 hrs, show date instead.
        if (diff >= 60 * 60 * 24) {
            // France, plain French and Canadian French regions format the date in that locale;
            // every other region uses English.
            return if (selectedRegion!!.locale == Locale.FRANCE || selectedRegion!!.locale == Locale.FRENCH || selectedRegion!!.locale == Locale.CANADA_FRENCH) {
                DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion!!.locale).format(
                        postUpdatedTimeDate)
            } else {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(
                        postUpdatedTimeDate)
            }
        }

        // PrettyTime reports past instants with a negative quantity, hence the negation below;
        // e.g. a post 5 minutes old gives unit Minute, quantity -5, label 5 m.
        val prettyTimeDuration = p.approximateDuration(postUpdatedTimeDate)

        //just now
        if (prettyTimeDuration.unit is JustNow) {
            return String.format("Just now")
        } else if (prettyTimeDuration.unit is Second) {
            //seconds
            return String.format("%d s", -prettyTimeDuration.quantity)
        } else if (prettyTimeDuration.unit is Minute) {
            //minutes
            return String.format("%d m", -prettyTimeDuration.quantity)
        } else {
            //hours
            return String.format("%d h", -prettyTimeDuration.quantity)
        }

    }

    companion object {

        /**
         * Tag for the date-parse and image-load error logs.
         */
        var TAG = BaseNewsFeedWidgetFactory::class.java.simpleName
    }
}
