/*
 * Walks a device through the recommendation flow against the server that StandInServer runs.
 * Registering first reports no subscription. Subscribing to the Footwear category makes a second
 * registration report one, and the subscribed feed is then read in pages of one article. The same
 * RegisterRequest is sent both times, so the change in isSubscriptionInitialized comes from the
 * subscription in between.
 */
package com.quarelix.android.common.recommendation

import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.requests.models.SubscribeCategory
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.tallatia.editorial.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** Your-feed recommendations against the stand-in: device registration, a subscription, its feed pages. */
@RunWith(RobolectricTestRunner::class)
class RecomClientTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun registeredDeviceGetsTheFeedOfItsSubscription() {
        val context = RuntimeEnvironment.getApplication()
        RecomClient.baseUrl = context.getString(R.string.recom_base_url)
        val client = RecomClient("1.0").apply {
            systemName = context.getString(R.string.systemName)
            deviceToken = "device-1"
        }
        val register = RegisterRequest(client.systemName, "en").setDefaultTimezoneOffset()
        assertFalse(await { cb -> client.updateDeviceRegistration(register, cb) }.body()!!.isSubscriptionInitialized)

        val categories = await { cb -> client.getAvailableCategories(cb) }.body()!!.getAvailableCategories("en")
        // The category id is looked up by display name in the served list rather than fixed; first
        // throws if no Footwear category is offered.
        val footwear = SubscribeCategory().apply { categoryId = categories.first { it.displayName == "Footwear" }.categoryId; isSubscribed = true }
        assertEquals(200, await { cb -> client.subscribeCategories(SubscribeRequest().setSubscribedCategories(arrayListOf(footwear)), cb) }.code())
        assertTrue(await { cb -> client.updateDeviceRegistration(register, cb) }.body()!!.isSubscriptionInitialized)

        // The first page comes from a synchronous execute call at offset 0 with page size 1; the
        // second page follows the next link that page returned, through the callback form.
        val first = client.getSubscribeCategories(0, 1, "en").execute().body()!!.posts
        val second = await { cb -> client.getSubscribeCategories(first.links.next.url, cb) }.body()!!.posts
        assertEquals(1, first.articles.size)
        assertNotEquals(first.articles[0].id, second.articles[0].id)
        assertEquals(null, second.links.next)
    }
}
