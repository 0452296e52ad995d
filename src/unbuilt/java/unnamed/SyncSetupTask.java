/*
 * Packs one of four deferred jobs into a Callable. The constructor used records a branch number
 * and stores its owner and up to four arguments in untyped fields; call() switches on that number,
 * casts the fields back, and runs the job. Branches 0 and 1 assemble and return RxJava pipelines
 * that wire an engine's query states, scripts, config, segments and combined third-party,
 * lookalike and segment data to their handlers. Branch 1 also wires identity, event upload and
 * query-state sync, and merges the results through a counted flowable. Branch 2 inserts an alias
 * entity through the registry's dao. Branch 3 persists fetched state, then runs a response handler
 * under the fetcher's engine lock.
 */
package unnamed;

import com.permutive.android.engine.model.LookalikeData;
import com.permutive.android.engine.model.QueryState;
import com.permutive.android.state.PersistedState;
import com.permutive.android.state.api.model.StateResponse;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.BiPredicate;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.completable.CompletableToSingle;
import io.reactivex.internal.operators.flowable.FlowableFlatMapPublisher;
import io.reactivex.internal.operators.flowable.FlowableTakeUntilPredicate;
import io.reactivex.internal.operators.single.SingleInternalHelper$ToFlowable;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.rxkotlin.Observables$combineLatest$4;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Deferred sync work; the constructor used selects which task {@link #call()} runs.
 */
final public class SyncSetupTask implements Callable {
    /**
     * Selects the job in call(): 0 for SyncEngineOwner, 1 for StateSyncOwner, 2 for AliasRegistry
     * and 3 for StateFetcher. The matching constructor sets it, and it is final.
     */
    public final int branch;
    /**
     * call() casts this to the owner type of the constructor that set branch, so its declared type
     * here says nothing about what it holds.
     */
    public final Object owner;
    /**
     * These four fields hold constructor arguments whose meaning depends on branch. call() casts
     * each one back to the parameter type its constructor received.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
    public final Object arg4;


    /**
     * Alias job. The priority and expiry stored here go straight into the new AliasEntity in
     * call().
     */
    public SyncSetupTask(AliasRegistry owner, String tag, String identity, Integer priority, Date expiry) {
        this.branch = 2;
        this.owner = owner;
        arg1 = tag;
        arg2 = identity;
        arg3 = priority;
        arg4 = expiry;
    }

    /**
     * Event-sync job. The engine is stored along with the initial third-party data, lookalikes and
     * segments, which seed the combined data stream in call().
     */
    public SyncSetupTask(SyncEngineOwner owner, QueryEngine engine, Map tpd, LookalikeData lookalikes, KeyValuePair segments) {
        this.branch = 0;
        this.owner = owner;
        arg1 = engine;
        arg2 = tpd;
        arg3 = lookalikes;
        arg4 = segments;
    }

    /**
     * State-sync job. It uses the same argument layout as the branch 0 constructor, but with a
     * StateSyncEngine.
     */
    public SyncSetupTask(StateSyncOwner owner, StateSyncEngine engine, Map tpd, LookalikeData lookalikes, KeyValuePair segments) {
        this.branch = 1;
        this.owner = owner;
        arg1 = engine;
        arg2 = tpd;
        arg3 = lookalikes;
        arg4 = segments;
    }

    /**
     * Unlike the other constructors, this one stores the response in arg3 and the query state in
     * arg2, out of parameter order. The default case reads them back from those same slots, so
     * both sides must change together.
     */
    public SyncSetupTask(StateFetcher owner, String userId, StateResponse response, Map queryState, StateSyncProcessor stateSyncEngine) {
        this.branch = 3;
        this.owner = owner;
        arg1 = userId;
        arg3 = response;
        arg2 = queryState;
        arg4 = stateSyncEngine;
    }

    @Override
    public final Object call() {
        // Each case matches one constructor. Because branch is final, a task always runs the case
        // of the constructor that built it.
        switch (branch) {
            case 0: {
                SyncEngineOwner owner = (SyncEngineOwner) this.owner;

                QueryEngine engine = (QueryEngine) this.arg1;

                Map tpd = (Map) this.arg2;

                LookalikeData lookalikes = (LookalikeData) this.arg3;

                KeyValuePair segments = (KeyValuePair) this.arg4;

                Intrinsics.g(owner, "this$0");

                Intrinsics.g(engine, "$engine");

                Intrinsics.g(tpd, "$tpd");

                Intrinsics.g(lookalikes, "$lookalikes");

                Intrinsics.g(segments, "$segments");

                // Eight independent pieces of work are collected here and handed over together at
                // the end. Each slot is filled exactly once below.
                CompletableSource[] completables = new CompletableSource[8];
                Observable<KeyValuePair<String, Map<String, QueryState.EventSyncQueryState>>> queryStates = engine.queryStates();
                Scheduler scheduler = Schedulers.c;
                // Query-state updates move onto Schedulers.c before the forwarder sees them. The
                // serialization stream in slot 2 reuses the same scheduler.
                Observable queryStateUpdates = queryStates.observeOn(scheduler);

                ResultForwarder forwarder = new ResultForwarder(owner);
                // doOnNext only runs a side effect per update, and ignoreElements drops the
                // values. So this slot completes or fails together with the query-state stream
                // itself.
                Completable completable = queryStateUpdates.doOnNext(new DispatchingConsumer(forwarder, 27)).ignoreElements();

                Intrinsics.f(completable, "private fun handleQueryS\u2026        .ignoreElements()");
                completables[0] = completable;

                // skip(1) drops the first script emission, so ScriptLoader only runs for scripts
                // that arrive after it.
                Observable scriptUpdates = owner.scriptProvider.scriptUpdates().skip(1L);

                ScriptLoader scripter = new ScriptLoader(owner);
                // When a newer script arrives, switchMapSingle disposes the load still running for
                // the older one, so only the latest script's result continues. That result is
                // handled on the engine's own scheduler, not on Schedulers.c.
                Observable observableScripter = scriptUpdates.switchMapSingle(new DispatchingFunction(scripter, 28)).observeOn(engine.engineScheduler());
                ScriptHandler unit = new ScriptHandler(owner, engine);
                Completable completableScripter = observableScripter.doOnNext(new DispatchingConsumer(unit, 24)).ignoreElements();
                Intrinsics.f(completableScripter, "private fun handleScript\u2026        .ignoreElements()");

                completables[1] = completableScripter;

                // A second, separate call to engine.queryStates() feeds ItemChangeHandler. Slot
                // 0's forwarder and this handler therefore each get the updates independently.
                Observable serializationUpdates = engine.queryStates().observeOn(scheduler);

                ItemChangeHandler changeHandler = new ItemChangeHandler(owner);
                Completable completableChangeHandler = serializationUpdates.doOnNext(new DispatchingConsumer(changeHandler, 26)).ignoreElements();
                Intrinsics.f(completableChangeHandler, "private fun serializeQue\u2026        .ignoreElements()");

                completables[2] = completableChangeHandler;

                EngineMonitor monitor = owner.engineMonitor;
                // Throws NullPointerException if the owner has no engine monitor, before its
                // source is observed.
                Objects.requireNonNull(monitor);
                Observable monitorUpdates = RxInterop.toObservable(monitor.source.observe());

                MonitorMapper filter = MonitorMapper.INSTANCE;
                Observable mappedUpdates = monitorUpdates.map(new SelectorFunction(filter, 28));

                EngineStateCombiner stateCombiner = new EngineStateCombiner(monitor, engine, engine);
                // Whenever a new mapped monitor value arrives, switchMap drops the inner stream
                // built for the earlier value. EngineStateCombiner therefore only feeds from the
                // latest value.
                Completable completableStateCombiner = mappedUpdates.switchMap(new SelectorFunction(stateCombiner, 29)).ignoreElements();
                Intrinsics.f(completableStateCombiner, "internal fun monitor(\n  \u2026        .ignoreElements()");

                completables[3] = completableStateCombiner;
                // The same engine object fills all three parameters of sync.
                completables[4] = owner.engineSyncer.sync(engine, engine, engine);
                completables[5] = owner.segmentSource.process(new SegmentCallback(engine));
                // The config provider's current value is wrapped, mapped through
                // StringMapPairMapper, and resolved by OptionHelper.getOrDefault with EmptyDefault
                // as the alternative. The result is then monitored against this engine.
                completables[6] = owner.configMonitor.monitor(
                        OptionHelper.getOrDefault(
                                OptionHelper.of(
                                        owner.configProvider.get()
                                ).map(
                                        StringMapPairMapper.INSTANCE
                                ),
                                EmptyDefault.INSTANCE
                        ), engine);

                Observables observables = Observables.INSTANCE;
                Observable thirdPartyData = owner.thirdPartyDataSource.observe();
                Observable lookalikeUpdates = owner.lookalikeSource.observe();
                Observable segmentUpdates = owner.segmentSource.observe();
                Objects.requireNonNull(observables);
                Intrinsics.h(thirdPartyData, "source1");
                Intrinsics.h(lookalikeUpdates, "source2");
                Intrinsics.h(segmentUpdates, "source3");

                // The constructor's tpd, lookalikes and segments are emitted first as a seed.
                // distinctUntilChanged drops a value equal to the one before it, and skip(1) then
                // removes the seed. Example: with seed (A, B, C), the sources combine to (A, B, C)
                // and then (A, B, D). After distinctUntilChanged the stream is the seed followed
                // by (A, B, D); after skip(1) only (A, B, D) reaches the engine. If skip came
                // first, the first (A, B, C) would pass.
                Completable engineDataCompletable = Observable.combineLatest(
                        thirdPartyData,
                        lookalikeUpdates,
                        segmentUpdates,
                        Observables$combineLatest$4.INSTANCE
                ).startWith(
                        new DataTriple(tpd, lookalikes, segments)
                ).distinctUntilChanged().skip(1L).observeOn(engine.engineScheduler()).doOnNext(
                        new DispatchingConsumer(new EngineDataUpdater(engine), 25)
                ).ignoreElements();

                Intrinsics.f(engineDataCompletable, "engine: EventSyncEngineS\u2026        .ignoreElements()");
                completables[7] = engineDataCompletable;

                // All eight slots go to Completable.j as one array, and its result is what call()
                // returns for this branch.
                return Completable.j(completables);
            }
            case 1: {
                StateSyncOwner stateOwner = (StateSyncOwner) owner;

                StateSyncEngine syncEngine = (StateSyncEngine) arg1;

                Map tpd = (Map) this.arg2;

                LookalikeData lookalikes = (LookalikeData) arg3;

                KeyValuePair segments = (KeyValuePair) arg4;

                Intrinsics.g(stateOwner, "this$0");

                Intrinsics.g(syncEngine, "$engine");

                Intrinsics.g(tpd, "$tpd");

                Intrinsics.g(lookalikes, "$lookalikes");

                Intrinsics.g(segments, "$segments");

                // Ten slots: like branch 0, but with identity handling in place of the engine
                // monitor, plus event upload and query-state sync.
                Completable[] completables = new Completable[10];
                Observable<KeyValuePair<String, Map<String, QueryState.StateSyncQueryState>>> queryStates = syncEngine.queryStates();
                Scheduler scheduler = Schedulers.c;
                Observable queryStateUpdates = queryStates.observeOn(scheduler);

                StateResultForwarder handler = new StateResultForwarder(stateOwner);
                Completable completable1 = queryStateUpdates.doOnNext(new StateDispatchingConsumer(handler, 6)).ignoreElements();
                Intrinsics.f(completable1, "private fun handleQueryS\u2026        .ignoreElements()");

                completables[0] = completable1;

                Observable scriptUpdates = stateOwner.scriptProvider.scriptUpdates().skip(1L);

                StateScriptLoader stateScripter = new StateScriptLoader(stateOwner);
                // As in branch 0, only scripts after the first are loaded, the newest script
                // replaces an older pending load, and handling runs on the engine scheduler.
                Observable observableStateScripter = scriptUpdates.switchMapSingle(new StateDispatchingFunction(stateScripter, 26)).observeOn(syncEngine.engineScheduler());
                StateScriptHandler ss = new StateScriptHandler(stateOwner, syncEngine);
                Completable completableSs = observableStateScripter.doOnNext(new StateDispatchingConsumer(ss, 7)).ignoreElements();

                Intrinsics.f(completableSs, "private fun handleScript\u2026        .ignoreElements()");

                completables[1] = completableSs;

                // Identity values are converted by RxInterop.toObservable and mapped by
                // IdentityMapper. switchMap then makes IdentityHandler follow only the newest
                // mapped identity, dropping the inner stream of the previous one.
                Observable identity = RxInterop.toObservable(stateOwner.identitySource.observe());

                IdentityMapper identity1 = IdentityMapper.INSTANCE;
                Observable identityUpdates = identity.map(new StateDispatchingFunction(identity1, 24));

                IdentityHandler identity2 = new IdentityHandler(stateOwner, syncEngine, syncEngine);
                Completable completableId = identityUpdates.switchMap(new StateDispatchingFunction(identity2, 25)).ignoreElements();
                Intrinsics.f(completableId, "private fun handleIdenti\u2026        .ignoreElements()");

                completables[2] = completableId;

                // As in branch 0, this is a separate subscription to queryStates() that is
                // independent of slot 0.
                Observable serializationUpdates = syncEngine.queryStates().observeOn(scheduler);

                StateChangeHandler changeHandler = new StateChangeHandler(stateOwner);
                Completable completableChange = serializationUpdates.doOnNext(new StateDispatchingConsumer(changeHandler, 5)).ignoreElements();
                Intrinsics.f(completableChange, "private fun serializeQue\u2026        .ignoreElements()");

                completables[3] = completableChange;

                // One engine object fills all three parameters, both for engineSyncer here and for
                // queryStateSyncer below.
                Completable engineSync = stateOwner.engineSyncer.sync(syncEngine, syncEngine, syncEngine);

                completables[4] = engineSync;

                // The event uploader's Completable exists only in this branch; branch 0 has no
                // upload slot.
                Completable eventUpload = stateOwner.eventUploader.start();

                completables[5] = eventUpload;

                Completable queryStateSync = stateOwner.queryStateSyncer.sync(syncEngine, syncEngine, syncEngine);

                completables[6] = queryStateSync;

                Completable segmentProcessing = stateOwner.segmentSource.process(new StateSegmentCallback(syncEngine));

                completables[7] = segmentProcessing;

                Completable configMonitoring = stateOwner.configMonitor.monitor(
                        OptionHelper.getOrDefault(
                                OptionHelper.of(
                                        stateOwner.configProvider.get()
                                ).map(
                                        StateConfigMapper.INSTANCE
                                ),
                                StateEmptyDefault.INSTANCE
                        ),
                        syncEngine
                );

                completables[8] = configMonitoring;

                Observables observables = Observables.INSTANCE;
                Observable thirdPartyData = stateOwner.thirdPartyDataSource.observe();
                Observable lookalikeUpdates = stateOwner.lookalikeSource.observe();
                Observable segmentUpdates = stateOwner.segmentSource.observe();
                Objects.requireNonNull(observables);
                Intrinsics.h(thirdPartyData, "source1");
                Intrinsics.h(lookalikeUpdates, "source2");
                Intrinsics.h(segmentUpdates, "source3");

                // Uses the same seeding, duplicate dropping and skip as branch 0. The engine only
                // receives combinations that differ from the constructor's initial data and from
                // the value before them.
                Completable engineDataUpdates = Observable.combineLatest(
                        thirdPartyData,
                        lookalikeUpdates,
                        segmentUpdates,
                        Observables$combineLatest$4.INSTANCE
                ).startWith(
                        new DataTriple(tpd, lookalikes, segments)
                ).distinctUntilChanged().skip(1L).observeOn(syncEngine.engineScheduler()).doOnNext(
                        new StateDispatchingConsumer(
                                new StateEngineDataUpdater(syncEngine), 8
                        )
                ).ignoreElements();

                Intrinsics.f(engineDataUpdates, "engine: StateSyncEngineS\u2026        .ignoreElements()");

                completables[9] = engineDataUpdates;

                // Starts at the number of slots, 10. It is shared with the CompletionCounter
                // below, whose test decides when the merged stream stops.
                AtomicInteger remaining = new AtomicInteger(completables.length);

                ArrayList singles = new ArrayList<>(completables.length);
                int count = completables.length;

                // Each Completable becomes a Single that emits CompletionMarker on success.
                // SingleOnErrorReturn turns an error into ErrorResultFunction's value, so one
                // failing slot yields a value instead of ending the whole merge.
                for (int i = 0; i < count; ++i) {
                    Completable source = completables[i];

                    CompletionMarker marker = CompletionMarker.INSTANCE;
                    Objects.requireNonNull(source);
                    BiPredicate<Object, Object> equality = ObjectHelper.EQUALS;
                    CompletableToSingle single = new CompletableToSingle<>(source, null, marker);

                    ErrorResultFunction errorResult = ErrorResultFunction.INSTANCE;
                    SingleOnErrorReturn guarded = new SingleOnErrorReturn(single, errorResult, null);

                    singles.add(guarded);
                }

                Flowable singleFlowable;
                singleFlowable = Flowable.k(singles);

                BiPredicate<Object, Object> comparer = ObjectHelper.EQUALS;
                // Every single is turned into a Flowable by SingleInternalHelper$ToFlowable and
                // merged with maxConcurrency Integer.MAX_VALUE, so all ten run side by side.
                // delayErrors is false, and the standard buffer size is used.
                FlowableFlatMapPublisher publisher = new FlowableFlatMapPublisher<>(singleFlowable, SingleInternalHelper$ToFlowable.INSTANCE, false, 2147483647, Flowable.BUFFER_SIZE);

                // takeUntil with a predicate forwards each item and completes right after the
                // first one the predicate accepts. Here the test is the DispatchingPredicate
                // around a CompletionCounter holding the shared count of 10.
                FlowableTakeUntilPredicate untilDone = new FlowableTakeUntilPredicate<>(publisher, new DispatchingPredicate(new CompletionCounter(remaining), 9));

                // The limited stream goes through untilDone.j with ResultFunction wrapped in a
                // DispatchingFunction. The object that comes back is this branch's return value.
                Object result = untilDone.j(new DispatchingFunction(ResultFunction.INSTANCE, 19));

                return result;
            }
            case 2: {
                AliasRegistry registry = (AliasRegistry) owner;

                String tag = (String) arg1;

                String identity = (String) arg2;

                Integer priority = (Integer) arg3;

                Date expiry = (Date) arg4;

                // Only the registry, tag and identity are passed to Intrinsics.g. Priority and
                // expiry go into the AliasEntity exactly as the constructor stored them.
                Intrinsics.g(registry, "this$0");

                Intrinsics.g(tag, "$tag");

                Intrinsics.g(identity, "$identity");

                // Returns whatever the dao's insert returns for the new entity.
                Object result = registry.dao.insert(new AliasEntity(tag, identity, priority, expiry));

                return result;
            }
            // Handles branch 3, the only value left after cases 0 to 2 given the four
            // constructors.
            default: {
                StateFetcher fetcher = (StateFetcher) owner;

                String userId = (String) this.arg1;

                StateResponse response = (StateResponse) this.arg3;

                Map queryState = (Map) this.arg2;

                StateSyncProcessor stateSyncEngine = (StateSyncProcessor) this.arg4;

                Intrinsics.g(fetcher, "this$0");

                Intrinsics.g(userId, "$userId");

                Intrinsics.g(response, "$response");

                Intrinsics.g(queryState, "$queryState");

                Intrinsics.g(stateSyncEngine, "$stateSyncEngine");

                // persist is called before the lock is taken, so it has already run even if the
                // locked step throws.
                fetcher.stateStore.persist(new PersistedState(userId, response.a_5, queryState));

                // runLocked receives the handler for this response and a LockedFallback around
                // FallbackValue. Its result is cast to String, so any non-null non-String result
                // throws ClassCastException.
                return (String) fetcher.engineLock.runLocked(
                        new StateResponseHandler(stateSyncEngine, response),
                        new LockedFallback(FallbackValue.INSTANCE)
                );
            }
        }
    }
}
