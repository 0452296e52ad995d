/*
 * Nests Gson deserializers in this BaseApiClient subclass: one for UTC dates and one that turns a
 * form field JSON object into a typed element chosen by its "type" string. Each element built this
 * way gets its id set to DEFAULT_ID after construction, and an unrecognised type produces null.
 */
package com.quarelix.android.popbee

import com.google.gson.JsonDeserializer
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import java.lang.reflect.Type
import java.text.ParseException
import unnamed.BaseApiClient

class PopbeeApiClient : BaseApiClient<PopbeeApiClient>() {
    companion object {
        @JvmField
        val DEFAULT_ID = 0
    }

    inner class UtcDateDeserializer : JsonDeserializer<Any> {

        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any? {
            json.asString
            // UTC date values are not converted; parsing always fails
            throw ParseException("Date parser failed - Utc Date Deserializer", 0)
        }

    }

    // builds form field elements, each tagged with the default id
    inner class FieldDefaultValueDeserializer : JsonDeserializer<Any> {

        /**
         * Reads "key", "mandatory" and an optional "default" from the object, and treats an absent
         * or JSON null default as null. The "date" entry is passed on as raw JSON text, so a
         * string keeps its quotes and an absent entry becomes the text "null". Only ParseException
         * is caught, so a non-object input or a missing "key" or "mandatory" entry throws out of
         * this method.
         */
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): Any? {
            try {
                val jsonObject = json.asJsonObject
                val fieldType = jsonObject.get("type").asString
                when (fieldType) {
                    "choice" -> {
                        // check options
                        val options = ArrayList<String>()
                        // A JSON null options value leaves the list empty; otherwise every array
                        // entry must be a primitive that can be read as a string.
                        val optionArray = if (jsonObject.get("options") is JsonNull) null else jsonObject.get("options").asJsonArray
                        if (optionArray != null) {
                            for (temp in optionArray) {
                                options.add(temp.asString)
                            }
                        }

                        return JsonChoiceValidationElement(jsonObject.get("key").asString, options, jsonObject.get("mandatory").asBoolean, jsonObject.get("default")?.takeUnless { it is JsonNull }?.asString, jsonObject["date"].toString())
                                .apply {
                                    id = DEFAULT_ID
                                }
                    }

                    "email", "avatar", "text", "primary_reminder" -> return JsonTextElement(jsonObject.get("key").asString, jsonObject.get("type").asString, jsonObject.get("default")?.takeUnless { it is JsonNull }?.asString, jsonObject.get("mandatory").asBoolean, jsonObject["date"].toString())
                            .apply {
                                id = DEFAULT_ID
                            }

                    "date_picker" -> return JsonDateTimeElement(jsonObject.get("key").asString, jsonObject.get("mandatory").asBoolean, jsonObject.get("default")?.takeUnless { it is JsonNull }?.asString, jsonObject["date"].toString())
                            .apply {
                                id = DEFAULT_ID
                            }

                    "checkbox" -> return JsonCheckBoxElement(jsonObject.get("key").asString, jsonObject.get("mandatory").asBoolean, jsonObject.get("default")?.takeUnless { it is JsonNull }?.asBoolean, jsonObject["date"].toString())
                            .apply {
                                id = DEFAULT_ID
                            }

                    else -> {
                    }
                }
            } catch (e: ParseException) {
            }

            return null
        }

    }

}
