/*
 * Completes engine startup from a nine-element tuple. It times the engine initialiser, flushes
 * metrics, counts one initialisation tagged online or offline, and notifies the owner. It then
 * stores synced events under the cache limit and records the session state.
 */
package unnamed

import com.permutive.android.engine.model.LookalikeData

internal class InitializationHandler(
    private val owner: SyncEngineOwner,
    private val engine: QueryEngine
) : Function1<Tuple9<*, *, *, *, *, *, *, *, *>, Unit> {
    override fun invoke(t: Tuple9<*, *, *, *, *, *, *, *, *>) {
        // Elements are read by fixed position with casts, so any element of the wrong type throws
        // ClassCastException.
        val sessionId = t.first as String
        val userSession = t.second as UserSession
        val queryStates = t.third as Map<*, *>
        val eventSyncResult = t.fourth as EventLoader.Result
        val propertiesMap = t.fifth as Map<*, *>
        val lookalikeData = t.sixth as LookalikeData
        val networkState = t.seventh as Pair<*, *>
        val isOnline = t.eighth as Boolean
        val maxCachedEvents = t.ninth as Int

        owner.metricTracker.trackTime(
            EngineInitialiser(
                userSession,
                eventSyncResult,
                networkState,
                engine,
                sessionId,
                queryStates,
                propertiesMap,
                lookalikeData,
                maxCachedEvents
            ),
            InitialisationTimeMetric.INSTANCE
        )
        // The metrics are flushed straight after the timed initialisation, so the timing is sent
        // before the count metric below is tracked.
        owner.metricTracker.flush()

        val connectivity = if (isOnline) "online" else "offline"

        owner.metricTracker.track(
            Metric(
                "sdk_initialisation_total",
                1.0.toDouble(),
                MetricTags.of("connectivity", connectivity)
            )
        )

        // The owner is notified before any events are written to the DAO.
        owner.onInitialised()

        // Pending events are inserted only when the sync result includes them, and always before
        // the synced events; both inserts use the same maxCachedEvents limit.
        if (eventSyncResult.includePending) {
            owner.eventDao.insertWithLimit(
                maxCachedEvents,
                *eventSyncResult.pendingEvents.toTypedArray()
            )
        }

        owner.eventDao.insertWithLimit(
            maxCachedEvents,
            *eventSyncResult.events.toTypedArray()
        )

        // The session is recorded last, using the user id and the sync result's state.
        owner.sessionRecorder.record(userSession.userId, eventSyncResult.state)
    }
}
