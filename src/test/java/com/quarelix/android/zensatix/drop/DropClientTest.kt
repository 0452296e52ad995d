/*
 * Calls DropClient against the StandInServer with two brands, one category and a limit of 10, and
 * checks the titles of the drops returned. await turns the callback call into a result the test
 * can read directly.
 */
package com.quarelix.android.zensatix.drop

import com.tallatia.editorial.R
import com.quarelix.android.zensatix.drop.responses.models.DropsResponse
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** The drops catalog against the stand-in, filtered by brands and categories in one query. */
@RunWith(RobolectricTestRunner::class)
class DropClientTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun dropsFilteredByBrandsAndCategory() {
        // baseUrl is set on DropClient itself, from the app's drop_base_url resource, before the
        // client is created.
        DropClient.baseUrl = RuntimeEnvironment.getApplication().getString(R.string.drop_base_url)
        val response = await<DropsResponse> { cb ->
            DropClient().getFilteredDropsResponse(arrayListOf("harbour-run", "north-loom"), arrayListOf("footwear"), 10, cb)
        }
        val items = response.body()!!.dropsObject.dropsEmbedPayload.items
        // Both the titles and their order are checked.
        assertEquals(listOf("Net runner 'Deep Blue'", "Trail shoe 2 'Moss'"), items.map { it.title })
    }
}
