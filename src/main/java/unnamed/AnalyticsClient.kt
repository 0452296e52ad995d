/*
 * Declares the abstract contract an analytics backend implements: setup through initialize, start
 * and a configure call with three flags, plus tracking of events, purchases and segments, user
 * properties, and flush.
 */
package unnamed

import android.content.Context

abstract class AnalyticsClient {

    abstract fun start()

    abstract fun initialize(context: Context)

    abstract fun trackEvents(events: List<Any>)

    abstract fun trackPurchases(events: List<Any>)

    abstract fun flush()

    abstract fun configure(
        context: Context,
        inEcommerce: Boolean,
        inAnalytics: Boolean,
        inMixPanel: Boolean
    )

    abstract fun setUserProperty(key: String?, value: String?)

    abstract fun setSegments(segments: List<Any>)
}
