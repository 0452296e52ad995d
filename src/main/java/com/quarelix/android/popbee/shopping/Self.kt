/*
 * Wraps a single link target read from the JSON key href.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Self(@SerializedName("href")
                           var href: String = "") : Serializable
