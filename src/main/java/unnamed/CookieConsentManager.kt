package unnamed

import android.app.Activity
import android.content.Context
import androidx.annotation.MainThread
import androidx.appcompat.app.AppCompatActivity
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import java.util.EnumMap

/**
 * Subclasses supply the callback, the advertising id and the consent-required flag. mOneTrustSDK
 * must be assigned before setupConsentUi, isGroupConsented or syncCookieStatuses run, or the
 * lateinit read throws. Only updateCookieChoices checks for that.
 */
abstract class CookieConsentManager(val appContext: Context) {

    lateinit var mOneTrustSDK: OTPublishersHeadlessSDK

    /**
     * Keeps track of the consent status for all [CookieGroup]s.
     */
    lateinit var mCookiesStatus: EnumMap<CookieGroup, Boolean>

    /**
     * We keep a record of the combined status of [CookieGroup.PerformanceCookies] and
     * [CookieGroup.AdvertisingCookies], the validity of [advertisingId] and [isConsentRequired]
     * so that [CookieConsentCallback.onChoicesChanged] is only invoked when one of them changes.
     */
    lateinit var mUserPerformanceAndAdvertingCookiesChoice: MutableList<Boolean>

    abstract val consentCallback: CookieConsentCallback
    abstract val advertisingId: String
    abstract val isConsentRequired: Boolean

    lateinit var mBannerCallback: BannerCallback
    var bannerShowing = false
    var consentReady = false

    /**
     * True only for a non-null, non-empty value other than the all-zero UUID string. It is also
     * applied to advertisingId, not just to group ids.
     */
    fun isValidGroupId(groupId: String?) =
        !groupId.isNullOrEmpty() && groupId != "00000000-0000-0000-0000-000000000000"

    /**
     * Each position has a fixed meaning: performance, advertising, valid id, consent required.
     * updateCookieChoices compares two of these lists index by index, so every build must use the
     * same order.
     */
    fun buildChoiceList(
        performanceConsented: Boolean,
        advertisingConsented: Boolean,
        validAdvertisingId: Boolean,
        consentRequired: Boolean
    ): MutableList<Boolean> =
        mutableListOf(performanceConsented, advertisingConsented, validAdvertisingId, consentRequired)

    @MainThread
    fun setupConsentUi(activity: Activity, uiType: Int) {
        // Throws ClassCastException unless the activity is an AppCompatActivity.
        mOneTrustSDK.setupUI(activity as AppCompatActivity, uiType)
    }

    @MainThread
    fun isGroupConsented(customGroupId: CookieGroup): Boolean {
        // Only a status of exactly 1 counts as consented; any other value returns false.
        return mOneTrustSDK.getConsentStatusForGroupId(customGroupId.customGroupId) == 1
    }

    /**
     * For any group statuses stored in [mCookiesStatus] that do not match the current status,
     * we update their corresponding variables and invoke any relevant callbacks.
     */
    @MainThread
    fun syncCookieStatuses() {
        // Create initial map if not yet initialized.
        if (!::mCookiesStatus.isInitialized) {
            // The map starts empty, so on the first sync every cached status is null. Null never
            // equals a Boolean, so each group fires its callback once.
            mCookiesStatus = EnumMap(CookieGroup::class.java)
        }

        CookieGroup.values().forEach { group ->
            val currentConsentStatus = isGroupConsented(group)
            val currentValidAdvertisingId = isValidGroupId(advertisingId)
            val cachedStatus = mCookiesStatus[group]

            if (cachedStatus != currentConsentStatus) {
                mCookiesStatus[group] = currentConsentStatus

                when (group) {
                    // If both groups change in one sync, the first call already reads both live
                    // statuses. The second call then finds the cache equal and fires nothing.
                    CookieGroup.PerformanceCookies, CookieGroup.AdvertisingCookies -> {
                        updateCookieChoices()
                    }
                    CookieGroup.StrictlyNecessaryCookies -> {
                        consentCallback.onStrictlyNecessaryChanged(
                            currentConsentStatus,
                            currentValidAdvertisingId
                        )
                    }
                    CookieGroup.FunctionalCookies -> {
                        consentCallback.onFunctionalChanged(
                            currentConsentStatus,
                            currentValidAdvertisingId
                        )
                    }
                    CookieGroup.SocialMediaCookies -> {
                        consentCallback.onSocialMediaChanged(
                            currentConsentStatus,
                            currentValidAdvertisingId
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds a list of the consent states passed to [CookieConsentCallback.onChoicesChanged]:
     * the [CookieGroup.PerformanceCookies] and [CookieGroup.AdvertisingCookies] statuses, the
     * validity of [advertisingId] and [isConsentRequired]. The list is represented in that order.
     *
     * Also caches the list so that we invoke [CookieConsentCallback.onChoicesChanged] only if one
     * or more of the choices should change.
     */
    @MainThread
    fun updateCookieChoices() {
        // Falls back to false while the SDK is unset, so this can run before setup.
        val performanceConsented =
            if (::mOneTrustSDK.isInitialized) isGroupConsented(CookieGroup.PerformanceCookies) else false
        val advertisingConsented =
            if (::mOneTrustSDK.isInitialized) isGroupConsented(CookieGroup.AdvertisingCookies) else false
        val validAdvertisingId = isValidGroupId(advertisingId)
        val consentRequired = isConsentRequired
        val receivedChoiceList = buildChoiceList(
            performanceConsented,
            advertisingConsented,
            validAdvertisingId,
            consentRequired
        )

        // The first call seeds the cache and always fires. The comparison below then sees equal
        // lists and does not fire a second time.
        if (!::mUserPerformanceAndAdvertingCookiesChoice.isInitialized) {
            mUserPerformanceAndAdvertingCookiesChoice = buildChoiceList(
                performanceConsented,
                advertisingConsented,
                validAdvertisingId,
                consentRequired
            )

            consentCallback.onChoicesChanged(
                performanceConsented,
                advertisingConsented,
                validAdvertisingId,
                consentRequired
            )
        }

        // Compare cached to newly received choices and use as conditional for update and call
        // to `onChoicesChanged`.
        if (receivedChoiceList.size == mUserPerformanceAndAdvertingCookiesChoice.size) {
            val hasChanged = receivedChoiceList.zip(mUserPerformanceAndAdvertingCookiesChoice).any { it.first != it.second }
            if (hasChanged) {
                // Updated in place, so the cached list keeps the same instance.
                mUserPerformanceAndAdvertingCookiesChoice.clear()
                mUserPerformanceAndAdvertingCookiesChoice.addAll(receivedChoiceList)
                consentCallback.onChoicesChanged(
                    performanceConsented,
                    advertisingConsented,
                    validAdvertisingId,
                    consentRequired
                )
            }
        }
    }

    enum class CookieGroup(val customGroupId: String) {
        StrictlyNecessaryCookies("C0001"),
        PerformanceCookies("C0002"),
        FunctionalCookies("C0003"),
        AdvertisingCookies("C0004"),
        SocialMediaCookies("C0005")
    }

    interface CookieConsentCallback {
        /**
         * Invoked whenever [CookieGroup.StrictlyNecessaryCookies] consent is changed.
         */
        fun onStrictlyNecessaryChanged(consent: Boolean, validAdvertisingId: Boolean)

        /**
         * Invoked whenever [CookieGroup.FunctionalCookies] consent is changed.
         */
        fun onFunctionalChanged(consent: Boolean, validAdvertisingId: Boolean)

        /**
         * Invoked whenever [CookieGroup.SocialMediaCookies] consent is changed.
         */
        fun onSocialMediaChanged(consent: Boolean, validAdvertisingId: Boolean)

        /**
         * Invoked when the combined consent choices change.
         */
        fun onChoicesChanged(
            consentPerformance: Boolean,
            consentAdvertising: Boolean,
            isValidAdvertisingId: Boolean,
            isPrivacyWall: Boolean
        )
    }

    interface BannerCallback {
        fun onConsentChanged(consent: Boolean)
        fun onDismissed()
    }

    interface ConsentUiCallback {
        fun onOpened()
        fun onClosed()
    }

    @MainThread
    fun dismissBanner() {
        // mBannerCallback must be assigned first. bannerShowing is cleared only after the callback
        // returns.
        mBannerCallback.onDismissed()
        bannerShowing = false
    }
}
