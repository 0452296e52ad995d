/*
 * Callback that records each event twice, first logging it under the tracker's viewId at call
 * time, then tracking it on the tracker's page view.
 */
package unnamed

import com.permutive.android.EventProperties

internal class TrackEventLambda(
    private val transactionScopeTracker: PageTracker,
    private val eventName: String,
    private val properties: EventProperties
): (SdkComponents) -> Unit {

    override fun invoke(
        sdkState: SdkComponents
    ) {
        transactionScopeTracker.logPageEvent(
            transactionScopeTracker.viewId,
            eventName,
            properties
        )

        transactionScopeTracker.pageView.trackEvent(eventName, properties)
    }

}
