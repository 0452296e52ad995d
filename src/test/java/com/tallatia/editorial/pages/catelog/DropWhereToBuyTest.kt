package com.tallatia.editorial.pages.catelog

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.DropProductResponse
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/**
 * Where to buy for a drop fetched from the stand-in, the way the product page hands it on: the
 * stores go into DropEventAction, the list opens with the product link. Until the product page
 * and MainHome build, the list is hosted in a plain activity.
 */
@RunWith(RobolectricTestRunner::class)
class DropWhereToBuyTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    private lateinit var activity: AppCompatActivity
    private lateinit var list: RecyclerView

    @Before
    fun openWhereToBuy() {
        DropClient.baseUrl = RuntimeEnvironment.getApplication().getString(R.string.drop_base_url)
        val product = await<DropProductResponse> { cb ->
            DropClient().getDropsProductDetailBySlug("harbour-run-301", cb)
        }.body()!!.product
        DropEventAction.getInstance().saveWheretoBuy(product.dropWhereToBuy)

        activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = DropWhereToBuyV2.newInstance(Bundle().apply {
            putString(DropWhereToBuyV2.ARG_PRODUCT_LINK, product.links.self.url)
        })
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        list = fragment.requireView().findViewById(R.id.basicRecyclerView)
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
    }

    private fun row(position: Int): View = list.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun showsOnlineThenOfflineStoresOfTheDrop() {
        assertEquals("Online", row(0).findViewById<TextView>(R.id.headerContent).text.toString())
        assertEquals("Harbour Run Online", row(1).findViewById<TextView>(R.id.storeName).text.toString())
        assertEquals("Offline", row(2).findViewById<TextView>(R.id.headerContent).text.toString())
        assertEquals("1 Harbour Road\n2025-10-01 10:00", row(3).findViewById<TextView>(R.id.storeDetail).text.toString())
        assertEquals(4, list.adapter!!.itemCount)
    }

    @Test
    fun storeWithCoordinatesOffersTheMapChooser() {
        row(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("map"))

        row(3).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val chooser = activity.supportFragmentManager.findFragmentByTag("map") as CustomMapIntentChooser
        assertEquals("22.28,114.16", chooser.requireArguments().getString(CustomMapIntentChooser.ARG_COORDINATE_STRING))
        assertTrue(row(3).findViewById<View>(R.id.metaIcon).visibility == View.VISIBLE)
    }
}
