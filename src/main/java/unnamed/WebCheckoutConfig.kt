/*
 * Gson model holding the checkout URL read from "start_checkout", defaulting to an empty string.
 */
package unnamed

import com.google.gson.annotations.SerializedName

data class WebCheckoutConfig(
    @field:SerializedName("start_checkout") private val checkoutUrl: String = ""
)
