package unnamed

import com.permutive.android.internal.a_2.q0

class TrackerCleanup(val holder: TrackerHolder, val tracker: Tracker) :
    LambdaBase(1), OneArgFunction<CleanupEvent, Unit> {
    override fun invoke(it: CleanupEvent) {
        // Detach and session stop always run; only the holder clearing below depends on which
        // tracker it holds.
        TrackerSupport.detach(holder as q0)
        tracker.session.stop()

        val currentHolder = holder as q0
        // Only clear the holder's tracker if it still refers to this one
        synchronized(currentHolder) {
            if (tracker == currentHolder.a) {
                currentHolder.a = null
            }
        }
    }
}
