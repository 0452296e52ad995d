package com.tallatia.editorial.generic

import com.tallatia.editorial.life.LifeCycleApp
import android.content.Intent
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/** The generic page opened with a site url (as a category, tag or link opens it). */
@RunWith(RobolectricTestRunner::class)
class GenericResponseActivityTest {
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    private fun open(path: String): GenericResponseActivity {
        val app = RuntimeEnvironment.getApplication() as LifeCycleApp
        val foundation = await<Foundation> { app.zensatixClient.getMobileConfig(it) }.body()!!
        MobileConfigCacheManager.with(app).updateMobileConfigSet(foundation)
        val posts = foundation.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?")
        val intent = Intent(app, GenericResponseActivity::class.java).putExtra("ARG_URL", posts + path)
        val activity = Robolectric.buildActivity(GenericResponseActivity::class.java, intent).setup().get()
        val end = System.currentTimeMillis() + 10_000
        while (activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun aPostPageOpensInTheArticleFragment() {
        val activity = open("/103")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as SingleArticleFragment
        assertFalse(activity.isFinishing)
        assertEquals("Murals return to the harbour", fragment.binding.articleBinding.title.text.toString())
    }

    @Test
    fun aListPageOpensAsTheArticleList() {
        val activity = open("?category=art")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragmentContainer) as GenericListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.baseRecyclerView)
        assertFalse(activity.isFinishing)
        // its first page (ten posts) and the load-more row
        assertEquals(11, list.adapter!!.itemCount)
        assertTrue(fragment.viewModel.viewListMeadiatorLiveData.value!!.data.isNotEmpty())
    }
}
