/*
 * Abstract, serializable base that holds one form field's description and its on-screen state. The
 * annotated properties are filled from JSON keys by Gson. The other properties keep client-side
 * state: the chosen item names, an encoded image, an error message and flag, and an edit flag.
 * Every constructor parameter has a default, so subclasses can call the no-argument constructor.
 */
package com.quarelix.android.popbee.addon.responses.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson also writes the unannotated, non-transient properties under their Kotlin names, such as
 * selectedItem, when serializing.
 */
abstract class BaseFieldsContent(@SerializedName("choices")
                             var choices: List<Choice>? = null,
                             @SerializedName("disabled")
                             var disabled: Boolean? = null,
                             @SerializedName("display_type")
                             var displayType: String? = null,
                             @SerializedName("multiple")
                             var multiple: Boolean? = null,
                             @SerializedName("question")
                             var question: String? = null,
                             @SerializedName("required")
                             var required: Boolean? = null,
                             @SerializedName("type")
                             var type: String? = null,
                             @SerializedName("defaultImageUrl")
                             var defaultImageUrl: String? = null,
                             var encodeImageString: String? = null,
                             var fieldName: String = "",
                             var selectedItem: HashSet<String> = HashSet(),
                             var errorMsg: String = "",
                             var isError: Boolean = false,
                             var haveEdit: Boolean = false) : Serializable
