/*
 * Checkout settings deserialized by Gson: cart URLs, UI flags and timing, an optional cart
 * reminder and extra fields, a payment processor, and one enable/token/URL block per payment
 * method. Keys missing from the JSON keep the defaults set here, and the class implements
 * Serializable with a fixed version ID. isNativeCheckoutEnabled combines the native flag with the
 * enabled state of some of the payment methods.
 */
package com.quarelix.android.hbx.config

import com.quarelix.android.hbx.config.extraFields.CountriesExtraFieldSet
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class CheckoutConfig : Serializable {

    @SerializedName("cart")
    var cartUrl: String = ""
    @SerializedName("cart_summary")
    var cartSummaryUrl: String = ""
    @SerializedName("statement_descriptor")
    var statementDescriptor: String = ""
    @SerializedName("native_checkout")     // boolean
    var nativeCheckoutEnabled: Boolean = false
    @SerializedName("enable_gift_message")  // boolean
    var giftMessageEnabled: Boolean = false
    @SerializedName("login_prompt_wait_time")
    var loginPromptWaitTime: Int = 0
    @SerializedName("cart_reminder")
    var cartReminder: CartReminder? = null
    @SerializedName("extra_fields")
    var extraFields: CountriesExtraFieldSet? = null
    // payment
    @SerializedName("processor")
    var paymentProcessor: PaymentProcessor? = null
    /**
     * Apple Pay, Samsung Pay and Braintree are not counted by isNativeCheckoutEnabled.
     */
    @SerializedName("apple_pay")
    var applePayConfig: PaymentMethodConfig = PaymentMethodConfig()
    @SerializedName("google_pay")
    var googlePayConfig: PaymentMethodConfig = PaymentMethodConfig()
    @SerializedName("samsung_pay")
    var samsungPayConfig: PaymentMethodConfig = PaymentMethodConfig()
    @SerializedName("alipay")
    var alipayConfig: PaymentMethodConfig = PaymentMethodConfig()
    @SerializedName("credit_card")
    var creditCardConfig: PaymentMethodConfig = PaymentMethodConfig()
    /**
     * Unlike the other methods, PayPal starts enabled, so when the JSON omits paypal the native
     * flag alone turns native checkout on.
     */
    @SerializedName("paypal")
    var paypalConfig: PaymentMethodConfig = PaymentMethodConfig(enabled = true)
    @SerializedName("braintree")
    var braintreeConfig: PaymentMethodConfig = PaymentMethodConfig()
    @SerializedName("web")
    var webCheckoutConfig: WebCheckoutConfig = WebCheckoutConfig()

    // native checkout needs the flag and at least one supported payment method
    fun isNativeCheckoutEnabled(): Boolean = nativeCheckoutEnabled && (
            creditCardConfig.enabled
                    || googlePayConfig.enabled
                    || alipayConfig.enabled
                    || paypalConfig.enabled
            )

    companion object {
        // Keeps the serialized form's version stable across compatible field changes.
        private const val serialVersionUID = -343747868429607418L
    }
}
