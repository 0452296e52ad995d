/*
 * Shows the your-feed TopicPickerDialog in a bare FragmentActivity and saves one checked topic
 * against the StandInServer. A separate RecomClient with the same device token first loads the
 * categories into YourFeedAction, which is where the dialog gets its boxes, and later reads them
 * back to see what the save subscribed. Events from YourFeedAction are collected while the dialog
 * saves.
 */
package com.tallatia.editorial.pages.settings

import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import com.quarelix.android.common.recommendation.RecomClient
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/** The your-feed topic picker against the stand-in recommendation service. */
@RunWith(RobolectricTestRunner::class)
class TopicPickerDialogTest {
    companion object {
        private lateinit var server: StandInServer
        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() = server.stop()
    }

    @Test
    fun savedTopicsAreSubscribedAndTheFeedIsAskedToReload() {
        val app = RuntimeEnvironment.getApplication()
        // The base URL is set on RecomClient before the probe is made, so the probe and the dialog
        // call the same service.
        RecomClient.baseUrl = app.getString(R.string.recom_base_url)
        // The dialog reads the device token from default preferences; storing the probe's token
        // here makes both act as the same device.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_firebase_token", "topic-device").apply()
        val probe = RecomClient("1.0").apply { systemName = app.getString(R.string.systemName); deviceToken = "topic-device" }
        // The English categories are loaded into YourFeedAction before the dialog is shown, since
        // its boxes come from them.
        YourFeedAction.getInstance().availableCategories = await { cb -> probe.getAvailableCategories(cb) }.body()!!.getAvailableCategories("en")
        val events = ArrayList<YourFeedAction.EventType>()
        // The subscription starts before the dialog is shown, so no event from the save can be
        // missed; it is disposed after the wait.
        val subscription = YourFeedAction.getInstance().yourFeedEventObservable.subscribe { events.add(it) }

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = TopicPickerDialog()
        dialog.show(activity.supportFragmentManager, TopicPickerDialog.TAG)
        // Idling lets the dialog create its view, so requireView() works below.
        shadowOf(Looper.getMainLooper()).idle()

        val topics = dialog.requireView().findViewById<LinearLayout>(R.id.topicContainer)
        val art = (0 until topics.childCount).map { topics.getChildAt(it) as CheckBox }.first { it.text == "Art" }
        art.isChecked = true
        dialog.requireView().findViewById<Button>(R.id.topicSaveButton).performClick()
        val end = System.currentTimeMillis() + 10000
        // Waits up to 10 s for the first event from the save.
        while (events.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        subscription.dispose()

        // Exactly one event, and of the subscribed type.
        assertEquals(listOf(YourFeedAction.EventType.getSubscribedResponse), events)
        // The categories are read again through the probe to see what the service now holds for
        // this device.
        val after = await { cb -> probe.getAvailableCategories(cb) }.body()!!.getAvailableCategories("en")
        assertTrue(after.first { it.displayName == "Art" }.subscribed == true)
        // Only Art may be subscribed; every other category must not be.
        assertTrue(after.filter { it.displayName != "Art" }.none { it.subscribed == true })
    }
}
