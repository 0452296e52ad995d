/*
 * Checks that TradingPostProductItemViewHolder.setProduct writes prices in the currency saved
 * under TradingPostHomeFragment.TRADINGPOST_SELECTED_CURRENCY in default shared preferences.
 * productRow fetches product 201 from the StandInServer through the client and inflates a row to
 * bind it to. Each test then saves a currency, binds again and reads the row's TextViews.
 * Robolectric gives every test a fresh application, so a choice saved in one test is gone in the
 * next.
 */
package com.tallatia.editorial.pages.tradingPost

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.preference.PreferenceManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewholder.TradingPostProductItemViewHolder
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.clients.ZensatixClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import standin.StandInServer
import standin.await

/** A product row shows its prices in the currency chosen in the currency sheet (USD until one is chosen). */
@RunWith(RobolectricTestRunner::class)
class TradingPostProductItemViewHolderTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    /** Product 201 from the stand-in server and a row to bind it to. */
    private fun productRow(): Pair<TradingPostData, TradingPostProductItemViewHolder> {
        val app = RuntimeEnvironment.getApplication()
        val client = ZensatixClient("/Test", "1.0", null, 0)
        // await blocks until the enqueued call answers; body()!! throws a NullPointerException
        // when the response carries no body, failing the test there.
        val product = await<GenericTradingPostResponse> {
            client.getTradingPostResponse(app.getString(R.string.base_en) + "en/trading-post/products/201").enqueue(it)
        }.body()!!.product
        // The AppTheme wrapper lets the layout resolve its theme attributes; the FrameLayout
        // parent supplies layout params, while attachToRoot false keeps the row unattached.
        val context = ContextThemeWrapper(app, R.style.AppTheme)
        return product to TradingPostProductItemViewHolder(
            LayoutInflater.from(context).inflate(R.layout.item_tradingpost_products, FrameLayout(context), false))
    }

    @Test
    fun aPriceShowsInTheChosenCurrency() {
        val app = RuntimeEnvironment.getApplication()
        val (product, row) = productRow()

        row.setProduct(product)
        assertEquals("USD 380", row.itemView.findViewById<TextView>(R.id.displayedPrice).text.toString())

        // As the currency sheet saves a choice.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(TradingPostHomeFragment.TRADINGPOST_SELECTED_CURRENCY, "EUR").commit()
        row.setProduct(product)
        assertEquals("EUR 349", row.itemView.findViewById<TextView>(R.id.displayedPrice).text.toString())
        assertEquals("EUR 294", row.itemView.findViewById<TextView>(R.id.crossedOutPrice).text.toString())
    }

    @Test
    fun aProductWithNoPriceInTheChosenCurrencyStillShows() {
        val app = RuntimeEnvironment.getApplication()
        val (product, row) = productRow()

        // A currency the product is not priced in.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(TradingPostHomeFragment.TRADINGPOST_SELECTED_CURRENCY, "GBP").commit()
        // Binding must not throw when GBP has no price; a filled name shows the bind ran to
        // completion.
        row.setProduct(product)
        assertEquals("Wool overcoat", row.itemView.findViewById<TextView>(R.id.productName).text.toString())
    }
}
