/*
 * Base fragment for paged article lists. onAttach resolves the content region, its mobile config,
 * the ad interval and device and network facts, then resets paging state through
 * initLoadingConfig. onCreateView inflates the list layout once and reuses it later. Configuration
 * changes refresh orientation and width and redraw the list. Subclasses supply the fetching
 * through getPostResponse and reloadPostResponse, and toAdRequest builds targeted ad requests.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.PaginatorTracker
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.Util.Connectivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.kodein.di.generic.instance

@AndroidEntryPoint
abstract class BaseListFragment : Hilt_BaseListFragment() {
    /**
     * Hilt fills this during super.onAttach, so onAttach may only read it after that call.
     */
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    /**
     * Kodein resolves these delegates lazily, on first access.
     */
    val bookmarkCache: BookmarkCache by instance()
    val linkHelper: LinkHelper by instance()
    val eventLoggingClient: EventLoggingClient by instance()

    lateinit var pageTracker: PaginatorTracker

    lateinit var languageHelper: LanguageHelper
    lateinit var selectedRegion: RegionOption
    lateinit var mobileConfig: HBMobileConfig
    /**
     * Set from a resource in onAttach; stays 0 before attach.
     */
    var numOfArticlesBetweenAd = 0
    var shouldShowRelatedNews = false
    var canLoadMore = false
    var isLoading = false
    var initialized = false
    var isTablet = false
    var isLandscape = false
    var screenWidth = 0
    var isOnWifi = false
    lateinit var glideRequestManager: RequestManager
    /**
     * initLoadingConfig swaps articleList for a new object but empties viewList in place, so
     * holders of the old viewList see it cleared.
     */
    var articleList = ArrayList<ArticleData>()
    var viewList = ArrayList<ItemViewObject>()

    var currentPage = 1
    var url: String? = ""
        get() = field
        set(value) { field = value }

    var nextPageUrl: String? = ""
        get() = field
        set(value) { field = value }

    /**
     * Kept across view destruction so onCreateView can hand back the same view.
     */
    var baseFragmentView: View? = null

    abstract fun reloadPostResponse()
    abstract fun getPostResponse()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideRequestManager = Glide.with(context)

        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // Must exist before initLoadingConfig, which calls refresh on it.
        pageTracker = PaginatorTracker()

        zensatixClient.setContentRegion(selectedRegion)

        initLoadingConfig()

        // Throws if the config set has not been loaded yet.
        mobileConfig =
            mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)

        numOfArticlesBetweenAd = resources.getInteger(R.integer.ad_interval)

        isTablet = HBUtil.isTablet(context)
        isLandscape = HBUtil.isLandscape(context)
        screenWidth = resources.displayMetrics.widthPixels
        isOnWifi = Connectivity.isConnectedWifi(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Reuse the view once inflated; detach it from its old parent first
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.article_list_fragment, container, false)
        } else {
            (baseFragmentView?.parent as? ViewGroup)?.removeView(baseFragmentView)
        }

        return baseFragmentView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // isTablet and isOnWifi are not recomputed here, only orientation and width.
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        screenWidth = resources.displayMetrics.widthPixels

        // Rebinding lets items pick up the new orientation and width.
        view?.findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
        view?.findViewById<RecyclerView>(R.id.baseRecyclerView)?.requestLayout()
    }

    open fun initLoadingConfig() {
        currentPage = 1
        // True with no arguments or without "ARG_DROP"; a bundle holding "ARG_DROP" gives false.
        shouldShowRelatedNews = arguments == null || !requireArguments().containsKey("ARG_DROP")
        articleList = ArrayList()
        articleList.clear()
        viewList.clear()
        // During onAttach there is no view yet, so this notify is skipped.
        view?.findViewById<RecyclerView>(R.id.baseRecyclerView)?.adapter?.notifyDataSetChanged()
        pageTracker.refresh()
    }

    /**
     * False when the fragment has no activity or it is finishing or destroyed.
     */
    protected fun activityIsActive() = activity?.let { !it.isFinishing && !it.isDestroyed } ?: false

    /**
     * Targeting comes in order: region, then each pair in adTargetingList (none if it is null),
     * then a fixed version pair; two list entries give four pairs.
     */
    fun AdTargetingListObject.toAdRequest(): PublisherAdRequest = PublisherAdRequest.Builder()
        .addCustomTargeting(getString(R.string.custom_target_key), userConfigHelper.contentRegion)
        .also { builder ->
            adTargetingList?.let { adTargetingList ->
                adTargetingList.forEach {
                    builder.addCustomTargeting(
                        it.key,
                        it.value
                    )
                }
            }
        }
        .addCustomTargeting(
            "HBAndroidVer",
            "3.3.4"
        ).build()

    /**
     * Reachable as BaseListFragment.KEY_ANALYTICS_SOURCE_1 and the like without an instance.
     */
    companion object {
        const val KEY_ANALYTICS_SOURCE_1 = "source_1"
        const val KEY_ANALYTICS_SOURCE_2 = "source_2"
        const val KEY_ANALYTICS_SOURCE_3 = "source_3"
    }
}
