/*
 * Runs BaseNewsFeedWidgetFactory under LifeCycleApp with FixedClient, a ZensatixClient subclass
 * that answers the mobile config and the posts feed synchronously with built objects. onCreate
 * loads two posts: one dated three hours ago with a presenter, and one with an unreadable date and
 * no presenter. Each row is built by getViewAt on a worker thread while the main looper is idled.
 * Its RemoteViews are then applied into a FrameLayout so the TextViews can be read. The fresh row
 * must show 3 h and the presenter label; the undated row must show an empty time and its category.
 */
package com.tallatia.editorial.widget

import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.common.BaseLink
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.ArticleEmbedded
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.GlobalChannel
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.LinkSingle
import com.zensatix.sdk.api.model.hbeditorial.PostsObject
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.ServiceEndpointList
import com.zensatix.sdk.clients.ZensatixClient
import java.lang.reflect.Proxy
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The rows of the news widget's list: the time label of a post (relative, or empty when its date
 * cannot be read) and the presenter label.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LifeCycleApp::class)
class BaseNewsFeedWidgetFactoryTest {

    /** A client that answers the config and the widget feed with fixed objects (no network). */
    class FixedClient(private val posts: List<ArticleData>) :
        ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL) {
        /**
         * Builds a Call proxy whose every method returns null; the callbacks only receive it as an
         * argument. The cast is unchecked because the proxy is typed Object.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> call(): Call<T> =
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Call::class.java)) { _, _, _ -> null } as Call<T>

        override fun getMobileConfig(callback: Callback<Foundation>) {
            // A minimal config with only the widget URL set, filed under the en key.
            val config = HBMobileConfig().apply { serviceEndpoints = ServiceEndpointList().apply { widgetUrl = "http://widget" } }
            val set = Foundation().apply {
                put("en", config)
                // An empty template gives the foundation a global channel without any HTML.
                globalChannel = GlobalChannel().apply { postHtmlTemplate = "" }
            }
            // The callback runs at once on the calling thread, so getMobileConfig returns with the
            // response already delivered.
            callback.onResponse(call(), Response.success(set))
        }

        override fun getPostsResponse(url: String, limit: Int, callback: Callback<PostsResponse>) {
            // Whatever url and limit are passed, the same fixed list comes back.
            val response = PostsResponse().apply { this.posts = PostsObject().apply { articles = this@FixedClient.posts } }
            callback.onResponse(call(), Response.success(response))
        }
    }

    /**
     * Every post gets the fashion category and a self link built from its title; a presenter, when
     * given, becomes the name of the presentedBy link.
     */
    private fun post(title: String, date: String, presenter: String? = null) = ArticleData().apply {
        this.title = title
        this.date = date
        cate = "fashion"
        _links = LinkSingle().apply { self = BaseLink().apply { url = "http://127.0.0.1/en/$title" } }
        _embedded = ArticleEmbedded().apply {
            presentedBy = presenter?.let { name -> com.zensatix.sdk.api.model.hbeditorial.Link().apply { this.name = name } }
        }
    }

    /** Builds row [position] off the main thread, as the widget host does, and inflates it. */
    private fun row(factory: BaseNewsFeedWidgetFactory, position: Int): FrameLayout {
        // Written by the worker thread; join makes the write visible here once the worker has
        // ended.
        var views: android.widget.RemoteViews? = null
        val worker = Thread { views = factory.getViewAt(position) }
        worker.start()
        // Joining in 10 ms slices with the main looper idled between them lets work the worker
        // hands to the main thread run while it waits.
        while (worker.isAlive) {
            shadowOf(Looper.getMainLooper()).idle()
            worker.join(10)
        }
        val app = RuntimeEnvironment.getApplication()
        // RemoteViews.apply inflates the row's layout with this FrameLayout as parent; adding the
        // result lets findViewById reach the labels.
        return FrameLayout(app).apply { addView(views!!.apply(app, this)) }
    }

    @Test
    fun aRowWithAnUnreadableDateLeavesItsTimeEmpty() {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        // 3 × 3600 × 1000 = 10,800,000 ms before now, written with a numeric zone offset, so the
        // label is expected to read 3 h.
        val threeHoursAgo = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(Date(System.currentTimeMillis() - 3 * 3600 * 1000L))
        // The second post's date cannot be parsed, which is what leaves its time label empty.
        val client = FixedClient(listOf(post("fresh", threeHoursAgo, presenter = "Partner"), post("undated", "yesterday-ish")))

        val factory = BaseNewsFeedWidgetFactory(app, Intent(), client, MobileConfigCacheManager(app))
        factory.onCreate()
        // count is the number of posts onCreate loaded from FixedClient.
        assertEquals(2, factory.count)

        val fresh = row(factory, 0)
        assertEquals("3 h", fresh.findViewById<TextView>(R.id.timeStampLabel).text.toString())
        // With a presenter, the category label shows the presenter line; without one it shows the
        // category, as row 1 checks.
        assertEquals("Presented by Partner", fresh.findViewById<TextView>(R.id.category_label).text.toString())

        val undated = row(factory, 1)
        assertEquals("", undated.findViewById<TextView>(R.id.timeStampLabel).text.toString())
        assertEquals("fashion", undated.findViewById<TextView>(R.id.category_label).text.toString())
    }
}
