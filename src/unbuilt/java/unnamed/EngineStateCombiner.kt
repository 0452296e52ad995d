/*
 * Turns each user, session and consent pair into one engine state emission. It takes one value
 * each from user data and four other sources, combines them, drops repeats and hands the result to
 * the engine on the engine scheduler.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

internal class EngineStateCombiner(
    private val eventRepository: EventRepository,
    private val engineScheduler: CallbackManager,
    private val engine: QueryEngine
) : Function1<KeyValuePair<UserIdAndSessionId, Boolean>, Observable<Any>> {
    override fun invoke(newUserAndStatus: KeyValuePair<UserIdAndSessionId, Boolean>): Observable<Any> {
        val (userIdAndSessionId, clientConsent) = newUserAndStatus
        val (userId) = userIdAndSessionId
        // firstOrError takes only the current value of each stream, so the zip emits at most once
        // per pair; a stream that completes empty fails the whole zip.
        return Singles.zip(
            if (clientConsent) {
                eventRepository.fetchUserData(userId = userId, isInitialLoad = true)
            } else {
                eventRepository.fetchCachedUserData(userId = userId, isInitialLoad = true)
            },
            eventRepository.thirdPartyDataProcessor.thirdPartyDataObservable().firstOrError(),
            eventRepository.lookalikeProvider.lookalikeData().firstOrError(),
            eventRepository.consentProvider.observe().firstOrError().map(ConsentMapper),
            eventRepository.configProvider.observe().firstOrError().map(SdkConfigSelector),
            ZipCombiner(userIdAndSessionId, clientConsent)
        ).toObservable().distinctUntilChanged().observeOn(engineScheduler.scheduler()).doOnNext(EngineSubscriber(eventRepository, engine))
    }
}
