/*
 * Gson model for a raffle entry, matching MarketPlace field for field: non-null name and url,
 * nullable date, time and note.
 */
package com.quarelix.android.zensatix.drop.responses.models

import com.google.gson.annotations.SerializedName

data class Raffle(

		@SerializedName("name")
		var name: String,

		@SerializedName("url")
		var url: String,

		@SerializedName("date")
		var date: String?,

		@SerializedName("time")
		var time: String?,

		@SerializedName("note")
		var note: String?)
