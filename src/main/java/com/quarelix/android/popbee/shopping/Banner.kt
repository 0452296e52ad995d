/*
 * Gson-mapped banner title and URL; absent keys keep the empty-string defaults.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Banner(
		@SerializedName("title") var title: String = "",
		@SerializedName("url") var url: String = ""): Serializable
