package unnamed

import android.content.Context
import androidx.preference.PreferenceManager
import com.onetrust.otpublishers.headless.Public.OTCallback
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.tallatia.editorial.R

/**
 * The app's cookie consent through the OneTrust SDK: the advertising id and whether the country
 * asks for consent come from the stored preferences; the performance and advertising choices are
 * stored as the user's tracking agreement, which the application reads at its next start.
 */
class OneTrustManager(appContext: Context) : CookieConsentManager(appContext) {
    private val preferences = PreferenceManager.getDefaultSharedPreferences(appContext)

    override val advertisingId: String
        get() = preferences.getString("key_advertising_id", "") ?: ""

    override val isConsentRequired: Boolean
        get() = preferences.getBoolean("is_country_included", false)

    override val consentCallback = object : CookieConsentCallback {
        override fun onStrictlyNecessaryChanged(consent: Boolean, validAdvertisingId: Boolean) {}

        override fun onFunctionalChanged(consent: Boolean, validAdvertisingId: Boolean) {}

        override fun onSocialMediaChanged(consent: Boolean, validAdvertisingId: Boolean) {}

        override fun onChoicesChanged(consentPerformance: Boolean, consentAdvertising: Boolean, isValidAdvertisingId: Boolean, isPrivacyWall: Boolean) {
            preferences.edit().putBoolean("user_agree_tracking", consentPerformance && consentAdvertising).apply()
        }
    }

    fun init() {
        mOneTrustSDK = OTPublishersHeadlessSDK(appContext)
    }

    /** Downloads the consent data for [language]; [callback] hears when it is ready. */
    fun startSDK(callback: OTCallback, language: String) {
        init()
        mOneTrustSDK.startSDK(appContext.getString(R.string.onetrust_domain_url), appContext.getString(R.string.onetrust_domain_id), language, null, callback)
    }
}
