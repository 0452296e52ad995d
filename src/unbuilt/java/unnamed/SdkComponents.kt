/*
 * Wires the SDK's services together from shared infrastructure passed in through the constructor.
 * Nearly every member is built lazily on first access, often from other lazy members, so the first
 * read of a public property builds its whole dependency chain. Persisted values go through
 * storageFactory, which holds the key-value repository, Moshi and errorReporter; each
 * KeyValueStoreImpl or KeyValueDelegate is bound to one string key by a KeyedStateDelegate. The
 * coroutine scopes are supervised children of sdkScope, so cancelling sdkScope stops them, while
 * one failing child does not cancel its siblings. The engine is chosen once per instance by
 * stateSyncAllowed, and both engine kinds publish into queryStatesSubject, which metricTracker
 * reads.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import com.permutive.android.EventTrackerImpl
import com.permutive.android.TriggersProviderImpl
import com.permutive.android.classificationmodels.api.ClmSegmentationApi
import com.permutive.android.common.model.RequestError
import com.permutive.android.common.room.PermutiveDb
import com.permutive.android.engine.api.ScriptApi
import com.permutive.android.engine.model.LookalikeData
import com.permutive.android.engine.model.QueryState
import com.permutive.android.event.api.EventApi
import com.permutive.android.event.api.WatsonApi
import com.permutive.android.identify.api.IdentifyApi
import com.permutive.android.lookalike.api.LookalikeDataApi
import com.permutive.android.state.PersistedState
import com.permutive.android.state.api.QueryStateApi
import com.permutive.android.thirdparty.api.ThirdPartyDataApi

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

import java.util.Date

import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job

import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Component container that lazily constructs the SDK's components.
 */
@Suppress("LargeClass", "ComplexMethod")
internal class SdkComponents(
    private val workspaceId: String,
    private val context: Context,
    private val apiRetrofit: Retrofit,
    private val cachedApiRetrofit: Retrofit,
    private val lookalikeRetrofit: Retrofit,
    private val retrofitBuilder: Retrofit.Builder,
    private val moshi: Moshi,
    private val configProvider: SdkConfigProvider,
    private val userAgentProvider: UserAgentProvider,
    private val platformProvider: PlatformProvider,
    private val networkConnectivityProvider: NetworkConnectivityProvider,
    private val keyValueRepository: KeyValueRepository,
    private val database: PermutiveDb,
    private val metricUpdater: SdkMetricsConfigurer,
    private val aliasProviders: List<AliasedErrorReporter>,
    private val logger: Logger,
    private val engineFactory: EngineFactory,
    private val networkErrorHandler: NetworkErrorHandler,
    private val clientContextProvider: ClientContextProvider,
    private val clientContextRecorder: ClientContextRecorder,
    private val featureFlag: Boolean,
    private val stateSyncThreshold: Int,
    private val retryLimit: Int,
    private val sampleThreshold: Int,
    private val debugActionRecorder: DebugActionRecorder,
    private val sdkScope: CoroutineScope
) {

    /**
     * Supervised child of sdkScope's job. Cancelling sdkScope cancels this scope and eventStore's
     * scope beneath it. Dispatchers.Default keeps the work off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob(sdkScope.coroutineContext.job))

    /**
     * Stores a list of ints under "cachedSegments". The type is rebuilt with newParameterizedType
     * because generics are erased at runtime, and Integer::class.java gives Moshi the boxed
     * element type. Reading storageFactory forces errorReporter to be built first.
     */
    private val cachedSegmentsStore by lazy {
        KeyedStateDelegate(
            "cachedSegments",
            KeyValueStoreImpl<List<Int>>(
                storageFactory.keyValueRepository,
                newParameterizedType(List::class.java, Integer::class.java),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
    }

    /**
     * Same pattern, for a map from string to int list stored under "cachedReactions". The nested
     * newParameterizedType call describes the List<Integer> value type inside the Map type.
     */
    private val cachedReactionsStore by lazy {
        KeyedStateDelegate(
            "cachedReactions",
            KeyValueStoreImpl<Map<String, List<Int>>>(
                storageFactory.keyValueRepository,
                newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    newParameterizedType(List::class.java, Integer::class.java)
                ),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
    }

    /**
     * Stores a list of strings under "cachedCohorts".
     */
    private val cachedCohortsStore by lazy {
        KeyedStateDelegate(
            "cachedCohorts",
            KeyValueStoreImpl<List<String>>(
                storageFactory.keyValueRepository,
                newParameterizedType(List::class.java, String::class.java),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
    }

    /**
     * Stores a map from string to string list under "cachedActivations", built with a nested
     * parameterized type like the reactions store.
     */
    private val cachedActivationsStore by lazy {
        KeyedStateDelegate(
            "cachedActivations",
            KeyValueStoreImpl<Map<String, List<String>>>(
                storageFactory.keyValueRepository,
                newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    newParameterizedType(List::class.java, String::class.java)
                ),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
    }

    /**
     * Persists the user id under the key "userId". Building it forces storageFactory and, through
     * that, errorReporter.
     */
    val userIdProvider: UserIdProvider by lazy {
        UserIdStore(
            KeyedStateDelegate("userId", KeyValueDelegate(storageFactory)),
            logger,
            NewUserIdFunction
        )
    }

    /**
     * Uses two separate keys, "lastActivityTimestamp" and "sessionId", each with its own
     * KeyValueDelegate. Building it also forces userIdProvider.
     */
    val sessionStore: SessionStore by lazy {
        SessionStore(
            KeyedStateDelegate("lastActivityTimestamp", KeyValueDelegate(storageFactory)),
            KeyedStateDelegate("sessionId", KeyValueDelegate(storageFactory)),
            userIdProvider,
            configProvider,
            logger,
            CurrentTimeProvider,
            RandomUuidProvider
        )
    }

    /**
     * Its scope is a supervised child of scope, not of sdkScope directly, so cancelling either one
     * cancels it. database.x() is the same DAO that is given to eventTracker, metricTracker,
     * queryStateRepository and the engine.
     */
    private val eventStore: EventStore by lazy {
        EventStoreImpl(
            database.x(),
            debugActionRecorder,
            CoroutineScope(Dispatchers.Default + SupervisorJob(scope.coroutineContext.job))
        )
    }

    /**
     * errorReporter is the only member in this class that reads this recorder.
     */
    private val errorStore: ErrorRecorder by lazy {
        ErrorRecorderImpl(database.w(), configProvider, CurrentTimeMillisFunction)
    }

    /**
     * Must not read storageFactory, or any store built from it, while it initializes.
     * storageFactory's initializer reads errorReporter, and re-entering a Kotlin lazy from its own
     * initializer on the same thread recurses. The user and session ids are therefore passed as
     * suppliers that wrap this container, not as userIdProvider and sessionStore, whose
     * construction goes through storageFactory.
     */
    val errorReporter: ErrorReporter by lazy {
        val appVersion =
            try {
                // Flag 0 asks for no extra package data; versionName itself may still be null.
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            } catch (ex: PackageManager.NameNotFoundException) {
                // An unknown package leaves the version null rather than failing the whole
                // reporter.
                null
            }
        val sessionIdSupplier = ErrorReporterSessionIdSupplier(this)
        val userIdSupplier = ErrorReporterUserIdSupplier(this)

        ErrorReporterImpl(
            errorStore,
            userIdSupplier,
            sessionIdSupplier,
            platformProvider,
            context.packageName,
            appVersion,
            Build.MANUFACTURER,
            Build.VERSION.RELEASE,
            logger,
            sdkScope,
            currentTimeFunc = ErrorTimestampFunction
        )
    }

    /**
     * Reads query states from queryStatesSubject, so it can be built before any engine exists.
     * Because the subject is a BehaviorSubject, a late subscriber still receives the latest pair.
     * The per-user metric chance is persisted as a (string, int) pair under
     * "userIdToMetricChance", and MetricTrackerCallback receives this container.
     */
    val metricTracker: MetricTrackerImpl by lazy {
        MetricTrackerImpl(
            queryStatesSubject.map { it.second },
            configProvider,
            userIdProvider,
            KeyedStateDelegate(
                "userIdToMetricChance",
                KeyValueStoreImpl<Pair<String, Int>>(
                    storageFactory.keyValueRepository,
                    newParameterizedType(Pair::class.java, String::class.java, Integer::class.java),
                    storageFactory.moshi,
                    storageFactory.errorReporter
                )
            ),
            database.x(),
            database.y(),
            clientContextProvider,
            errorReporter,
            metricUpdater,
            MetricTrackerCallback(this),
            MetricTimeFunction
        )
    }

    /**
     * EventCache combines the event API on apiRetrofit and the Watson API on cachedApiRetrofit
     * with the shared network error handler.
     */
    private val eventTracker: EventTrackerImpl by lazy {
        EventTrackerImpl(
            sessionStore,
            EventCache(eventApiProvider, watsonProvider, configProvider, networkErrorHandler, logger),
            database.x(),
            eventStore,
            configProvider,
            errorReporter,
            logger
        )
    }

    /**
     * Reading engine.queryStatesObservable forces the engine to be built, which also starts the
     * event processor.
     */
    private val triggersProvider: TriggersProviderImpl by lazy {
        TriggersProviderImpl(
            engine.queryStatesObservable.map { it.second },
            configProvider,
            errorReporter,
            logger
        )
    }

    /**
     * Building it forces aliasStorage and errorReporter.
     */
    private val aliasPublisher: AliasPublisher by lazy {
        AliasPublisher(aliasStorage, errorReporter)
    }

    /**
     * The scope has no dispatcher element, so coroutines launched in it run on
     * Dispatchers.Default; it is a supervised child of scope. Building this store forces
     * sessionStore and the engine.
     */
    private val clmSegmentationStore: ClmSegmentationStore by lazy {
        val userIds = sessionStore.sessionObservable().map { it.userId }
        val api = apiRetrofit.create(ClmSegmentationApi::class.java)
        val queryStates = engine.queryStatesObservable.map { it.second }
        ClmSegmentationStore(
            userIds,
            configProvider,
            api,
            queryStates,
            CoroutineScope(SupervisorJob(scope.coroutineContext.job))
        )
    }

    private val defaultSegmentationStore: EmptySegmentationStore by lazy {
        EmptySegmentationStore()
    }

    /**
     * Decided once, at first access. blockingMostRecent(false) yields the latest configuration
     * emitted so far, or false if none has arrived yet. An early read therefore picks the empty
     * store for the life of this instance. The result is held as Any and cast where it is used.
     */
    private val segmentationStore: Any by lazy {
        val isClmEnabled = configProvider.configuration.map { it.clmEnabled }.blockingMostRecent(false).iterator().next()
        if (isClmEnabled) clmSegmentationStore else defaultSegmentationStore
    }

    /**
     * The same decision is made separately for the query-state role, reading the configuration at
     * this property's own first access, not at segmentationStore's.
     */
    private val queryStateStore: Any by lazy {
        val isClmEnabled = configProvider.configuration.map { it.clmEnabled }.blockingMostRecent(false).iterator().next()
        if (isClmEnabled) clmSegmentationStore else defaultSegmentationStore
    }

    /**
     * Each cast throws ClassCastException if the chosen store does not implement the target
     * interface. The order of reads is queryStateStore, then the engine, then segmentationStore.
     */
    private val activationProvider: ActivationProvider by lazy {
        val queryStateProvider = queryStateStore as QueryStateProvider
        val queryStates = engine.queryStatesObservable.map { it.second }
        val segmentationProvider = segmentationStore as SegmentationProvider
        ActivationProvider(configProvider, segmentationProvider, queryStateProvider, queryStates)
    }

    /**
     * Rolled anew for each SdkComponents instance and never persisted, unlike stateSyncChance.
     * With sampleThreshold 10, buckets 1 to 10 pass, so about 10 of every 100 instances sample; 0
     * lets none through and 100 lets all through, provided stateSyncAllowed is true.
     */
    private val sampleAllowed: Boolean by lazy {
        stateSyncAllowed && sampleBucket() <= sampleThreshold
    }

    /**
     * A device with no stored "queryStates" entry is admitted to state sync outright. A device
     * that has stored query states rolls a bucket once, keeps it under "stateSyncChance", and
     * compares it with stateSyncThreshold on each start. For example, a stored 30 with threshold
     * 25 gives false, and the engine falls back to event sync.
     */
    private val stateSyncAllowed: Boolean by lazy {
        val queryStatesType = newParameterizedType(
            Pair::class.java,
            String::class.java,
            newParameterizedType(Map::class.java, String::class.java, QueryState.EventSyncQueryState::class.java)
        )
        // Creates the adapter for the stored query states; the adapter itself is not kept
        storageFactory.moshi.adapter<Pair<String, Map<String, QueryState.EventSyncQueryState>>>(queryStatesType)

        // Only the presence of the raw entry matters here; its content is not parsed.
        if (storageFactory.keyValueRepository.getItem("queryStates") != null) {
            val store = KeyValueStoreImpl<Int>(
                storageFactory.keyValueRepository,
                Integer::class.java,
                storageFactory.moshi,
                storageFactory.errorReporter
            )

            val key = "stateSyncChance"
            // The first run rolls 1 to 100 and stores the result. Later runs reuse the stored
            // value, so the outcome changes only if the threshold changes.
            val syncChance = store.getItem(key) ?: sampleBucket().also { store.storeItem(key, it) }

            syncChance <= stateSyncThreshold
        } else {
            true
        }
    }

    /**
     * Created with the instance, not lazily. Whichever engine is built receives it to publish
     * into, and metricTracker subscribes to it. Each value pairs a string with a map of query
     * states keyed by string.
     */
    private val queryStatesSubject: BehaviorSubject<Pair<String, Map<String, QueryState>>> = BehaviorSubject.create()

    /**
     * addConverterFactory registers the scalars converter on the shared retrofitBuilder itself, so
     * any later build from that builder carries it too. The converter lets ScriptApi return plain
     * String bodies.
     */
    private val scriptRepository: ScriptRepository by lazy {
        val retrofit = retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create()).build()
        val userIdSupplier = ScriptUserIdSupplier(this)
        val sessionIdSupplier = ScriptSessionIdSupplier(this)
        val api = retrofit.create(ScriptApi::class.java)

        // Branch order matters: sampleAllowed already implies stateSyncAllowed. Sampled state-sync
        // clients get KeyedScriptApi, other state-sync clients get LegacyScriptApi, and event-sync
        // clients get DefaultScriptApi. Each is used as a function from String to Single<String>.
        val scriptApiFactory: (String) -> Single<String> = when {
            stateSyncAllowed && sampleAllowed -> KeyedScriptApi(api)
            stateSyncAllowed -> LegacyScriptApi(api)
            else -> DefaultScriptApi(api)
        }

        ScriptRepository(workspaceId, userIdSupplier, configProvider, sessionIdSupplier, scriptApiFactory)
    }

    /**
     * Persists the device id under "deviceId". It is shared by the state sync manager, the legacy
     * migrator and the state sync engine.
     */
    private val deviceIdStore: DeviceIdProvider by lazy {
        DeviceIdStore(
            KeyedStateDelegate("deviceId", KeyValueDelegate(storageFactory)),
            DeviceIdGenerator
        )
    }

    /**
     * Uses the separate lookalikeRetrofit and caches its data under "lookalikeData".
     */
    private val lookalikeRepository: LookalikeRepository by lazy {
        val api = lookalikeRetrofit.create(LookalikeDataApi::class.java)
        val lookalikeData = KeyedStateDelegate(
            "lookalikeData",
            KeyValueStoreImpl<LookalikeData>(
                storageFactory.keyValueRepository,
                LookalikeData::class.java,
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
        LookalikeRepository(workspaceId, api, sessionStore, lookalikeData, networkErrorHandler)
    }

    private val eventApiProvider: EventApiGateway by lazy {
        EventApiProvider(apiRetrofit.create(EventApi::class.java), EventBatchMapper)
    }

    /**
     * Built on cachedApiRetrofit rather than apiRetrofit.
     */
    private val watsonProvider: WatsonSource by lazy {
        WatsonProvider(cachedApiRetrofit.create(WatsonApi::class.java))
    }

    /**
     * Its scope is a supervised child of sdkScope directly, not of scope.
     */
    val aliasStorage: AliasStorage by lazy {
        AliasStorageImpl(
            database.v(),
            errorReporter,
            logger,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job)),
            CurrentTimeFunction
        )
    }

    /**
     * Bundles the repository, Moshi and errorReporter for every KeyValueStoreImpl and
     * KeyValueDelegate in this class. Its first access builds errorReporter and, through it,
     * errorStore.
     */
    private val storageFactory: SdkStoreFactory by lazy {
        SdkStoreFactory(keyValueRepository, moshi, errorReporter)
    }

    /**
     * Third-party data is persisted under "thirdPartyData" as a pair: a string-to-string map and a
     * map from string to string list.
     */
    private val thirdPartyRepository: ThirdPartyRepository by lazy {
        val api = apiRetrofit.create(ThirdPartyDataApi::class.java)
        val thirdPartyData = KeyedStateDelegate(
            "thirdPartyData",
            KeyValueStoreImpl<Pair<Map<String, String>, Map<String, List<String>>>>(
                storageFactory.keyValueRepository,
                newParameterizedType(
                    Pair::class.java,
                    newParameterizedType(Map::class.java, String::class.java, String::class.java),
                    newParameterizedType(
                        Map::class.java,
                        String::class.java,
                        newParameterizedType(List::class.java, String::class.java)
                    )
                ),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
        ThirdPartyRepository(api, sessionStore, thirdPartyData, networkErrorHandler)
    }

    /**
     * Passed to syncRepository and also straight to the engine.
     */
    private val queryStateRepository: QueryStateRepository by lazy {
        QueryStateRepository(
            database.x(),
            sessionStore,
            clientContextProvider,
            configProvider,
            errorReporter
        )
    }

    private val syncRepository: SyncRepository by lazy {
        SyncRepository(
            configProvider,
            thirdPartyRepository,
            queryStateRepository,
            database.v(),
            logger
        )
    }

    /**
     * Not only built but started inside the engine's initializer.
     */
    private val eventProcessor: EventProcessor by lazy {
        EventProcessor(logger)
    }

    /**
     * Built together with the instance, so database.v() is called at construction time.
     */
    private val aliasRecorder = AliasRecorder(database.v(), logger, System::currentTimeMillis)

    /**
     * Builds the collaborators both engine kinds use, then picks one by stateSyncAllowed; the
     * choice is fixed for this instance. Building it also starts event processing, so the first
     * read of engine, through triggersProvider, clmSegmentationStore or activationProvider,
     * carries that side effect.
     */
    private val engine: Engine by lazy {
        val eventDao = database.x()
        val sessionEventHandler = SessionEventHandler(
            eventDao,
            sessionStore,
            clientContextProvider,
            configProvider,
            logger
        )
        // Latest fetched event time, stored per user as a (string, Date) pair under
        // "userIdToLatestFetchedEventTime". It is given to both the fetcher and the event sync
        // engine.
        val latestFetchedEventTimeRepository = LatestFetchedEventTimeRepository(
            KeyedStateDelegate(
                "userIdToLatestFetchedEventTime",
                KeyValueStoreImpl<Pair<String, Date>>(
                    storageFactory.keyValueRepository,
                    newParameterizedType(Pair::class.java, String::class.java, Date::class.java),
                    storageFactory.moshi,
                    storageFactory.errorReporter
                )
            )
        )
        // Built on both branches but handed only to EventSyncEngine. The last fetch time is a
        // (string, Long) pair under "userIdToLastEventFetchMillis"; javaObjectType yields
        // java.lang.Long because a type argument cannot be the primitive long.
        val eventFetcher = EventFetcher(
            sessionStore,
            eventDao,
            apiRetrofit.create(EventApi::class.java),
            KeyedStateDelegate(
                "userIdToLastEventFetchMillis",
                KeyValueStoreImpl<Pair<String, Long>>(
                    storageFactory.keyValueRepository,
                    newParameterizedType(Pair::class.java, String::class.java, Long::class.javaObjectType),
                    storageFactory.moshi,
                    storageFactory.errorReporter
                )
            ),
            latestFetchedEventTimeRepository,
            configProvider,
            lookalikeRepository,
            syncRepository,
            sessionEventHandler,
            networkConnectivityProvider,
            networkErrorHandler,
            metricTracker,
            errorReporter,
            logger,
            EventFetchTimeFunction
        )
        // Same "queryStates" key whose presence stateSyncAllowed tests. Both engine kinds receive
        // this store.
        val queryStates = KeyedStateDelegate(
            "queryStates",
            KeyValueStoreImpl<Pair<String, Map<String, QueryState.EventSyncQueryState>>>(
                storageFactory.keyValueRepository,
                newParameterizedType(
                    Pair::class.java,
                    String::class.java,
                    newParameterizedType(Map::class.java, String::class.java, QueryState.EventSyncQueryState::class.java)
                ),
                storageFactory.moshi,
                storageFactory.errorReporter
            )
        )
        moshi.adapter(RequestError::class.java)
        val identifyApi = apiRetrofit.create(IdentifyApi::class.java)
        // Its scope is another separate supervised child of sdkScope.
        val aliasIdentifier = AliasIdentifier(
            identifyApi,
            database.v(),
            userIdProvider,
            networkErrorHandler,
            logger,
            debugActionRecorder,
            CoroutineScope(SupervisorJob(sdkScope.coroutineContext.job))
        )
        // The aggregator reads eventStore's event observable. Its processed stream is handed to
        // eventProcessor together with eventDao.
        val eventAggregator = EventAggregator(sessionStore, metricTracker, eventStore.eventsObservable(), logger)
        // The returned subscription is not kept
        eventProcessor.start(eventAggregator.processedEvents, eventDao)

        // The same flag chose the script API in scriptRepository, so the engine and its script API
        // agree.
        if (stateSyncAllowed) {
            val lastSentState = KeyedStateDelegate(
                "lastSentState",
                KeyValueStoreImpl<PersistedState>(
                    storageFactory.keyValueRepository,
                    PersistedState::class.java,
                    storageFactory.moshi,
                    storageFactory.errorReporter
                )
            )
            // StoreDefinitions.StringPairStore.create is called separately here and again for the
            // engine below.
            val stateSyncManager = StateSyncManager(
                lastSentState,
                StoreDefinitions.StringPairStore.create(storageFactory),
                deviceIdStore,
                configProvider,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler,
                metricTracker,
                StateSyncTimeFunction
            )
            // Keeps its progress under "migratedLegacyQueryStates" as a string pair.
            val legacyStateMigrator = LegacyStateMigrator(
                KeyedStateDelegate(
                    "migratedLegacyQueryStates",
                    KeyValueStoreImpl<Pair<String, String>>(
                        storageFactory.keyValueRepository,
                        newParameterizedType(Pair::class.java, String::class.java, String::class.java),
                        storageFactory.moshi,
                        storageFactory.errorReporter
                    )
                ),
                deviceIdStore,
                apiRetrofit.create(QueryStateApi::class.java),
                networkErrorHandler
            )
            // Stored under "internalQueryStates", apart from "queryStates", and typed with
            // StateSyncQueryState instead of EventSyncQueryState.
            val internalQueryStates = KeyedStateDelegate(
                "internalQueryStates",
                KeyValueStoreImpl<Pair<String, Map<String, QueryState.StateSyncQueryState>>>(
                    storageFactory.keyValueRepository,
                    newParameterizedType(
                        Pair::class.java,
                        String::class.java,
                        newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            QueryState.StateSyncQueryState::class.java
                        )
                    ),
                    storageFactory.moshi,
                    storageFactory.errorReporter
                )
            )
            // In addition to the shared collaborators, this engine receives retryLimit and
            // sampleAllowed.
            StateSyncEngine(
                moshi,
                queryStatesSubject,
                sessionStore,
                scriptRepository,
                configProvider,
                stateSyncManager,
                legacyStateMigrator,
                eventAggregator,
                sessionEventHandler,
                lookalikeRepository,
                syncRepository,
                queryStateRepository,
                eventDao,
                aliasIdentifier,
                internalQueryStates,
                queryStates,
                StoreDefinitions.StringPairStore.create(storageFactory),
                networkConnectivityProvider,
                metricTracker,
                errorReporter,
                logger,
                engineFactory,
                deviceIdStore,
                retryLimit,
                sampleAllowed
            )
        } else {
            // Receives eventFetcher and latestFetchedEventTimeRepository in place of the state
            // sync manager, the migrator and the device id store.
            EventSyncEngine(
                moshi,
                queryStatesSubject,
                sessionStore,
                scriptRepository,
                configProvider,
                eventFetcher,
                eventAggregator,
                sessionEventHandler,
                lookalikeRepository,
                syncRepository,
                queryStateRepository,
                eventDao,
                aliasIdentifier,
                queryStates,
                latestFetchedEventTimeRepository,
                networkConnectivityProvider,
                metricTracker,
                errorReporter,
                logger,
                engineFactory
            )
        }
    }

    /**
     * Random.nextInt(100) yields 0 to 99, so the result runs from 1 to 100 inclusive. A threshold
     * of 100 passes every bucket, and a threshold of 0 passes none.
     */
    private fun sampleBucket(): Int = Random.nextInt(100) + 1

    companion object {
        @JvmStatic
        fun withErrorLogging(completable: Completable, components: SdkComponents, errorMessage: String): Completable =
            completable
                .doOnError { components.errorReporter.report(errorMessage, it) }
                .onErrorComplete()
    }
}
