package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks activity lifecycle callbacks and dispatches them as events to a registry of
 * observers.
 *
 * To observe the events, add the method that should receive them using [addObserver].
 */
object ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
    /** A registry of observers. Initialized with LifecycleEventLogger. */
    private val observers = arrayListOf<OneArgFunction<ActivityLifecycleEvent, Unit>>(LifecycleEventLogger)

    /** Adds an observer that will be notified when an event is dispatched. */
    fun addObserver(observer: OneArgFunction<ActivityLifecycleEvent, Unit>) = observers.add(observer)

    /** Dispatches an event to all registered observers. */
    fun dispatch(event: ActivityLifecycleEvent) = observers.forEach { it(event) }

    /**
     * Counts started activities that have not yet stopped, and never goes below zero.
     */
    private var activityCount = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        dispatch(ActivityLifecycleEvent.Created(activity, savedInstanceState))
    }

    override fun onActivityPaused(activity: Activity) {
        dispatch(ActivityLifecycleEvent.Paused(activity))
    }

    override fun onActivityResumed(activity: Activity) {
        dispatch(ActivityLifecycleEvent.Resumed(activity))
    }

    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
        dispatch(ActivityLifecycleEvent.SaveInstanceState(activity, bundle))
    }

    override fun onActivityStarted(activity: Activity) {
        ++activityCount
        dispatch(ActivityLifecycleEvent.Started(activity))
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop without a matching start is ignored, so the count cannot go negative and no
        // Stopped event fires.
        if (activityCount == 0) return
        --activityCount
        dispatch(ActivityLifecycleEvent.Stopped(activity))
        // Fires once when the last started activity stops, always after its Stopped event.
        if (activityCount == 0) {
            // There are no more activities in the foreground.
            dispatch(ActivityLifecycleEvent.AppBackgrounded())
        }
    }

    /**
     * Destroy events are not dispatched to observers.
     */
    override fun onActivityDestroyed(activity: Activity) = Unit
}
