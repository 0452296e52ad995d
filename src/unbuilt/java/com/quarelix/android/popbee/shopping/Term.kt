/*
 * Gson reads one term's id, name, slug and nested taxonomy object, and absent keys keep empty
 * strings or a new Taxonomy().
 */
package com.quarelix.android.popbee.shopping

import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.symfony.Taxonomy
import java.io.Serializable

data class Term(
    @SerializedName("id") var id: String = "",
    @SerializedName("name") var name: String = "",
    @SerializedName("slug") var slug: String = "",
    @SerializedName("taxonomy") var taxonomy: Taxonomy = Taxonomy()
) : Serializable
