package com.tallatia.editorial.life

import android.app.Activity
import android.content.Context
import android.content.pm.Signature
import android.os.Looper
import androidx.preference.PreferenceManager
import com.comscore.Analytics
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.tallatia.editorial.SplashScreen
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import unnamed.OneTrustInitCallback
import unnamed.OneTrustManager

/**
 * Consent and tracking (job 9): the splash's consent step stores whether the reader agreed to
 * performance and advertising cookies, and the app's next start tracks the foreground (comScore)
 * in a country that asks for consent only when the reader agreed.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentTrackingTest {
    private val app get() = RuntimeEnvironment.getApplication() as LifeCycleApp
    private val prefs get() = PreferenceManager.getDefaultSharedPreferences(app)

    @After
    fun withdrawConsent() {
        val sdk = OTPublishersHeadlessSDK(app)
        sdk.updatePurposeConsent("C0002", false)
        sdk.updatePurposeConsent("C0004", false)
    }

    /** The splash's consent step as it runs once the config is saved; gives the stored agreement. */
    private fun splashConsentStep(): Boolean {
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b0c"))
        val splash = Robolectric.buildActivity(SplashScreen::class.java).setup().get()
        val manager = splash.oneTrustManager as OneTrustManager
        manager.startSDK(OneTrustInitCallback(manager, splash), "en")
        shadowOf(Looper.getMainLooper()).idle()
        return prefs.getBoolean("user_agree_tracking", false)
    }

    /** The app's next start (a new process reads the stored choices); gives whether a resumed screen counts as foreground. */
    private fun nextStartTracksTheForeground(): Boolean {
        val next = LifeCycleApp()
        ReflectionHelpers.callInstanceMethod<Any>(next, "attachBaseContext", ClassParameter.from(Context::class.java, app.baseContext))
        next.onCreate()
        Analytics.notifyExitForeground()
        val screen = Robolectric.buildActivity(Activity::class.java).get()
        ReflectionHelpers.callInstanceMethod<Any>(next, "dispatchActivityResumed", ClassParameter.from(Activity::class.java, screen))
        return Analytics.isInForeground()
    }

    @Test
    fun withoutConsentTheNextStartDoesNotTrackWhereTheCountryAsksForIt() {
        prefs.edit().putBoolean("is_country_included", true).commit()
        assertFalse(splashConsentStep())
        assertFalse(nextStartTracksTheForeground())

        val sdk = OTPublishersHeadlessSDK(app)
        sdk.updatePurposeConsent("C0002", true)
        sdk.updatePurposeConsent("C0004", true)
        assertTrue(splashConsentStep())
        assertTrue(nextStartTracksTheForeground())
    }
}
