package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.preference.PreferenceManager

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.BasicKeyLabelObject

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * The currency the trading post shows prices in: the region's supported currencies (mobile config)
 * and the one chosen, kept in the "selected_currency" preference that the price rows read.
 */
@HiltViewModel
class TradingPostChooseCurrencyViewModel @Inject constructor(
    app: Application,
    val mobileConfigCacheManager: MobileConfigCacheManager
) : AndroidViewModel(app) {

    private val preferences = PreferenceManager.getDefaultSharedPreferences(app)

    val supportedCurrencyList: List<BasicKeyLabelObject>
        get() = mobileConfigCacheManager.mobileConfigSet
            ?.getMobileConfigByRegion(UserConfigHelper.with(getApplication()).contentRegion)
            ?.tradingPostHomePageTab?.currencies ?: listOf()

    val currencyKey: String
        get() = preferences.getString("selected_currency", "USD") ?: "USD"

    val currencyChangedMutableLiveData = MutableLiveData<String?>()

    fun saveCurrencySelection(currency: BasicKeyLabelObject) {
        preferences.edit().putString("selected_currency", currency.key).apply()
    }

    /** Tells the screens behind the sheet to show their prices again, in the currency now chosen. */
    fun postOnCurrencyChanged() {
        currencyChangedMutableLiveData.value = currencyKey
    }
}
