/*
 * Groups an item's vendor thumbnail, self link, categories and brands as parsed from JSON.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, which gives Kotlin a no-arg constructor for Gson to use, so
 * absent keys keep these empty values. An explicit JSON null still reaches categories and brand.
 */
data class Links(

	@field:SerializedName("vendor_thumbnail")
	var vendorThumbnail: VendorThumbnail = VendorThumbnail(),

	@field:SerializedName("self")
	var self: Self = Self(),

	@field:SerializedName("categories")
	var categories: List<CategoriesItem>? = ArrayList(),

	@field:SerializedName("brand")
	var brand: List<BrandItem>? = ArrayList()
) : Serializable
