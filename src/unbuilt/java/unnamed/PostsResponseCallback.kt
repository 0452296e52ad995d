/*
 * Retrofit callback that feeds one page of posts into a GeneralArticleListFragment. A failed call
 * or an unsuccessful status shows the fragment's error. On success it drops articles whose ids are
 * already in the fragment's seen set, then appends the rest to the fragment's lists and adapter.
 * It also registers ad breaks, logs banners, tracks articles and advances pageIndex. Paging state
 * lives on the fragment: pageIndex decides which steps run only on page one, and hasNextPage and
 * nextUrl are refreshed from each response. Finally it builds a title argument and shows it
 * through FragmentNavigator unless the parent is a ContainerFragment.
 */
package unnamed

import android.view.View
import com.tallatia.editorial.navigation.FragmentArgs
import com.tallatia.editorial.navigation.FragmentNavigator
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.ArrayList

class PostsResponseCallback(val fragment: GeneralArticleListFragment) : Callback<PostsResponse> {
    override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
        fragment.showError()
    }

    override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
        // Loading views are hidden before any check, so they also clear when the status is an
        // error.
        fragment.hideLoadingViews()

        if (!response.isSuccessful) {
            ResponseLogger.log(response, "getProductInTheNews")
            fragment.showError()
            return
        }

        // When the view is not ready, the response is dropped: nothing is appended and pageIndex
        // does not advance.
        if (!fragment.isViewReady) return

        // A null body returns silently, with no error shown and no navigation.
        val body = response.body() ?: return

        // The elvis branch fires only when posts is null, because the block ends with the
        // increment, whose value is a non-null Int.
        body.posts?.run {
            if (this.articles.isEmpty()) {
                fragment.listLayoutHolder?.emptyLayout?.visibility = View.VISIBLE
                fragment.hideLoadingViews()
                // run is inline, so this return leaves onResponse itself: an empty page also skips
                // the title and navigation steps below and keeps pageIndex unchanged.
                return
            }
            fragment.hasNextPage = this.links.next != null
            fragment.nextUrl = this.links?.next?.url
            val newAdTargeting = body.adTargetingListObject
            newAdTargeting?.showAd?.let { shouldShowAd ->
                fragment.showAdSlots = shouldShowAd && fragment.mobileConfig.isEnableAd
                if (fragment.pageIndex == 1 && fragment.showAdSlots) fragment.adTargetingObject =
                    newAdTargeting
            }

            // oldSize is taken before anything is appended so the inserted range can be computed
            // later; the non-null assertion throws if the adapter is missing.
            val oldSize = fragment.adapter!!.itemCount

            // Keep only articles that have not been shown yet
            val currentArticles = synchronized(fragment.seenArticleIds) {
                // The check and the add happen together under the lock on seenArticleIds, which
                // also drops null articles and repeats within the page: with seen ids {1, 2}, a
                // page [2, 3, null, 3] yields [3].
                ArrayList(body.posts.articles.mapNotNull { article ->
                    if (article != null && !fragment.seenArticleIds.ids.contains(article.id)) {
                        article.also {
                            fragment.seenArticleIds.ids.add(article.id)
                        }
                    } else null
                })
            }

            fragment.articles.addAll(currentArticles.toList())

            if (fragment.adRequestHelper.isAdEnabled()) {
                val adBreaks = ArrayList<WidgetBreaks>()

                // Only the first top break is kept, but every regular break is; the last argument
                // is true only when top breaks exist, and a null tabId is sent as an empty string.
                if (body.topWidgetBreaks != null) {
                    body.topWidgetBreaks.firstOrNull()?.let(adBreaks::add)
                }

                body.widgetBreaks?.let(adBreaks::addAll)

                if (adBreaks.isNotEmpty()) {
                    fragment.adRequestHelper.addBreaks(
                        adBreaks,
                        fragment.zensatixClient,
                        fragment.loggingManagerHelper,
                        fragment.tabId ?: "",
                        !body.topWidgetBreaks.isNullOrEmpty()
                    )
                }
            }

            if (fragment.pageIndex == 1) {
                // Banners are logged only on page one, and only while the fragment is resumed and
                // is the active tab.
                fragment.mobileConfig.featureBanners?.let { slides ->
                    if (fragment.isResumed && fragment.isActiveTab) {
                        fragment.viewModel.logSlides(slides, fragment.tabId, true)
                    }
                }
            }

            // The slug comes from the term, else from the lowercased tab name, so slug news gives
            // homepage_tabs_news. Tracking uses the full article list from the body, including
            // articles filtered out above as already seen.
            body.posts?.articles?.let { articles ->
                fragment.feedSlug = "homepage_tabs_${
                    response.body()?.term?.slug ?: fragment.tabName?.lowercase()
                }"
                fragment.tabTitle = response.body()?.term?.name
                fragment.viewModel.articleLoggableHelper.trackArticles(articles, fragment.tabId ?: "")
            }

            fragment.appendArticles(currentArticles)

            // newSize is read after appendArticles, so with oldSize 10 and 14 items the adapter is
            // told of 4 items inserted at position 10; the adapter is attached to the list view
            // first if it has none.
            val newSize = fragment.items.size
            if (fragment.listLayoutHolder?.binding?.listView?.adapter == null) {
                fragment.listLayoutHolder?.binding?.listView?.adapter = fragment.adapter
            }
            fragment.adapter?.notifyItemRangeInserted(oldSize, newSize - oldSize)
            fragment.hideLoadingViews()
            fragment.pageIndex++
        } ?: fragment.showError()

        // The title comes from the response term, else from the arg_title argument when present,
        // else it stays unset.
        val args = FragmentArgs()
        if (body.term != null) {
            val termTitle = body.term?.name
            args.title = termTitle
        } else {
            if (fragment.arguments != null && fragment.requireArguments()
                    .containsKey("arg_title")
            ) {
                args.title = fragment.requireArguments().getString("arg_title")
            }
        }

        // Without a parent fragment, or with a ContainerFragment parent, nothing is shown.
        fragment.parentFragment?.let { parentFragment ->
            if (parentFragment !is ContainerFragment) {
                FragmentNavigator.show(args)
            }
        }
    }

}
