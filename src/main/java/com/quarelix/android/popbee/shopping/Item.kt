/*
 * Holds one shopping item parsed from JSON. Gson fills each annotated backing field from the
 * quoted key, and nested prices, links, embedded data and vendor details map onto their own types.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Java serialization of an Item works only if every nested type is also Serializable. Only
 * salesPrice and vendorDetails are nullable, so readers must handle a missing sale price or
 * vendor.
 */
data class Item(

	@field:SerializedName("date")
	var date: String,

	@field:SerializedName("blog_id")
	var blogId: Int,

	@field:SerializedName("_links")
	var links: Links,

	@field:SerializedName("listed_price")
	var listedPrice: Price,

	@field:SerializedName("product_price")
	var productPrice: Price,

	@field:SerializedName("title")
	var title: String,

	@field:SerializedName("is_sales")
	var isSales: Boolean,

	@field:SerializedName("pageviews")
	var pageviews: String,

	@field:SerializedName("_embedded")
	var embedded: Embedded,

	@field:SerializedName("sales_price")
	var salesPrice: Price? = null,

	@field:SerializedName("post_type")
	var postType: String,

	@field:SerializedName("vendor_details")
	var vendorDetails: VendorDetails? = null,

	@field:SerializedName("id")
	var id: Int,

	@field:SerializedName("slug")
	var slug: String,

	@field:SerializedName("is_featured")
	var isFeatured: Boolean,

	@field:SerializedName("is_bookmark")
	var isBookmark: Boolean
) : Serializable
