/*
 * Wraps one JSON response of offers and their sort options, plus two account flags.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
 * Every property has a default, so Kotlin makes a no-argument constructor. Absent keys then stay
 * as empty lists or false.
 */
data class PopbeeShoppingOffers(
    @SerializedName("offers")
    var offers: List<Offer> = ArrayList(),
    @SerializedName("sorting")
    var sorting: List<Sort> = ArrayList(),
    @SerializedName("isLoggedIn")
    var isLoggedIn: Boolean = false,
    @SerializedName("isDataCollected")
    var isDataCollected: Boolean = false
) : Serializable
