/*
 * Wraps list items in a sealed hierarchy in which each subclass fixes its viewTypeId from
 * VIEW_TYPE, so an adapter can branch on that id.
 */
package com.tallatia.editorial

import com.quarelix.android.common.models.VIEW_TYPE

sealed class ViewData(val viewTypeId: Int){
    class NormalData(val dataType: Class<*>, val data: Any): ViewData(VIEW_TYPE.NORMAL)
    class RecentSearchData(val data: String): ViewData(VIEW_TYPE.SEARCH_RECENT)
    class TrendingSearchData(val data: String): ViewData(VIEW_TYPE.SEARCH_TRENDING)
    class HeaderData(val data: String): ViewData(VIEW_TYPE.HEADER)
}
