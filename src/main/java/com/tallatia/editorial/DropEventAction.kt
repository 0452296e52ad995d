/*
 * A process-wide holder reached through getInstance(), which creates the instance on first call
 * and returns it afterwards. Screens post refine-button events to the subject and subscribe
 * through the observable. The filter lists and the saved where-to-buy are plain mutable fields
 * that callers read and write directly. clearFilterLists() empties the selected brand and category
 * filters and the logging URLs, but keeps the available filter lists and the saved stores.
 */
package com.tallatia.editorial

import com.quarelix.android.zensatix.drop.responses.models.DropFilterItem
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.quarelix.android.zensatix.drop.responses.models.DropWhereToBuy
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * State shared by the drops screens: the refine filters, the where-to-buy stores of the open
 * product, and the refine button/dialog events.
 */
class DropEventAction {
    enum class EventType {
        showRefineButton, hideRefineButton, updateRefineDoneButton, closeFilterDialog
    }

    /**
     * A PublishSubject delivers only the events posted after a subscriber joins, so a screen that
     * subscribes late misses earlier ones.
     */
    val dropGeneralEventSubject: PublishSubject<EventType> = PublishSubject.create()
    val dropGeneralEventObservable: Observable<EventType>
        get() = dropGeneralEventSubject

    var productBrandFilterList: ArrayList<String> = ArrayList()
    var productCateFilterList: ArrayList<String> = ArrayList()
    var availableBrandFilterList: ArrayList<DropFilterItem> = ArrayList()
    var availableCateFilterList: ArrayList<DropFilterItem> = ArrayList()
    var refineResultsLoggingUrlList: ArrayList<String> = ArrayList()
    var whereToBuy: DropWhereToBuy? = null

    fun setDropGeneralEventSubject(eventType: EventType) {
        dropGeneralEventSubject.onNext(eventType)
    }

    fun clearProductBrandFilterList() {
        productBrandFilterList.clear()
    }

    fun clearProductCateFilterList() {
        productCateFilterList.clear()
    }

    fun clearFilterLists() {
        clearProductBrandFilterList()
        clearProductCateFilterList()
        refineResultsLoggingUrlList.clear()
    }

    fun saveWheretoBuy(dropWhereToBuy: DropWhereToBuy?) {
        whereToBuy = dropWhereToBuy
    }

    /**
     * Store types are the view types of DropWhereToBuyV2.Type: 1 offline, 2 online, 3 raffle,
     * 4 marketplace.
     */
    fun getStoreListByType(type: Int): List<DropStore> {
        // With nothing saved, every type yields an empty list. Type 2 returns the online list, or
        // an empty list if that list is null. An unknown type such as 5 also gives an empty list.
        val stores = whereToBuy ?: return emptyList()
        return when (type) {
            1 -> stores.physicalStoreList
            2 -> stores.onlineStoreList
            3 -> stores.raffleList
            4 -> stores.marketplaceList
            else -> null
        } ?: emptyList()
    }

    /**
     * True for a type only when its list is non-null and has at least one store.
     */
    fun hasStore(type: Int): Boolean = getStoreListByType(type).isNotEmpty()

    companion object {
        private var instance: DropEventAction? = null

        @JvmStatic
        fun getInstance(): DropEventAction {
            if (instance == null) {
                instance = DropEventAction()
            }
            return instance!!
        }
    }
}
