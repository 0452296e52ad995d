/*
 * Fixed integer view types numbered 0 to 22 with no gaps or repeats, so adapters can return them
 * from getItemViewType and switch on them; a new type needs an unused value such as 23.
 */
package com.quarelix.android.common.models

/**
 * Item view types shared by the list adapters; each value is distinct.
 */
object VIEW_TYPE {
    const val NORMAL = 0
    const val LOADING = 1
    const val HEADER = 2
    const val FOOTER = 3
    const val ADVIEW = 4
    const val FEATURE_BANNER = 5
    const val MAIN_FEATURE_BANNER = 6
    const val PAGE_BREAK = 7
    const val DIVIDER = 8
    const val CHOOSE_FEED = 9
    const val FEATURE = 10
    const val BRAND = 11
    const val CATEGORY = 12
    const val DROPS_ITEM = 13
    const val DROP_HEADER = 14
    const val FEATURE_DROPS = 15
    const val RELEASED_DROPS = 16
    const val UPCOMING_DROPS = 17
    const val HIGHLIGHTS = 18
    const val HIGHLIGHTS_ITEM = 19
    const val PRODUCTS = 20
    const val SEARCH_RECENT = 21
    const val SEARCH_TRENDING = 22
}
