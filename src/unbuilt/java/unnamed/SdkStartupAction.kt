/*
 * Turns a pair of an enabled flag and an SdkConfiguration into startup work, returned as a
 * Completable on both paths. When enabled, it first does eager setup that stores a database and a
 * WorkspaceRepository on the outer a_2 object and builds Retrofit instances. It then gathers these
 * and other outer values into one SdkComponents, from which it assembles six Completables: two
 * startup actions, lifecycle registration, app-state listeners and two flow-based segment syncs.
 * When disabled, only a DisabledStartupAction is wrapped.
 */
package unnamed

import android.app.Application
import com.permutive.android.TriggersProviderImpl
import com.permutive.android.common.room.PermutiveDb
import com.permutive.android.config.api.model.SdkConfiguration
import com.permutive.android.internal.a_2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableCreate
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.rxkotlin.a
import retrofit2.converter.moshi.MoshiConverterFactory

class SdkStartupAction(private val outer: a_2) :
    Function1<Pair<Boolean, SdkConfiguration>, Completable> {

    override fun invoke(
        input: Pair<Boolean, SdkConfiguration>
    ): Completable {
        // The first element picks the branch; the configuration is read only on the enabled path.
        val (enabled, configuration) = input
        return when {
            enabled -> {
                // Assigns only while the field is still null, so any value set earlier is kept.
                if (RxJavaPlugins.a_5 == null) {
                    RxJavaPlugins.a_5 = outer.a_19
                }

                // The file name comes from configuration.a, so a value of "abc" gives "abc.db".
                // The same value keys the WorkspaceRepository below.
                val databaseBuilder =
                    RoomBuilders.databaseBuilder(outer.a_6, PermutiveDb::class.java, "${configuration.a}.db")
                // The loop adds every entry of this array, here just 1, to the builder's a_15
                // collection.
                val startVersions = intArrayOf(1)
                for (startVersion in startVersions) {
                    databaseBuilder.a_15.add(startVersion)
                }
                databaseBuilder.a(PermutiveDb.a, PermutiveDb.b_5, PermutiveDb.c, PermutiveDb.d)
                databaseBuilder.b_6 = true
                databaseBuilder.c_3 = true
                val database = databaseBuilder.b()
                // Stored before the reads below, because sdkDatabase is read back from outer.a_9
                // rather than taken from this local.
                outer.a_9 = database
                // Runs only when configuration.c_6 is true, and only after the database exists.
                if (configuration.c_6) {
                    database.x().j(configuration.a_8)
                }

                // Stored first for the same reason: repository is read back from outer.a_5 further
                // down.
                outer.a_5 = WorkspaceRepository(configuration.a, outer.a_6, outer.F())

                // Both built instances get a Moshi converter from outer.F(); they differ only in
                // the a_2.c value passed to outer.n.
                val basePermutiveRetrofit = outer.n(a_2.c.API)
                    .addConverterFactory(MoshiConverterFactory.create(outer.F()))
                    .build()

                val cachedApiRetrofitForContextData = outer.n(a_2.c.CACHED_API)
                    .addConverterFactory(MoshiConverterFactory.create(outer.F()))
                    .build()

                // Handed to SdkComponents as an unbuilt builder with no converter added.
                val segmenterBaseUrlBuilder = outer.n(a_2.c.CDN)

                // Values are read in this order, which differs from the order the components take them.
                val workspaceId = outer.a_7
                val applicationContext = outer.a_6
                // Each .value read happens here, before SdkComponents is constructed, in the order
                // of these lines.
                val cdnApiRetrofitForContextData = outer.l_2.value
                val moshi = outer.F()
                val scope = outer.s()
                val pollingCachedAdapter = outer.K()
                val executionBasedCachedAdapter = outer.J()
                val clientIdProvider = outer.m_2.value
                val repository = outer.a_5
                val sdkDatabase = outer.a_9
                val metricsConfigurer = outer.a_15
                val errorReporters = outer.a_8
                val segmenterLookbackBaseQueryConfiguration = outer.C()
                val isEnabledProvider = outer.n_3.value
                // outer.r() is called a second time, one call for each of the two helper
                // parameters.
                val dateTimeHelper = outer.r()
                val timeHelper = outer.r()
                val isSampleAllowed = outer.a_12
                val codecConfiguration = configuration.n
                val networkConnectivityProvider = outer.a_10.invoke(outer.F())
                val limits = configuration.q
                val repeatSegmenterConfiguration = configuration.r
                val keyValStore = outer.r_2.value
                val scopeProvider = outer.a_13

                val sdkComponents =
                    SdkComponents(
                        workspaceId,
                        applicationContext,
                        basePermutiveRetrofit,
                        cachedApiRetrofitForContextData,
                        cdnApiRetrofitForContextData,
                        segmenterBaseUrlBuilder,
                        moshi,
                        scope,
                        pollingCachedAdapter,
                        executionBasedCachedAdapter,
                        clientIdProvider,
                        repository,
                        sdkDatabase,
                        metricsConfigurer,
                        errorReporters,
                        segmenterLookbackBaseQueryConfiguration,
                        networkConnectivityProvider,
                        isEnabledProvider,
                        dateTimeHelper,
                        timeHelper,
                        isSampleAllowed,
                        codecConfiguration,
                        limits,
                        repeatSegmenterConfiguration,
                        keyValStore,
                        scopeProvider
                    )

                // The components are stored on outer before any of the Completables below are
                // created.
                outer.a_18 = Options.of(sdkComponents)
                // outer.a_15 is the same object that SdkComponents receives as metricsConfigurer.
                outer.a_15.register(SdkStartupCallbacks.INSTANCE)

                // Throws ClassCastException if outer.a_6, also passed as applicationContext, is
                // not an Application.
                val application = outer.a_6 as Application
                val lifecycleTracker = ActivityLifecycleTracker(application, outer.a_20)
                val sdkStartup = Completable.i(StartupAction(outer, sdkComponents, 0))
                // CompletableCreate runs the LifecycleSubscription's subscribe logic on each
                // subscription, not at this line.
                val lifecycleRegistration = CompletableCreate(LifecycleSubscription(lifecycleTracker))

                val appStateListener = outer.a_20
                // concat subscribes to lifecycleEvents only after the first source completes, and
                // take(1L) makes it complete after one configuration. Lifecycle events are
                // therefore handled only once a configuration has arrived, even if the filter
                // drops it. ignoreElements keeps only completion or error.
                val configurationListener = Observable.concat(
                    appStateListener.configProvider.configuration
                        .map(RxFunctionAdapter(ConfigurationMapper.INSTANCE, 17))
                        .take(1L)
                        .filter(RxPredicateAdapter(ConfigurationFilter.INSTANCE, 7)),
                    appStateListener.lifecycleEvents
                )
                    .doOnNext(LifecycleEventHandler(appStateListener))
                    .ignoreElements()
                // Each memory level that passes MemoryLevelFilter goes to a MemoryLevelHandler for
                // the same listener object; again only completion or error is kept.
                val memoryLevelListener = appStateListener.memoryLevels
                    .a(
                        appStateListener.configProvider.configuration
                            .map(RxFunctionAdapter(TrimMemoryLevelsMapper.INSTANCE, 18))
                    )
                    .filter(RxPredicateAdapter(MemoryLevelFilter.INSTANCE, 8))
                    .doOnNext(RxConsumerAdapter(MemoryLevelHandler(appStateListener), 12))
                    .ignoreElements()
                val appStateListeners = Completable.j(configurationListener, memoryLevelListener)
                    .h(
                        Functions.a_7,
                        Functions.a_7,
                        Functions.a_6,
                        LifecycleAction(appStateListener, 0),
                        Functions.a_6,
                        Functions.a_6
                    )
                    .f(LifecycleAction(appStateListener, 1))

                // Each value from the segment map flow passes the StartupSubscriber step, with
                // StartupErrorSubscriber in the outer CatchingFlow. The flow is launched in
                // outer.a_13, the object SdkComponents receives as scopeProvider.
                val segmentMapSync = RxConversions.asCompletable(
                    FlowLaunchers.launchIn(
                        CatchingFlow(
                            OnEachFlow(
                                sdkComponents.segmentMapProvider.value.flow(),
                                StartupSubscriber(outer, null)
                            ),
                            StartupErrorSubscriber(outer, null)
                        ),
                        outer.a_13
                    ),
                    CoroutineContexts.conversionContext
                )

                // The cast throws ClassCastException unless the triggers provider is a
                // TriggersProviderImpl. Values combined by SegmentsMerger pass SegmentsStep, then
                // SegmentsStepB, with SegmentsStepC in the outermost CatchingFlow.
                val segmentsSync = RxConversions.asCompletable(
                    FlowLaunchers.launchIn(
                        CatchingFlow(
                            OnEachFlow(
                                OnEachFlow(
                                    CombinedFlow(
                                        RxConversions.asFlow(
                                            (sdkComponents.triggersProvider.value as TriggersProviderImpl)
                                                .querySegmentsObservable()
                                        ),
                                        sdkComponents.segmentListProvider.value.flow(),
                                        SegmentsMerger(null)
                                    ),
                                    SegmentsStep(outer, null)
                                ),
                                SegmentsStepB(outer, null)
                            ),
                            SegmentsStepC(outer, null)
                        ),
                        outer.a_13
                    ),
                    CoroutineContexts.conversionContext
                )

                // Same StartupAction class and arguments as sdkStartup, except the last value is 1
                // instead of 0.
                val segmentationStarted = Completable.i(StartupAction(outer, sdkComponents, 1))

                Completable.j(
                    sdkStartup,
                    lifecycleRegistration,
                    appStateListeners,
                    segmentMapSync,
                    segmentsSync,
                    segmentationStarted
                )
            }
            else -> Completable.i(DisabledStartupAction(outer, 2))
        }
    }
}
