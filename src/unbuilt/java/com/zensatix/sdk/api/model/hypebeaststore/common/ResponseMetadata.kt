/*
 * Holds optional metadata that comes with a response, parsed from JSON by Gson.
 */
package com.zensatix.sdk.api.model.hypebeaststore.common

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import unnamed.ResponseIcon
import unnamed.ResponseLinks

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson uses, leaving
 * absent keys null or empty; "type" fills responseDataType and "_links" fills link.
 */
data class ResponseMetadata(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("icon")
    var icon: ResponseIcon? = null,
    @SerializedName("type")
    var responseDataType: String? = null,
    @SerializedName("banners")
    var banners: ArrayList<Any> = ArrayList(),
    @SerializedName("_links")
    var link: ResponseLinks? = null,
    @SerializedName("disclaimer")
    var disclaimer: String? = null,
    @SerializedName("ctas")
    var ctas: ArrayList<BasicLink> = ArrayList()
) : Serializable
