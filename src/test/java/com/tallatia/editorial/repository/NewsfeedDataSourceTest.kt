/*
 * Points a ZensatixClient at the StandInServer through the base_en string, loads its mobile
 * config, and uses the first homepage tab's href as the refresh key for NewsfeedDataSource. One
 * refresh load of 30 must return a Page of 26 posts with a null nextKey, which is how Paging 3
 * learns that no further page follows.
 */
package com.tallatia.editorial.repository

import android.content.res.Configuration
import androidx.paging.PagingSource
import com.zensatix.sdk.R
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** The news feed's pages come from the stand-in's posts list; the last page carries no next key, so paging stops. */
@RunWith(RobolectricTestRunner::class)
class NewsfeedDataSourceTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    @Test
    fun lastPageEndsPaging() {
        val client = ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL)
        client.BASE_EN = RuntimeEnvironment.getApplication().getString(R.string.base_en)
        // await idles the main looper until getMobileConfig's callback fires, so the foundation is
        // set before the next line reads mobileConfig.
        client.setFoundation(await<Foundation> { client.getMobileConfig(it) }.body())
        val latest = client.mobileConfig!!.homepageTabs[0].href
        val page = runBlocking {
            // Refresh takes the key, a load size of 30 and placeholders off; load is a suspend
            // function, hence runBlocking.
            NewsfeedDataSource(client).load(PagingSource.LoadParams.Refresh(latest, 30, false))
        } as PagingSource.LoadResult.Page
        assertEquals(26, page.data.size)
        assertNull(page.nextKey)
    }
}
