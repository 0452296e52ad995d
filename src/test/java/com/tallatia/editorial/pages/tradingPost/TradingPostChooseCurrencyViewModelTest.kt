/*
 * Loads the mobile config through a ZensatixClient, saves it in MobileConfigCacheManager, and
 * checks that TradingPostChooseCurrencyViewModel lists the region's currencies from it. Each new
 * TradingPostGenericActivityViewModel reads the currency key, so one is made before and one after
 * saving a choice.
 */
package com.tallatia.editorial.pages.tradingPost

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.sdk.api.model.hbeditorial.Foundation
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

/** Choose currency: the sheet lists the region's currencies from the stand-in's config, and the one picked is the currency a product page prices in. */
@RunWith(RobolectricTestRunner::class)
class TradingPostChooseCurrencyViewModelTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun thePickedCurrencyIsTheOneAProductPagePricesIn() {
        val app = RuntimeEnvironment.getApplication()
        // BASE_EN is set from the app's resource, so getMobileConfig asks the StandInServer.
        val client = ZensatixClient("/Test", "1.0", null, 0).apply { BASE_EN = app.getString(R.string.base_en) }
        // The config must be in the cache before the currency view model is made, since it reads
        // its list from there.
        MobileConfigCacheManager.with(app).updateMobileConfigSet(await<Foundation> { client.getMobileConfig(it) }.body())
        val currencies = TradingPostChooseCurrencyViewModel(app, MobileConfigCacheManager.with(app))
        assertEquals(listOf("USD", "EUR", "JPY"), currencies.supportedCurrencyList.map { it.key })
        // With no choice saved, the product page prices in the first currency.
        assertEquals("USD", TradingPostGenericActivityViewModel(app, client).currencyKey)

        // Index 1 is EUR, as the list assert above shows.
        currencies.saveCurrencySelection(currencies.supportedCurrencyList[1])
        // A fresh view model is made, so the key must come from the saved choice.
        assertEquals("EUR", TradingPostGenericActivityViewModel(app, client).currencyKey)
    }
}
