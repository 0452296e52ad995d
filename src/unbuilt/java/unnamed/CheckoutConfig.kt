/*
 * Gson-mapped checkout settings that are also Java-serializable; each field is read from the JSON
 * key named in its SerializedName.
 */
package unnamed

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CheckoutConfig : Serializable {

    /**
     * Initializers act as defaults: through the implicit no-argument constructor Gson runs them
     * first and overwrites only keys present in the JSON, so a missing payment block still yields
     * a PaymentConfig.
     */
    @SerializedName("enableGiftMessage")
    private var giftMessageEnabled: Boolean = false

    @SerializedName("cart")
    private var cartUrl: String? = null

    @SerializedName("cartSummary")
    private var cartSummaryUrl: String = ""

    @SerializedName("cartMessages")
    private var cartMessages: ArrayList<Any> = ArrayList()

    @SerializedName("processor")
    private var paymentProcessor: PaymentProcessor? = null

    @SerializedName("statementDescriptor")
    private var statementDescriptor: String = ""

    @SerializedName("paymentMethods")
    private var paymentMethods: PaymentMethods? = null

    @SerializedName("supportedPayments")
    private var supportedPayments: List<Any>? = null

    @SerializedName("nativeCheckout")
    private var nativeCheckoutEnabled: Boolean = false

    @SerializedName("loginPromptWaitTime")
    private var loginPromptWaitTime: Int = 0

    @SerializedName("cartReminder")
    private var cartReminder: CartReminder? = null

    @SerializedName("extra_fields")
    private var extraFields: ExtraFields? = null

    @SerializedName("currencies")
    private var currencies: ArrayList<Any> = ArrayList()

    @SerializedName("apple_pay")
    private var applePayConfig: PaymentConfig = PaymentConfig("", false, "")

    @SerializedName("google_pay")
    private var googlePayConfig: PaymentConfig = PaymentConfig("", false, "")

    @SerializedName("samsung_pay")
    private var samsungPayConfig: PaymentConfig = PaymentConfig("", false, "")

    @SerializedName("alipay")
    private var alipayConfig: PaymentConfig = PaymentConfig("", false, "")

    @SerializedName("credit_card")
    private var creditCardConfig: PaymentConfig = PaymentConfig("", false, "")

    /**
     * PayPal's default differs from the other payment blocks: its second PaymentConfig argument is
     * true rather than false.
     */
    @SerializedName("paypal")
    private var paypalConfig: PaymentConfig = PaymentConfig("", true, "")

    @SerializedName("braintree")
    private var braintreeConfig: PaymentConfig = PaymentConfig("", false, "")

    @SerializedName("web")
    private var webCheckoutConfig: WebCheckoutConfig = WebCheckoutConfig("")

    companion object {
        // Kept fixed so previously serialized instances stay readable; changing it makes them fail
        // with InvalidClassException. Every non-null field value must itself be serializable for
        // writing to succeed.
        private const val serialVersionUID = -343747868429607418L
    }
}
