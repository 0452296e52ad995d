/*
 * Checks that brand and category rows ticked in DropRefineItemListFragment end up, through
 * DropEventAction, in the query of one filtered drops request. The test fetches the filter options
 * with DropClient and fills DropEventAction's available brand and category lists with them.
 * tapRows then hosts a fresh list fragment for each filter type and clicks the matching rows. The
 * available lists are filled before tapRows creates any fragment. Finally the filtered call is
 * built from the chosen slugs, its encoded query is checked, and it is run against the
 * StandInServer.
 */
package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/**
 * The refine lists filled from the stand-in's filter options, as the drops tab loads them; rows
 * tapped in the brand and the category list go into one filtered request, built as the refine
 * sheet builds it for each search tab. Hosted in a plain activity until the drops tab builds.
 */
@RunWith(RobolectricTestRunner::class)
class DropRefineTest {
    /**
     * One server serves every test of the class: it starts before the first test and stops after
     * the last.
     */
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /**
     * A bare AppCompatActivity, created and resumed by setup(), hosts the list fragments; JUnit
     * builds a new one for each test method.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /**
     * Shows the list for filter type and clicks each row whose label is among names; a name with
     * no row is passed over without any error.
     */
    private fun tapRows(type: String, vararg names: String) {
        val fragment = DropRefineItemListFragment.newInstance(Bundle().apply {
            putString(DropRefineItemListFragment.ARG_DROP_FILTER_TYPE, type)
        })
        // replace rather than add, so the brand list is swapped out when tapRows runs again for
        // categories; commitNow makes the view exist before the next line reads it.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        // Measured unspecified and laid out at 1080 by 1920 so the rows get view holders; a row
        // outside that height would have none, and the !! below would throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        for (i in 0 until list.adapter!!.itemCount) {
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            // Rows are matched on their displayed label, so names must match the list text
            // exactly.
            if (row.findViewById<TextView>(R.id.tv_basic).text in names) row.performClick()
        }
    }

    @Test
    fun brandsAndCategoriesChosenTogetherGoIntoOneQuery() {
        // The app's drop_base_url resource is set as DropClient's base URL before the client is
        // built.
        val base = RuntimeEnvironment.getApplication().getString(R.string.drop_base_url)
        DropClient.baseUrl = base
        val client = DropClient()
        // await makes the callback call blocking; body()!! fails the test at once if the answer
        // has no body.
        val filters = await<FilterListResponse> { cb -> client.getFilterOptions(base + "drops/filters", cb) }.body()!!
        val action = DropEventAction.getInstance()
        // The filter lists are cleared first, so filters chosen earlier on the instance from
        // getInstance() cannot slip into this query.
        action.clearFilterLists()
        action.availableBrandFilterList = filters.brandsList
        action.availableCateFilterList = filters.categoriesList

        tapRows(DropRefineProductFragment.filterType_brand, "North Loom", "Harbour Run")
        tapRows(DropRefineProductFragment.filterType_category, "Footwear")

        // The call is only created here, from the slugs the taps stored, with a limit of 30, so
        // its request can be read before it is sent.
        val call = client.getFilteredDropsResponseByLink(base + "drops", action.productBrandFilterList, action.productCateFilterList, 30)
        // Both brands share one brands parameter, joined by %7C (the percent-encoded '|'); the
        // labels North Loom and Harbour Run show up as the slugs north-loom and harbour-run.
        assertEquals("brands=north-loom%7Charbour-run&categories=footwear&limit=30", call.request().url.encodedQuery)
        // Enqueuing the same call sends it; the expected titles are the drops the server returns
        // for this query, in its order.
        val items = await<DropsResponse> { cb -> call.enqueue(cb) }.body()!!.dropsObject.dropsEmbedPayload.items
        assertEquals(listOf("Net runner 'Deep Blue'", "Trail shoe 2 'Moss'"), items.map { it.title })
    }
}
