/*
 * Pairs a view type code, -1 by default, with an untyped payload.
 */
package com.quarelix.android.common.models

data class ItemViewObject(var viewType: Int = -1, var viewObject: Any? = null){

}
