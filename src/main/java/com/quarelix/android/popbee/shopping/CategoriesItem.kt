/*
 * Category entry mapped from name, href and slug; with no defaults, callers must pass all three.
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CategoriesItem(

        @SerializedName("name") var name: String,
        @SerializedName("href") var href: String,
        @SerializedName("slug") var slug: String): Serializable
