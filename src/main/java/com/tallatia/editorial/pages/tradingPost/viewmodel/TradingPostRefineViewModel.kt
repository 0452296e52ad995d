package com.tallatia.editorial.pages.tradingPost.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.FilterOption

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

/**
 * Filter state of a refine sheet, kept by the feed fragment that opens the sheet: the options to
 * offer, the options picked so far, and the query map posted by Done (null once the refine is reset).
 */
@HiltViewModel
class TradingPostRefineViewModel @Inject constructor(
    app: Application,
    val configCacheManager: MobileConfigCacheManager
) : AndroidViewModel(app) {

    var upcoming = false
        private set

    val filterListMutableLiveData = MutableLiveData<List<FilterOption>>(listOf())

    /** The filter whose options the sheet shows. */
    var currentFilter: FilterOption? = null

    /** Picked option keys by filter key, in the order the filters were touched. */
    val selectedOptions = LinkedHashMap<String, MutableList<String>>()

    val queryMapMutableLiveData = MutableLiveData<MutableMap<String, MutableList<String>>?>()

    fun setUpcoming(upcoming: Boolean) {
        this.upcoming = upcoming
    }

    fun setFilters(filters: List<FilterOption>?) {
        filterListMutableLiveData.value = filters ?: listOf()
    }

    fun isSelected(filterKey: String, optionKey: String): Boolean {
        return selectedOptions[filterKey]?.contains(optionKey) == true
    }

    /** A single-select filter keeps only the last option picked; tapping a picked option drops it. */
    fun toggleOption(filter: FilterOption, optionKey: String) {
        val picked = selectedOptions.getOrPut(filter.key) { mutableListOf() }
        if (picked.remove(optionKey)) return
        if (!filter.isMultipleSelect) picked.clear()
        picked.add(optionKey)
    }

    fun hasSelection(): Boolean {
        return selectedOptions.values.any { it.isNotEmpty() }
    }

    /** Posts the picked options, leaving out filters with nothing picked. */
    fun postQueryString() {
        queryMapMutableLiveData.value = selectedOptions
            .filterValues { it.isNotEmpty() }
            .mapValuesTo(LinkedHashMap()) { it.value.toMutableList() }
    }

    fun clearFilter() {
        selectedOptions.clear()
        filterListMutableLiveData.value = filterListMutableLiveData.value
    }

    /** Picks not confirmed with Done are dropped: the sheet reopens with what the feed shows. */
    fun onDialogClosed() {
        selectedOptions.clear()
        queryMapMutableLiveData.value?.forEach { selectedOptions[it.key] = it.value.toMutableList() }
    }

    fun resetFeed() {
        selectedOptions.clear()
        queryMapMutableLiveData.value = null
    }
}
