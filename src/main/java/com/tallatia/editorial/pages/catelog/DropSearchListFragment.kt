/*
 * Runs product searches in a drop list. It takes the query and tab position from its arguments and
 * fetches the first page through a typed search link, then fetches later pages through the stored
 * next-page link. When results are empty it shows a no-result message that names the matching
 * search tab. startSearch resets the loading state before it requests, and the first-page URL
 * feeds the analytics bundle.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

class DropSearchListFragment : DropListFragment() {

    /**
     * Set in getPostResponse once a request goes ahead; handleEmptyArray reads it, so it needs a
     * prior request.
     */
    lateinit var menuItems: ArrayList<MenuItem>
    var currentFragmentPosition: Int = 0
    /**
     * Holds the most recent first-page request URL, and stays empty until one is made.
     */
    var firstPageUrl:String = ""

    companion object {
        internal var TAG: String = DropSearchListFragment::class.java.simpleName
        /**
         * Returns a new instance of fragment
         * @param b: a bundle containing configuration properties describing what the feed is
         */
        @JvmStatic
        fun newInstance(b: Bundle): DropSearchListFragment {
            val fragment = DropSearchListFragment()
            fragment.arguments = b
            return fragment
        }
    }


    override fun getPostResponse() {
        val activity = activity ?: return

        if (arguments != null) {
            // When arg_query is present it is used only while no query has been set yet.
            if (arguments!!.containsKey("arg_query") && query.isNullOrEmpty()) {
                query = arguments!!.getString("arg_query")
            }

            if (arguments!!.containsKey("ARG_FEED_POSITION"))
                currentFragmentPosition = arguments!!.getInt("ARG_FEED_POSITION")
        }

        // Without a query the first page is never requested, but later pages still load.
        if (query.isNullOrEmpty() && currentPage == 1) {
            return
        }

        val num = activity.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
        menuItems = mobileConfig.dropHomePageTabs.searchTabs

        val requestHandler: String
        if (currentPage == 1) {
            // A missing ARG_URL or a null query becomes an empty string in the request.
            val reqType = if (arguments != null) arguments!!.getString("ARG_URL") else null
            val call = client.searchProductByTypedLink(reqType ?: "", query ?: "", num)
            requestHandler = call.request().url.toString()
            firstPageUrl = call.request().url.toString()
            // Uses this tab's position, which defaults to 0, to clear its pending search-query
            // event flag.
            if (GASingleton.shouldSendDropSearchQueryEvent[currentFragmentPosition]) {
                GASingleton.shouldSendDropSearchQueryEvent[currentFragmentPosition] = false
            }
            call.enqueue(callback)
        } else {
            // Later pages follow nextPageUrl, which getPostResponse does not set.
            requestHandler = nextPageUrl
            client.getDropsResponseByLink(nextPageUrl, num, callback)
        }
        requestHandler.length
    }

    override fun handleEmptyArray() {
        if (!activityIsActive()) {
            return
        }

        hideAllProgressBar()

        val emptyResult = view!!.findViewById<RelativeLayout>(R.id.no_result)
        emptyResult.visibility = View.VISIBLE
        var reqContent: String? = null
        // The last search tab whose name matches ARG_REQUEST_TYPE, ignoring case, supplies the
        // text. If none matches, null goes into the message.
        for (i in 0 until menuItems.size) {
            if (arguments != null && requireArguments().getString("ARG_REQUEST_TYPE")!!.equals(menuItems[i].name, ignoreCase = true)) {
                reqContent = menuItems[i].display
            }
        }

        val noResultText = view!!.findViewById<TextView>(R.id.no_result_text)
        noResultText.text = getString(R.string.drop_no_result, reqContent)
    }

    fun startSearch(submittedQuery: String?) {
        query = submittedQuery

        // Hides any earlier no-result panel before the new request runs.
        val emptyResult = view!!.findViewById<RelativeLayout>(R.id.no_result)
        emptyResult.visibility = View.GONE
        showProgressBar()

        initLoadingConfig()
        getPostResponse()
    }

    override fun setFirebaseAnalyticsBundle() {
        // The fields are written on a shared object, so the last caller's values win.
        val dimensionBundle = FirebaseAnalyticsBundle
        dimensionBundle.source1 = Source1Label.Feed.label
        dimensionBundle.source2 = Source2Label.SearchFeedDrop.label
        dimensionBundle.source3 = firstPageUrl

    }

    /**
     * Overridden with an empty body, so product clicks here record nothing through it.
     */
    override fun trackClickDropProduct(url: String) {

    }
}
