/*
 * Loads a filtered drop feed as a subclass of DropListFragment. The first page builds a request
 * from the URL in the arguments plus the brand and category filter lists in dropEventAction,
 * records that request's URL and enqueues it; later pages follow the inherited nextPageUrl. When
 * results are empty, a no-result panel shows the matching tab's display text, and the analytics
 * bundle reports the first page URL. menuItems is set in getPostResponse, so handleEmptyArray
 * needs that call to run first.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call

class DropRefineListFragment: DropListFragment() {

    val TAG      = DropRefineListFragment::class.java.simpleName
    var currentFragmentPosition: Int = 0
    /**
     * Reading this before getPostResponse has assigned it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuItems: ArrayList<MenuItem>

    /**
     * Holds the URL Retrofit built for the first page, filters included; used as the third
     * analytics source.
     */
    var firstPageUrl: String = ""

    companion object {

        @JvmStatic
        fun newInstance(bundle: Bundle) =
            DropRefineListFragment().apply {
                arguments = bundle
            }
    }

    /*
     * For search feeds, get user selected filters and adjust url
     */
    override fun getPostResponse() {

        // With no attached activity, nothing is requested at all.
        activity?.let {
            val numArticlesPerRequest = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            val dropMenuItems = mobileConfig.dropHomePageTabs
            menuItems = dropMenuItems.homepageTabs

            client.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)

            var call: Call<DropsResponse>? = null
            val args = arguments

            // Without ARG_FEED_POSITION the position keeps its previous value, starting at 0.
            if(args != null && args.containsKey("ARG_FEED_POSITION"))
                currentFragmentPosition = args.getInt("ARG_FEED_POSITION")

            val nextPageUrl: String

            if (currentPage == 1) {
                val searchFeedUrl = args?.getString("ARG_URL") ?: ""
                // The first page asks for 30 items, while later pages use the count from
                // resources.
                call = client.getFilteredDropsResponseByLink(
                    searchFeedUrl,
                    dropEventAction.productBrandFilterList,
                    dropEventAction.productCateFilterList,
                    30)
                // Reading request() exposes the built URL without executing the call.
                nextPageUrl = call.request().url.toString()
                firstPageUrl = call.request().url.toString()

                // Once the first page for this position is requested, the shared flag reads false.
                if(GASingleton.shouldSendDropRefineQueryEvent[currentFragmentPosition]) {
                    // Update the value in the global singleton
                    GASingleton.shouldSendDropRefineQueryEvent[currentFragmentPosition] = false
                }

                call?.enqueue(callback)

            } else {
                val search = this@DropRefineListFragment.nextPageUrl
                nextPageUrl = this@DropRefineListFragment.nextPageUrl

                client.getDropsResponseByLink(search, numArticlesPerRequest, callback)
            }

            if(nextPageUrl.isNotEmpty()) {
            } else return
        }
    }

    override fun handleEmptyArray() {
        hideAllProgressBar()
        val noResultLay = requireView().findViewById<RelativeLayout>(R.id.no_result)
        noResultLay.visibility = View.VISIBLE
        val args = arguments
        val tabSize = menuItems.size
        var requestType = ""
        // When several tab names match the request type the last one wins; with no match the text
        // argument stays empty.
        for (i in 0 until tabSize) {
            if (args != null) {
                args.getString("ARG_REQUEST_TYPE").let {
                    if (it.equals(menuItems[i].name, ignoreCase = true)) {
                        requestType = menuItems[i].display
                    }
                }
            }
        }

        val noResultTxt = requireView().findViewById<TextView>(R.id.no_result_text)
        noResultTxt.text = getString(R.string.drop_no_result, requestType)
    }

    override fun setFirebaseAnalyticsBundle() {

        // Writes into a shared object, replacing values set by whatever wrote it before.
        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.SearchFeedDrop.label
            source3 = firstPageUrl
        }
    }
}
