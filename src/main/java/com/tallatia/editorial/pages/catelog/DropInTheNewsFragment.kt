/*
 * Shows a paged list of in-the-news items, loaded through a DropClient that is created on attach
 * with basic HTTP logging. onAttach must run before getPostResponse, because client is lateinit
 * and reading it earlier throws. The first page uses the "ARG_URL" argument and later pages use
 * nextPageUrl, with results going to the inherited callback. When "ARG_DROP_UPDATE_TITLE" is
 * present, the title becomes "In the News" on start and on resume.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import com.quarelix.android.zensatix.drop.DropClient
import okhttp3.logging.HttpLoggingInterceptor

class DropInTheNewsFragment : GeneralArticleListFragment() {
    lateinit var client:DropClient

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach builds a new client and replaces any earlier one.
        client=DropClient()
        client.setLogLevel(HttpLoggingInterceptor.Level.BASIC)
    }

    override fun onStart() {
        super.onStart()
        if (arguments!=null){
            if (arguments!!.containsKey("ARG_DROP_UPDATE_TITLE")){
                if(activity!=null){
                    requireActivity().setTitle("In the News")
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (arguments!=null){
            if (arguments!!.containsKey("ARG_DROP_UPDATE_TITLE")){
                if(activity!=null){
                    requireActivity().setTitle("In the News")
                }
            }
        }
        // Set on every resume whatever the arguments hold, unlike the title.
        shouldShowRelatedNews=false
    }

    override fun getPostResponse() {
        if (activityIsActive() && arguments != null) {
            // For example, currentPage 1 reads "ARG_URL" and page 2 uses nextPageUrl; a null URL
            // is sent as an empty string, so the request is still made.
            val url = if (currentPage == 1) arguments?.getString("ARG_URL") else nextPageUrl
            client.getProductInTheNews(url ?: "", callback)
        }
    }

    companion object {
        private val TAG: String = DropInTheNewsFragment::class.java.simpleName

        @JvmStatic
        fun getInstance(bundle: Bundle): DropInTheNewsFragment {
            val fragment = DropInTheNewsFragment()

            fragment.arguments = bundle
            return fragment
        }
    }
}
