/*
 * Starts engagement tracking for one page view as soon as it is built, then forwards lifecycle and
 * event calls to that tracker. Construction stamps the view id, referrer and source data onto the
 * page properties. It then reads the engagement switch and interval from the configuration stream,
 * and builds and resumes the tracker. Every forwarded call holds this object's lock, so calls from
 * different threads reach the tracker one at a time.
 */
package unnamed

import android.net.Uri

import com.permutive.android.EventProperties
import com.permutive.android.internal.a_2.y

import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

/**
 * Tracker for automatic Pageview events and engagement.
 */
class PageviewTracker(
    val viewId: String,
    pageViewProperties: PageviewProperties,
    sdkInfoProvider: ClientInfoProvider,
    referringPageviewId: String? = null,
    userAgentSource: Uri? = null,
    referrerSource: Uri? = null,
    sessionTracker: EventTracker,
    configProvider: SdkConfigProvider,
    engagementEventFlightInterval: Long = 500L,
    commonProperties: EventProperties?,
    currentTimeFunc: () -> Long,
    engagementTrackerFactory: EngagementTrackerFactory = EngagementTrackers
) : ViewTracker {

    /**
     * Set once in init, and already resumed by the time construction ends.
     */
    val tracker: EngagementTracker

    init {
        val pageProperties: PageviewPropertySetter = pageViewProperties as y
        pageProperties.setViewId(viewId)
        pageProperties.setReferringPageviewId(referringPageviewId)
        pageProperties.setUserAgentSource(userAgentSource)
        pageProperties.setReferrerSource(referrerSource)

        // Takes the enabled flag from the first configuration. It falls back to false if nothing
        // arrives within engagementEventFlightInterval milliseconds (500 by default), if the
        // stream errors, or if it completes empty.
        val engagementEnabled = configProvider.getConfigObservable()
            .map(EngagementEnabledSelector)
            .timeout(engagementEventFlightInterval, TimeUnit.MILLISECONDS, Schedulers.b)
            .onErrorReturnItem(false)
            .first(false)

        val pageViewInfo = sdkInfoProvider.clientInfo()
        // Same pattern for the interval, with 0 as the fallback.
        val engagementInterval = configProvider.getConfigObservable()
            .map(EngagementIntervalSelector)
            .timeout(engagementEventFlightInterval, TimeUnit.MILLISECONDS, Schedulers.b)
            .onErrorReturnItem(0L)
            .first(0L)

        // The three string literals are passed in this order, ahead of the client info, session
        // tracker and interval.
        val enabledTracker = EngagementTrackerImpl(
            engagementEnabled,
            "Pageview",
            "PageviewEngagement",
            "PageviewComplete",
            pageViewInfo,
            sessionTracker,
            engagementInterval,
            viewId,
            commonProperties,
            currentTimeFunc,
            null
        )

        enabledTracker.resume()
        tracker = enabledTracker
    }

    override fun close() {
        synchronized(this) { tracker.close() }
    }

    override fun trackEvent(eventName: String, properties: EventProperties?) {
        synchronized(this) { tracker.trackEvent(eventName, properties) }
    }

    override fun pause() {
        synchronized(this) { tracker.pause() }
    }

    override fun resume() {
        synchronized(this) { tracker.resume() }
    }
}
