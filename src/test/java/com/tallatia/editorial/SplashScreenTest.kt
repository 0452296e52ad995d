/*
 * Tests SplashScreen's later steps by calling them directly on an activity whose package
 * signatures are overwritten before it is built. openSplash does that setup each time. idleFor
 * keeps the main looper running for a span of wall-clock time, because the config load and the
 * move to MainHome complete only after real time has passed. One test points the client at an
 * address where nothing answers and checks the error dialog. The other starts its own
 * StandInServer, saves the config, checks the onboarding pages on a first start, and checks that a
 * start after the onboarding preference is set goes to MainHome.
 */
package com.tallatia.editorial

import android.content.pm.Signature
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import com.tallatia.editorial.life.LifeCycleApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer
import standin.saveMobileConfig

/**
 * The splash behind its signature check (every build here is refused there): the steps it takes
 * once the config is asked for, called as its own flow calls them.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private fun openSplash(): SplashScreen {
        val app = RuntimeEnvironment.getApplication()
        // The signatures are replaced on the package info Robolectric reports, and before the
        // build, so the splash's check reads the replaced ones.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures = arrayOf(Signature("0a0b0c"))
        return Robolectric.buildActivity(SplashScreen::class.java).setup().get()
    }

    /**
     * Idles, then sleeps 10 ms, over and over until millis have passed; with zero or a negative
     * value the loop never runs.
     */
    private fun idleFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aConfigLoadThatFailsOffersARetry() {
        // The config URL points where no server answers: the load fails.
        val splash = openSplash()
        // BASE_EN is changed after the splash is built and before loadAssets, so only this load
        // uses the unreachable address.
        splash.zensatixClient.BASE_EN = "http://127.0.0.1:9/"
        splash.viewModel.loadAssets(false)
        idleFor(3000)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The expected message is the two strings joined by one newline, in that order.
        assertEquals(splash.getString(R.string.server_error) + "\n" + splash.getString(R.string.try_again_later),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Only checks that the retry button has text, not what the text says.
        assertTrue(dialog.getButton(AlertDialog.BUTTON_POSITIVE).text.isNotEmpty())
    }

    @Test
    fun theFirstStartShowsTheOnboardingAndALaterOneSkipsIt() {
        // This server belongs to this test alone, and the finally block stops it even when an
        // assertion fails.
        val server = StandInServer().start()
        try {
            val app = RuntimeEnvironment.getApplication() as LifeCycleApp
            saveMobileConfig()
            val splash = openSplash()
            splash.showOnboarding()
            assertEquals(View.VISIBLE, splash.binding.onboardingView.onboardingContainer.visibility)
            // language, layout and feature pages with one dot each
            assertEquals(3, splash.binding.onboardingView.onboardingViewpager.adapter!!.count)
            assertEquals(3, splash.binding.onboardingView.indicatorLayout.childCount)

            // commit writes synchronously, so the second splash reads the flag that was just set.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("key_onboarding_completed", true).commit()
            val again = openSplash()
            again.showOnboarding()
            // 1500 ms of idling lets the start of MainHome, which the skip posts, actually happen.
            idleFor(1500)
            assertEquals(MainHome::class.java.name, shadowOf(again).nextStartedActivity.component?.className)
        } finally {
            server.stop()
        }
    }
}
