/*
 * Holds a logo's title and URL from JSON; either may be null.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Logo(

	@field:SerializedName("title")
	var title: String?,

	@field:SerializedName("url")
	var url: String?
) : Serializable
