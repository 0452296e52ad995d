/*
 * Pairs a view type number with any object to display.
 */
package com.quarelix.android.common.models.hypenet

data class HypenetViewObject(
    var viewType: Int,
    var viewObject: Any?
)
