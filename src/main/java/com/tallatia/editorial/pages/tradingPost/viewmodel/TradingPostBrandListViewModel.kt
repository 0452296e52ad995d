/*
 * Loads brands from a url, sorts them by name ignoring case, and turns them into rows. The first
 * brand of a letter gets a HEADER row before it, every later brand of that letter gets a DIVIDER
 * before it, and each brand itself is a NORMAL row. indexMap maps each letter to its header's
 * position. getBrands keeps the full sorted list, so searchBrand can filter it again without a new
 * request; both build their rows through showBrands.
 */
package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.clients.ZensatixClient

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.Locale

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Brands A–Z: one header row per first letter ("#" for anything else) followed by its brands, and
 * the index from each letter to its header row.
 */
@HiltViewModel
class TradingPostBrandListViewModel @Inject constructor(app: Application) : AndroidViewModel(app) {

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    val viewListMutableLiveData = MutableLiveData<List<ItemViewObject>>(listOf())

    val indexMap = LinkedHashMap<String, Int>()

    private var brands: List<LinkWithSlug> = listOf()

    fun getBrands(url: String) {
        zensatixClient.getTradingPostBrandResponse(url).enqueue(object : Callback<TradingPostBrandResponse> {
            // A failed request leaves the list as it is.
            override fun onFailure(call: Call<TradingPostBrandResponse>, t: Throwable) {}

            override fun onResponse(call: Call<TradingPostBrandResponse>, response: Response<TradingPostBrandResponse>) {
                // A missing body or brand list returns here, keeping the earlier list. Sorting
                // first is what puts the brands of one letter next to each other under a single
                // header.
                brands = response.body()?.brands?.sortedBy { it.name.orEmpty().lowercase(Locale.ROOT) } ?: return
                showBrands(brands)
            }
        })
    }

    /** Brands whose name holds the text; empty text shows them all. */
    fun searchBrand(text: String) {
        // This filters the last loaded list, so it shows nothing before getBrands has answered.
        showBrands(brands.filter { it.name.orEmpty().contains(text, ignoreCase = true) })
    }

    private fun showBrands(list: List<LinkWithSlug>) {
        val rows = ArrayList<ItemViewObject>()
        // Cleared because positions are counted from zero again for each new list.
        indexMap.clear()
        list.forEach { brand ->
            val letter = brand.name.orEmpty().take(1).uppercase(Locale.ROOT).takeIf { it.isNotEmpty() && it[0].isLetter() } ?: "#"
            if (!indexMap.containsKey(letter)) {
                // The position is taken before the header is added, so it is the header's own
                // index. For example, "Adidas", "Asics", "Bape" give the rows header A, Adidas,
                // divider, Asics, header B, Bape, so A maps to 0 and B maps to 4.
                indexMap[letter] = rows.size
                rows.add(ItemViewObject(VIEW_TYPE.HEADER, letter))
            } else {
                rows.add(ItemViewObject(VIEW_TYPE.DIVIDER))
            }
            rows.add(ItemViewObject(VIEW_TYPE.NORMAL, brand))
        }
        // postValue hands the rows to the main thread, so observers see them after this call
        // returns.
        viewListMutableLiveData.postValue(rows)
    }
}
