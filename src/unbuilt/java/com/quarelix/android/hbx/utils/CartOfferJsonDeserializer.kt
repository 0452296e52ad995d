/*
 * Picks the concrete CartOffer subtype for a JSON offer from its "code" string, then hands the
 * actual field mapping back to the Gson context with that subtype's class.
 */
package com.quarelix.android.hbx.utils

import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonObject
import java.lang.reflect.Type
import unnamed.CartFreeShippingOffer
import unnamed.CartOffer
import unnamed.LoyaltyOffer
import unnamed.VipFreeShippingOffer

/**
 * Custom deserializer to construct the appropriate instance of CartOffer from a json representation
 * because it could be an instance of LoyaltyOffer.class, VipFreeShippingOffer.class,
 * or CartFreeShippingOffer.class
 */
class CartOfferJsonDeserializer : JsonDeserializer<Any> {

    /**
     * Returns null when the code is missing or unrecognised, or when the context is null; for
     * example the code "vip_pro_free_shipping" yields a VipFreeShippingOffer. A null or non-object
     * element makes the cast fail with an exception instead of returning null.
     */
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): Any? {
        val jsonObject = json as JsonObject

        var offer: CartOffer? = null

        val code = jsonObject.get("code")?.asString
        when (code) {
            "loyalty" -> {
                offer = context?.deserialize(json, LoyaltyOffer::class.java)
            }

            "free_shipping", "promotion_free_shipping" -> {
                offer = context?.deserialize(json, CartFreeShippingOffer::class.java)
            }

            "vip_free_shipping", "vip_pro_free_shipping" -> {
                offer = context?.deserialize(json, VipFreeShippingOffer::class.java)
            }

            else -> {}
        }

        return offer
    }
}
