/*
 * Bundles many unrelated deferred actions into one Runnable type. Each public constructor stores
 * its argument as target and fixes a kind code, and run() casts target back to that type and
 * performs the action for the code. The constructor-to-branch pairing is the only link between
 * them, so adding an action means a new constructor with an unused code plus a matching branch in
 * run(). Nothing happens at construction time; all work is done when the Runnable is executed, on
 * whatever thread or handler runs it.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.SearchView
import androidx.compose.ui.platform.AndroidComposeView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.impl.workers.ConstraintTrackingWorker
import com.google.firebase.installations.FirebaseInstallations
import com.tallatia.editorial.SplashScreen
import org.json.JSONArray
import java.util.Arrays
import java.util.Locale

/**
 * Runs one of several deferred actions on [target]; [kind] selects which one.
 */
class DispatchRunnable private constructor(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {

    /**
     * Overload choice follows the static type of the argument: a ComponentActivity picks the
     * ComponentActivity overload (kind 3, menu invalidation), and an AndroidComposeView picks kind
     * 8. To get the recreate (kind 12) or show-keyboard (kind 13) actions for such objects, pass
     * them typed as Activity or View.
     */
    constructor(activity: Activity) : this(12, activity)

    constructor(view: View) : this(13, view)

    constructor(pending: ComponentActivity.f) : this(4, pending)

    constructor(activity: ComponentActivity) : this(3, activity)

    constructor(view: AndroidComposeView) : this(8, view)

    constructor(platformTarget: androidx.compose.ui.platform.a_2) : this(10, platformTarget)

    constructor(owner: androidx.lifecycle.m) : this(14, owner)

    constructor(tracker: androidx.room.e) : this(15, tracker)

    constructor(worker: CoroutineWorker) : this(16, worker)

    constructor(worker: ConstraintTrackingWorker) : this(17, worker)

    constructor(action: ScheduledAction) : this(7, action)

    constructor(installations: FirebaseInstallations) : this(27, installations)

    constructor(splashScreen: SplashScreen) : this(28, splashScreen)

    constructor(captureService: ClickCaptureService) : this(21, captureService)

    constructor(refresher: DelayedRefresher) : this(25, refresher)

    constructor(task: SettingsFetcher.Task) : this(23, task)

    constructor(task: ChainedTask) : this(26, task)

    constructor(task: ConfigFetcher.Task) : this(24, task)

    constructor(appId: String) : this(19, appId)

    constructor(fragment: SearchFragment) : this(1, fragment)

    constructor(initializer: DeferredInitializer) : this(22, initializer)

    constructor(fragment: SearchResultsFragment) : this(2, fragment)

    constructor(fragment: DropsFragment) : this(29, fragment)

    constructor(service: KeyboardInputService) : this(11, service)

    constructor(callback: PendingCallback) : this(5, callback)

    /**
     * Kind 9 calls the function and discards whatever it returns.
     */
    constructor(action: Function0<*>) : this(9, action)

    constructor(reason: FlushReason) : this(18, reason)

    constructor(holder: AdapterStateHolder) : this(0, holder)

    constructor(indexer: ScreenIndexer) : this(20, indexer)

    /**
     * The primary constructor is private and each public constructor pairs a type with its code,
     * so the cast in each branch matches the stored target. Codes without an explicit branch fall
     * to else.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val holder = target as AdapterStateHolder
                val adapter = holder.adapter
                // With no adapter the holder is left untouched, including its state.
                if (adapter != null) {
                    adapter.a_9.b()
                    holder.state = 2
                }
            }

            1 -> {
                val fragment = target as SearchFragment
                // binding!! throws NullPointerException if the binding is null when this runs.
                // Passing true to setQuery submits the query as well as setting the text.
                val binding = fragment.binding!!
                ((binding.searchBar as SearchBarBinding).searchView as SearchView)
                    .setQuery(fragment.viewModel().query, true)
            }

            2 -> {
                val fragment = target as SearchResultsFragment
                // Same query resubmission as kind 1, reached through requireBinding instead of a
                // non-null assertion.
                fragment.requireBinding().header.searchView.setQuery(fragment.viewModel().query, true)
            }

            3 -> {
                (target as ComponentActivity).invalidateMenu()
            }

            4 -> {
                val f = target as ComponentActivity.f
                val pending = f.a
                // The pending runnable runs at most once: it is cleared after running, so a
                // repeated run finds null and does nothing. If it throws, the field keeps its
                // value.
                if (pending != null) {
                    pending.run()
                    f.a = null
                }
            }

            5 -> {
                val callback = target as PendingCallback
                PendingCallback.dispatch(callback)
            }

            7 -> {
                val action = target as ScheduledAction
                ScheduledAction.execute(action)
            }

            8 -> {
                val view = target as AndroidComposeView
                view.h = false
                val event = view.a_7!!
                val actionMasked = event.actionMasked
                // 10 is MotionEvent.ACTION_HOVER_EXIT; any other masked action stored in a_7
                // throws before the event is handed on. h is cleared first, so it is false even
                // when the exception is thrown.
                val notHoverExit = !(actionMasked == 10)
                if (notHoverExit) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.")
                }
                view.Q(event)
            }

            9 -> {
                val action = target as Function0<*>
                action.invoke()
            }

            10 -> {
                val platformTarget = target as androidx.compose.ui.platform.a_2
                androidx.compose.ui.platform.a_2.B(platformTarget)
            }

            11 -> {
                val service = target as KeyboardInputService
                service.pendingFlush = null
                // If the view has lost focus, the queued commands are dropped without any input
                // method call.
                if (!service.view.isFocused) {
                    service.commands.clear()
                } else {
                    // Collapse the queued commands into one start/stop and one show/hide decision
                    val commands = service.commands
                    val size = commands.size
                    var startInput: Boolean? = null
                    var showKeyboard: Boolean? = null
                    if (size > 0) {
                        val content = commands.content
                        var i = 0
                        do {
                            val command = content[i] as KeyboardInputService.Command
                            // Ordinal 0 sets both results true and ordinal 1 sets both false, so a
                            // later start or stop overrides everything before it. Ordinals 2 and 3
                            // only change showKeyboard, and only while no stop has been seen.
                            // Example: [ShowKeyboard, ordinal 1] ends false/false, and so does
                            // [ordinal 1, ShowKeyboard]. [ordinal 0, ShowKeyboard] ends true/true.
                            when (command.ordinal) {
                                0 -> {
                                    startInput = true
                                    showKeyboard = startInput
                                }

                                1 -> {
                                    startInput = false
                                    showKeyboard = startInput
                                }

                                2, 3 -> if (startInput != false) {
                                    showKeyboard = command == KeyboardInputService.Command.ShowKeyboard
                                }
                            }
                        } while (++i < size)
                    }

                    // A restart for a start request comes before showing or hiding, while a
                    // restart for a stop request comes after hiding. With no start or stop in the
                    // queue, restartInput is never called.
                    if (startInput == true) {
                        service.inputMethods.restartInput()
                    }
                    if (showKeyboard != null) {
                        if (showKeyboard) {
                            service.inputMethods.showSoftInput()
                        } else {
                            service.inputMethods.hideSoftInput()
                        }
                    }
                    if (startInput == false) {
                        service.inputMethods.restartInput()
                    }
                }
            }

            12 -> {
                val activity = target as Activity
                // A finishing activity is left alone.
                if (activity.isFinishing) {
                    return
                }
                // From API 28, recreate() is used directly.
                if (Build.VERSION.SDK_INT >= 28) {
                    activity.recreate()
                    return
                }
                // Before API 28, relaunch through reflection; fall back to a plain recreate
                var relaunched = true
                // The reflective path is tried only when the relaunch method is either not needed
                // or was found, and at least one of the two performStop variants was found.
                // Otherwise relaunched is false and recreate() runs below.
                if ((!ActivityRecreator.needsRelaunchCall() || ActivityRecreator.requestRelaunchMethod != null) &&
                    (ActivityRecreator.performStopThreeArgs != null || ActivityRecreator.performStopTwoArgs != null)
                ) {
                    try {
                        // The token and activity thread are read through reflected fields of the
                        // activity; a null for either falls back to recreate().
                        val token = ActivityRecreator.tokenField.get(activity)
                        if (token != null) {
                            val activityThread = ActivityRecreator.mainThreadField.get(activity)
                            if (activityThread != null) {
                                val application: Application = activity.application
                                // The callback is registered before the relaunch request, and its
                                // unregistration is posted to the same main handler after the
                                // token check. Handler FIFO order therefore keeps it registered
                                // until the posted token check has run.
                                val callback = ActivityRecreator.LifecycleCheckCallbacks(activity)
                                application.registerActivityLifecycleCallbacks(callback)
                                val handler: Handler = ActivityRecreator.mainHandler
                                handler.post(TokenCheckRunnable(callback, token))
                                try {
                                    if (ActivityRecreator.needsRelaunchCall()) {
                                        ActivityRecreator.requestRelaunchMethod!!.invoke(
                                            activityThread,
                                            token,
                                            null,
                                            null,
                                            0,
                                            false,
                                            null,
                                            null,
                                            false,
                                            false
                                        )
                                    } else {
                                        activity.recreate()
                                    }
                                } catch (th: Throwable) {
                                    // On failure, unregistration is still posted and the throwable
                                    // is rethrown. The outer catch turns it into relaunched =
                                    // false, so recreate() is called as a fallback.
                                    ActivityRecreator.mainHandler.post(UnregisterCallbacksRunnable(application, callback))
                                    throw th
                                }
                                handler.post(UnregisterCallbacksRunnable(application, callback))
                            } else {
                                relaunched = false
                            }
                        } else {
                            relaunched = false
                        }
                    } catch (th2: Throwable) {
                        relaunched = false
                    }
                } else {
                    relaunched = false
                }
                if (!relaunched) {
                    activity.recreate()
                }
            }

            13 -> {
                val view = target as View
                val context = view.context
                // "input_method" is the Context.INPUT_METHOD_SERVICE name; flags 0 asks for the
                // keyboard with no extra options.
                val inputMethodManager =
                    context.getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }

            14 -> {
                val m = target as androidx.lifecycle.m
                // Two counters gate the events. When k is 0, a_7 is set and ON_PAUSE is sent.
                // ON_STOP is sent only when j is 0 and a_7 is already set, from this run or an
                // earlier one, so stop never goes out before pause. b records that ON_STOP was
                // sent.
                val activityStarted = m.k == 0
                if (activityStarted) {
                    m.a_7 = true
                    m.a_8.f(androidx.lifecycle.g.a_2.ON_PAUSE)
                }
                val activityStopped = m.j == 0
                if (activityStopped && m.a_7) {
                    m.a_8.f(androidx.lifecycle.g.a_2.ON_STOP)
                    m.b = true
                }
            }

            15 -> {
                val tracker = target as androidx.room.e
                // Both locks are held together, tracker.b_5 first and then the observed-tables
                // object. This way the tracker's a_6 flag and every entry of the table array are
                // reset as one step, and the table's a flag is set to true.
                synchronized(tracker.b_5) {
                    tracker.a_6 = false
                    val observedTables = tracker.a_11
                    synchronized(observedTables) {
                        Arrays.fill(observedTables.a_6, false)
                        observedTables.a = true
                    }
                }
            }

            16 -> {
                val worker = target as CoroutineWorker
                // a.cancel(null) is called only when future a_5 holds a Cancellation; any other
                // state leaves things as they are.
                if (worker.a_5.value is ResolvableFutureBase.Cancellation) {
                    worker.a.cancel(null)
                }
            }

            17 -> {
                val worker = target as ConstraintTrackingWorker
                // A cancelled future skips all the work below.
                val cancelled = worker.a_8.value is ResolvableFutureBase.Cancellation
                if (!cancelled) {
                    val inputData = worker.inputData
                    val className =
                        inputData.b("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME")
                    WorkLogger.get()
                    // Each missing piece ends in a failed result: a null or empty class name, a
                    // factory that returns null, or no work spec stored for this worker's id.
                    if (className == null || className.isEmpty()) {
                        WorkerResults.setFailed(worker.a_8)
                    } else {
                        worker.a = worker.workerFactory.a(
                            worker.applicationContext,
                            className,
                            worker.a_6
                        )
                        val delegate = worker.a
                        if (delegate == null) {
                            WorkerResults.setFailed(worker.a_8)
                        } else {
                            val manager = WorkManagerInstance.getInstance(worker.applicationContext)
                            val workDatabase = manager.workDatabase
                            val workSpecDao = workDatabase.workSpecDao()
                            val idString = worker.id.toString()
                            val workSpec = workSpecDao.getWorkSpec(idString)
                            if (workSpec == null) {
                                WorkerResults.setFailed(worker.a_8)
                            } else {
                                val trackers = manager.trackers
                                // The tracker is loaded with just this worker's spec, then asked
                                // whether all constraints for this id hold. When they don't, a_8
                                // is set to the value of androidx.work.d.a_2.b() instead of
                                // starting the delegate.
                                val constraintTracker = ConstraintsTracker(trackers, worker)
                                val workSpecs = listOf(workSpec)
                                constraintTracker.replace(workSpecs)
                                val idString0 = worker.id.toString()
                                val constraintsMet = constraintTracker.areAllConstraintsMet(idString0)
                                if (!constraintsMet) {
                                    worker.a_8.set(androidx.work.d.a_2.b())
                                } else {
                                    try {
                                        val future = worker.a!!.startWork()
                                        // The delegate's result future is forwarded by
                                        // WorkResultForwarder, with the listener run on the
                                        // worker's background executor.
                                        future.addListener(WorkResultForwarder(worker, future), worker.backgroundExecutor)
                                    } catch (th: Throwable) {
                                        // If startWork throws, the a_5 flag, read under lock a_7,
                                        // picks the outcome. Set gives the same result as unmet
                                        // constraints; unset marks the work failed.
                                        synchronized(worker.a_7) {
                                            if (worker.a_5) {
                                                worker.a_8.set(androidx.work.d.a_2.b())
                                            } else {
                                                WorkerResults.setFailed(worker.a_8)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            18 -> {
                val reason = target as FlushReason
                // Kinds 18 to 21 share a guard: nothing runs while FacebookUtils reports the
                // owning class as crashing, and throwables go to handleThrowable with that class
                // instead of escaping run(). Kind 21 first swallows plain Exceptions.
                if (FacebookUtils.isCrashing(EventQueue::class.java)) {
                    return
                }
                try {
                    EventQueue.flush(reason)
                } catch (e: Throwable) {
                    FacebookUtils.handleThrowable(e, EventQueue::class.java)
                }
            }

            19 -> {
                val appId = target as String
                if (FacebookUtils.isCrashing(CodelessIndexing::class.java)) {
                    return
                }
                try {
                    // extinfo is a five-element JSON array: the device model, info.b() or an empty
                    // string, a constant "0", "1" for an emulator or else "0", and the locale as
                    // language_country, e.g. en_US.
                    val parameters = Bundle().apply {
                        val context = SdkSettings.getApplicationContext()
                        val info = com.facebook.internal.a_2.c(context)
                        val array = JSONArray().apply {
                            put(Build.MODEL ?: "")
                            put(info?.b() ?: "")
                            put("0")
                            put(if (EventViewUtils.isEmulator()) "1" else "0")
                            val locale = com.facebook.internal.d.v() ?: Locale.getDefault()
                            put("${locale.language}_${locale.country}")
                        }
                        putString("device_session_id", CodelessIndexing.currentDeviceSessionId())
                        putString("extinfo", array.toString())
                    }
                    val requestFactory = com.facebook.c.a
                    // With appId 1234 the path is 1234/app_indexing_session. Locale.US keeps the
                    // formatting independent of the device locale.
                    val path = java.lang.String.format(
                        Locale.US,
                        "%s/app_indexing_session",
                        appId
                    )
                    val jsonObj = requestFactory.j(null, path, parameters, null).c().a_6
                    val atomicBool = CodelessIndexing.appIndexingEnabled
                    // A missing response body and a missing key both count as disabled.
                    val enabled = jsonObj?.optBoolean("is_app_indexing_enabled", false) ?: false
                    atomicBool.set(enabled)
                    // Disabled clears the device session id; enabled schedules the indexing
                    // trigger if one is set. checkingSession is reset at the end of this path.
                    if (!CodelessIndexing.appIndexingEnabled.get()) {
                        CodelessIndexing.deviceSessionId = null
                    } else {
                        val observer = CodelessIndexing.indexingTrigger
                        if (observer != null) {
                            observer.schedule()
                        }
                    }
                    CodelessIndexing.checkingSession = false
                } catch (e: Throwable) {
                    FacebookUtils.handleThrowable(e, CodelessIndexing::class.java)
                }
            }

            20 -> {
                val indexer = target as ScreenIndexer
                if (FacebookUtils.isCrashing(ScreenIndexer::class.java)) {
                    return
                }
                try {
                    indexer.processViews()
                } catch (e: Throwable) {
                    FacebookUtils.handleThrowable(e, ScreenIndexer::class.java)
                }
            }

            21 -> {
                val captureService = target as ClickCaptureService
                if (FacebookUtils.isCrashing(ClickCaptureService::class.java)) {
                    return
                }
                try {
                    val rootView = EventViewUtils.getRootView(captureService.activityRef.get())
                    val activity = captureService.activityRef.get()
                    // Nothing is attached unless both a root view and the activity are available.
                    if (rootView != null) {
                        if (activity != null) {
                            val rawViews = ViewHierarchyUtils.childViews(rootView)
                            for (view in rawViews) {
                                // Sensitive views are skipped, and a listener is attached only to
                                // views whose text is 1 to 300 characters long; empty text or 301
                                // characters is passed over. The screen name given is the
                                // activity's localClassName.
                                if (SensitiveViewFilter.isSensitive(view)) continue
                                val text = ViewHierarchyUtils.textOf(view)
                                if (text.length > 0 && text.length <= 300) {
                                    val localScreenName = activity.localClassName
                                    ClickListenerAttacher.instance.attach(view, rootView, localScreenName)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Ignoring exception
                } catch (th: Throwable) {
                    FacebookUtils.handleThrowable(th, ClickCaptureService::class.java)
                }
            }

            22 -> {
                DeferredInitializer.execute(target as DeferredInitializer)
            }

            23 -> {
                val task = target as SettingsFetcher.Task
                task.execute()
            }

            24 -> {
                val task = target as ConfigFetcher.Task
                task.execute()
            }

            25 -> {
                val refresher = target as DelayedRefresher
                refresher.refresh()
            }

            26 -> {
                val task = target as ChainedTask
                // The chained task's resultFuture is set to follow a new MultiTaskHandler built
                // from the task itself.
                val multiTaskHandler = MultiTaskHandler(task)
                task.resultFuture.setFuture(multiTaskHandler)
            }

            27 -> {
                val firebaseInstallations = target as FirebaseInstallations
                FirebaseInstallations.b(firebaseInstallations)
            }

            28 -> {
                val splashScreen = target as SplashScreen
                splashScreen.showOnboarding()
            }

            else -> {
                // Only code 29 reaches this branch, since every other code produced by the
                // constructors has its own case.
                val fragment = target as DropsFragment
                fragment.loadingMore = true
                val recyclerView = fragment.binding.content.list as RecyclerView
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.j1()
                // The value from j1() plus one is passed to k0; for example, 4 gives 5.
                val viewPosition = firstVisible + 1
                recyclerView.k0(viewPosition)
                val holder = fragment.loadMoreHolder
                // Visibility 0 is View.VISIBLE, so the progress bar shows only when a load-more
                // holder and its bar exist.
                holder?.let {
                    it.progressBar?.setVisibility(0)
                }
                fragment.loadDrops()
                (fragment.binding.content.list as RecyclerView).P()
            }
        }
    }
}
