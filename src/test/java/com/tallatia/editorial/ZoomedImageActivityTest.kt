/*
 * Builds its own ZensatixClient on the base_en URL and fetches the mobile config and then the
 * first home tab's posts from the StandInServer. It opens ZoomedImageActivity with the first
 * article's media, serialized to JSON by Gson, and with slide position 1. It then checks that the
 * pager holds both items, starts at index 1, shows the page number one higher and shows that
 * item's caption as the credit.
 */
package com.tallatia.editorial

import android.content.Intent
import android.content.res.Configuration
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.gson.GsonBuilder
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient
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

/** The zoomed gallery opened with an article's media, as the gallery click hands them over. */
@RunWith(RobolectricTestRunner::class)
class ZoomedImageActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    @Test
    fun opensAtTheTappedImageAndShowsItsCredit() {
        val app = RuntimeEnvironment.getApplication()
        // A separate client rather than the app's, so its base URL and foundation are set only
        // here.
        val client = ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL)
        client.BASE_EN = app.getString(com.zensatix.sdk.R.string.base_en)
        // setFoundation has to run before mobileConfig is read with !! on the next line, or that
        // read throws.
        client.setFoundation(await<Foundation> { client.getMobileConfig(it) }.body())
        val article = await<PostsResponse> { client.getPostsResponse(client.mobileConfig!!.homepageTabs[0].href, 3, it) }
            .body()!!.posts.articles[0]
        // This list is both what goes into the intent and what the credit is compared against.
        val media = article._embedded.media

        val intent = Intent(app, ZoomedImageActivity::class.java)
            .putExtra("arg_attachment_data", GsonBuilder().create().toJson(media))
            .putExtra("ns_slide_position", 1)
        val activity = Robolectric.buildActivity(ZoomedImageActivity::class.java, intent).setup().get()

        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager).adapter!!.count)
        assertEquals(1, activity.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The indicator counts from one: index 1 shows "2".
        assertEquals("2", activity.findViewById<TextView>(R.id.pageIndicator).text.toString())
        // The credit is the caption of the item at the opening position.
        assertEquals(media[1].caption, activity.findViewById<TextView>(R.id.imageCredit).text.toString())
    }
}
