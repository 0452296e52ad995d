/*
 * For one user and session, gathers the script, state, third-party data, lookalikes, consent and
 * usage into one ScriptInputs and hands it to owner.runScript with the engine. Each provider
 * stream contributes only its first item. The state comes from the cached state for the user,
 * passed through fetchStateIfMissing, updateSession and applyState.
 */
package unnamed

import io.reactivex.Single
import io.reactivex.rxkotlin.Singles

class SessionScriptMapper(
    private val owner: StateSyncOwner,
    private val engine: StateSyncEngine
) : (UserIdAndSessionId) -> Single<*> {
    override fun invoke(
        userIdAndSessionId: UserIdAndSessionId
    ): Single<*> {
        val userId = userIdAndSessionId.userId
        // Singles.zip waits for all six sources, and an error from any of them fails the whole
        // result. firstOrError also fails when a stream completes without emitting.
        return Singles.zip(
            owner.scriptProvider.script
                .firstOrError()
                .logErrorAndClearCache(owner.logger, "fetching script")
                .logOnSuccess(owner.logger) { "fetched script" },
            owner.loadCachedState(userId)
                .j { owner.fetchStateIfMissing(userId, it) }
                .h { owner.updateSession(userIdAndSessionId, it) }
                .j { owner.applyState(it) },
            owner.thirdPartyDataProcessor.thirdPartyDataObservable()
                .firstOrError(),
            owner.lookalikeProvider.lookalikeData()
                .firstOrError(),
            owner.consentProvider.consentState()
                .firstOrError()
                .n { if (it) 1 else 2 },
            owner.usageProvider.usageState()
                .firstOrError()
                .n { if (it) 1 else 2 },
            { script, state, thirdPartyData, lookalikes, consent, usage ->
                ScriptInputs(userIdAndSessionId, script, state, thirdPartyData, lookalikes, consent, usage)
            }
        )
            .o(engine.scheduler())
            .h { owner.runScript(engine, it) }
    }
}
