/*
 * Feeds GeneralArticleListFragment pages of bare ArticleData through putAdViewToList and checks
 * the view types in its viewList, without attaching the fragment.
 */
package com.tallatia.editorial.pages.catelog

import com.quarelix.android.common.models.VIEW_TYPE
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Feed rows: with ads on, an ad row after every 12 articles, counted across pages; one load-more row at the end. */
@RunWith(RobolectricTestRunner::class)
class GeneralArticleListAdRowsTest {
    /**
     * Builds n articles with ids from, from+1 and so on; only the id is set.
     */
    private fun page(from: Int, n: Int) = ArrayList((from until from + n).map { ArticleData().apply { id = it.toLong() } })

    @Test
    fun adRowsFollowEveryTwelveArticlesAcrossPages() {
        val fragment = GeneralArticleListFragment().apply { shouldShowFeedAd = true }
        fragment.putAdViewToList(page(0, 20))
        fragment.putAdViewToList(page(20, 10))

        val types = fragment.viewList.map { it.viewType }
        // Indices 0 to 11 are articles and 12 is an ad; the 8 remaining articles of page one and 4
        // of page two fill 13 to 24, so the next ad lands at 25.
        assertEquals(listOf(12, 25), types.indices.filter { types[it] == VIEW_TYPE.ADVIEW })
        assertEquals(30, types.count { it == VIEW_TYPE.NORMAL })
        // All 30 articles are kept, with exactly one loading row, the last, after two pages.
        assertEquals(listOf(types.size - 1), types.indices.filter { types[it] == VIEW_TYPE.LOADING })
    }

    @Test
    fun noAdRowsWhenTheFeedShowsNoAds() {
        // shouldShowFeedAd is left at its default, which gives no ad rows for 30 articles.
        val fragment = GeneralArticleListFragment()
        fragment.putAdViewToList(page(0, 30))
        assertEquals(0, fragment.viewList.count { it.viewType == VIEW_TYPE.ADVIEW })
    }
}
