/*
 * Registers a single set of activity lifecycle callbacks the first time startTracking is called,
 * logs every transition, and passes resume, pause and destroy events on to the codeless,
 * suggested-events and activity trackers. Resume and pause record a timestamp on the calling
 * thread and then queue session-logging or inactivity-check work on a single-thread scheduled
 * executor, so that work runs one task at a time in the order it was submitted. The callbacks
 * share counters of resumed and started activities, and a lock-guarded handle to a pending
 * inactivity check that is cancelled before new work is queued. currentSessionGUID reads the
 * volatile session info and is null until a session has been set.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import java.util.UUID
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal object ActivityLifecycleTracker2 {
    /**
     * Log tag for every lifecycle message; the literal fallback is used only when canonicalName
     * returns null.
     */
    private val TAG: String = ActivityLifecycleTracker2::class.java.canonicalName
        ?: "com.facebook.appevents.internal.ActivityLifecycleTracker"

    /**
     * One worker thread, so the created, session-logging and inactivity tasks never overlap and
     * run in submission order.
     */
    private val executor = Executors.newSingleThreadScheduledExecutor()

    @JvmStatic
    val currentSessionGUID: UUID? get() = sessionInfo?.sessionId

    /**
     * Guards the cancel-and-clear of inactivityCheckTask so concurrent callers cannot interleave
     * between the cancel and the reset to null.
     */
    private val lock = Any()
    /**
     * Goes up on each resume and down on each pause, and is clamped so it never stays below zero.
     */
    private val resumedActivityCount = AtomicInteger(0)
    private val isInitialized = AtomicBoolean(false)

    /**
     * Held weakly so the tracker does not keep a finished activity from being collected.
     */
    private var currentActivity: WeakReference<Activity>? = null
    @Volatile
    private var inactivityCheckTask: ScheduledFuture<*>? = null
    @Volatile
    private var sessionInfo: SessionInfo? = null
    private var applicationId: String? = null
    private var startedCount: Int = 0
    private var lastResumeTime: Long = 0

    @JvmStatic
    fun startTracking(application: Application, applicationId: String?) {
        // compareAndSet lets only the first call register callbacks; later calls return at once,
        // even with a different application or id.
        if (!isInitialized.compareAndSet(false, true)) {
            return
        }

        FeatureManager.checkFeature(FeatureManager.Feature.CodelessEvents, FeatureCallbacks.codelessEvents)
        this.applicationId = applicationId

        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityCreated")
                executor.execute(ActivityCreatedTask.instance);
            }

            override fun onActivityStarted(activity: Activity) {
                startedCount++
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityStarted")
            }

            override fun onActivityStopped(activity: Activity) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityStopped")
                EventsLogger.onActivityStopped()
                startedCount--
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivitySaveInstanceState")
            }

            override fun onActivityResumed(activity: Activity) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityResumed")
                currentActivity = WeakReference(activity)
                resumedActivityCount.incrementAndGet()
                // Cancelling first stops an inactivity check queued by an earlier pause from
                // running after the app has come back.
                cancelScheduledCheck()
                // The time is taken here, not inside the task, so the session task sees the moment
                // of resume even if the executor is busy.
                val currentTime = System.currentTimeMillis()
                lastResumeTime = currentTime
                val activityName = com.facebook.internal.d.l(activity)
                CodelessManager.onActivityResumed(activity)
                SuggestedEventsManager.onActivityResumed(activity)
                ActivityEventsTracker.trackActivity(activity)
                ResumeTracker.startTracking()
                executor.execute(SessionLoggingTask(currentTime, activityName, activity.applicationContext))
            }

            override fun onActivityPaused(activity: Activity) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityPaused")
                // A pause without a matching resume, such as one for an activity resumed before
                // tracking began, would take 0 to -1; the count is reset to 0 instead.
                if (resumedActivityCount.decrementAndGet() < 0) {
                    resumedActivityCount.set(0)
                }
                cancelScheduledCheck()
                val currentTime = System.currentTimeMillis()
                val activityName = com.facebook.internal.d.l(activity)
                CodelessManager.onActivityPaused(activity)
                executor.execute(InactivityCheckTask(currentTime, activityName, 0))
            }

            override fun onActivityDestroyed(activity: Activity) {
                Logger2.logInformation(LoggingBehavior.APP_EVENTS, TAG, "onActivityDestroyed")
                CodelessManager.onActivityDestroyed(activity)
            }
        })
    }

    /**
     * cancel(false) does not interrupt a check that is already running; it only stops one that has
     * not started yet.
     */
    private fun cancelScheduledCheck() {
        synchronized(lock) {
            if (inactivityCheckTask != null) {
                inactivityCheckTask?.cancel(false)
            }
            inactivityCheckTask = null
        }
    }

    /**
     * Falls back to 60 seconds when no settings exist for the id or the timeout is null.
     */
    fun getSessionTimeoutSeconds(): Int {
        val settings = AppSettingsManager.getSettings(FacebookConstants.applicationId)
        return settings?.sessionTimeoutSeconds ?: 60
    }
}
