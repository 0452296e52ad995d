/*
 * One class implements many unrelated callback interfaces. Each constructor stores one target
 * object and a kind number, and each callback method either acts on that target directly or
 * switches on kind to pick the branch for the constructor used. By kind, the work covers sending
 * transport requests (5), grouping event metadata from a cursor (12), task continuations (14 to
 * 17), supplier reads (6 to 9), list reset-and-reload for feed and trading post screens (20 to
 * 27), search view setup (28, 29), content commits to a view (2), and vendor and error-report
 * flags (0, 3). A handler only makes sense for the callbacks that match its kind; the others cast
 * target to the wrong type. Both fields are final and set once, so an instance keeps no changing
 * state of its own.
 */
package unnamed;

import android.content.ClipData;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputContentInfo;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookException;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.tallatia.editorial.SplashScreen;
import com.tallatia.editorial.pages.tradingPost.TradingPostDropsFragment;
import com.tallatia.editorial.pages.tradingPost.TradingPostSearchScreen;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel;
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel;
import com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class MultiTaskHandler implements
        OTVendorUtils.ItemListener,
        ContentCommitListener,
        FeatureGate.Callback,
        EventHooks.Hook,
        ValueResolver.Supplier,
        EventStore.Producer,
        EventStore.Function,
        Deferred.DeferredHandler,
        Continuation,
        SuccessContinuation,
        Mapper,
        OnFailureListener,
        SwipeRefreshLayout.h,
        ObservableOnSubscribe,
        SearchView.l
{
    /**
     * Branch selector set only by the constructors, one value per target type. Methods that switch
     * on it send every value they don't list to their default branch.
     */
    public final int kind;
    /**
     * The object the callbacks act on. Each method casts it to the type its kind implies, so
     * calling a method that belongs to another kind throws ClassCastException.
     */
    public final Object target;

    /**
     * Kind 12: the map that apply fills from cursor rows, keyed by the long in column 0.
     */
    public MultiTaskHandler(Map map) {
        this.kind = 12;
        this.target = map;
    }

    public MultiTaskHandler(BookmarkedArticleListFragment bookmarkedArticleListFragment) {
        this.kind = 21;
        this.target = bookmarkedArticleListFragment;
    }

    /**
     * Kind 13: the proxy that handle passes along with each resolved provider.
     */
    public MultiTaskHandler(CrashlyticsNativeComponentDeferredProxy crashlyticsNativeComponentDeferredProxy) {
        this.kind = 13;
        this.target = crashlyticsNativeComponentDeferredProxy;
    }

    /**
     * Kind 14: the coordinator that then(Task) passes to its static helper together with the
     * finished task.
     */
    public MultiTaskHandler(SessionReportingCoordinator sessionReportingCoordinator) {
        this.kind = 14;
        this.target = sessionReportingCoordinator;
    }

    /**
     * Kind 18: the logger used by apply's default branch.
     */
    public MultiTaskHandler(EventGDTLogger eventGDTLogger) {
        this.kind = 18;
        this.target = eventGDTLogger;
    }

    /**
     * Kind 19: the screen that onFailure falls back on.
     */
    public MultiTaskHandler(SplashScreen splashScreen) {
        this.kind = 19;
        this.target = splashScreen;
    }

    /**
     * Kinds 20 to 27 are the screens that c() resets and reloads.
     */
    public MultiTaskHandler(NewsFeedFragment newsFeedFragment) {
        this.kind = 20;
        this.target = newsFeedFragment;
    }

    public MultiTaskHandler(HypenetFeedFragment hypenetFeedFragment) {
        this.kind = 24;
        this.target = hypenetFeedFragment;
    }

    public MultiTaskHandler(TradingPostGenericFragment tradingPostGenericFragment) {
        this.kind = 26;
        this.target = tradingPostGenericFragment;
    }

    public MultiTaskHandler(TradingPostFeedFragment tradingPostFeedFragment) {
        this.kind = 27;
        this.target = tradingPostFeedFragment;
    }

    /**
     * Kind 28: the screen whose search view subscribe wires to an emitter.
     */
    public MultiTaskHandler(TradingPostSearchScreen tradingPostSearchScreen) {
        this.kind = 28;
        this.target = tradingPostSearchScreen;
    }

    /**
     * Kind 29: the search view that e() expands.
     */
    public MultiTaskHandler(SearchView searchView) {
        this.kind = 29;
        this.target = searchView;
    }

    public MultiTaskHandler(Uploader uploader) {
        this.kind = 4;
        this.target = uploader;
    }

    public MultiTaskHandler(SQLiteDatabase database) {
        this.kind = 11;
        this.target = database;
    }

    /**
     * Kind 2: the view that onCommitContent delivers content to.
     */
    public MultiTaskHandler(View view) {
        this.kind = 2;
        this.target = view;
    }

    public MultiTaskHandler(ValueLoader valueLoader) {
        this.kind = 8;
        this.target = valueLoader;
    }

    /**
     * Kind 16: the held task that then(Task)'s default branch pairs with the finished task.
     */
    public MultiTaskHandler(Task task) {
        this.kind = 16;
        this.target = task;
    }

    /**
     * Kind 17: the fetch response that then(Object) combines with the successful config container.
     */
    public MultiTaskHandler(ConfigFetchHandler.FetchResponse fetchResponse) {
        this.kind = 17;
        this.target = fetchResponse;
    }

    public MultiTaskHandler(TradingPostDropsFragment tradingPostDropsFragment) {
        this.kind = 25;
        this.target = tradingPostDropsFragment;
    }

    /**
     * Kind 9: the scheduler whose stored contexts get()'s default branch schedules.
     */
    public MultiTaskHandler(StartupScheduler startupScheduler) {
        this.kind = 9;
        this.target = startupScheduler;
    }

    /**
     * Kind 3: the raw report text that applyFlag parses.
     */
    public MultiTaskHandler(String str) {
        this.kind = 3;
        this.target = str;
    }

    /**
     * Kind 15: the latch that then(Task) passes to Utils with the finished task.
     */
    public MultiTaskHandler(CountDownLatch countDownLatch) {
        this.kind = 15;
        this.target = countDownLatch;
    }

    public MultiTaskHandler(DropsFragment dropsFragment) {
        this.kind = 22;
        this.target = dropsFragment;
    }

    /**
     * Kinds 6, 7 and 8 (this one and the ValueSource and ValueLoader constructors) are the three
     * explicit branches of get().
     */
    public MultiTaskHandler(StoreHolder storeHolder) {
        this.kind = 6;
        this.target = storeHolder;
    }

    public MultiTaskHandler(GeneralArticleListFragment generalArticleListFragment) {
        this.kind = 23;
        this.target = generalArticleListFragment;
    }

    /**
     * Kind 0: the view model whose enabled value onItemClick updates.
     */
    public MultiTaskHandler(VendorViewModel vendorViewModel) {
        this.kind = 0;
        this.target = vendorViewModel;
    }

    /**
     * Kind 5: the backend whose encoder and read timeout apply uses.
     */
    public MultiTaskHandler(TransportBackend transportBackend) {
        this.kind = 5;
        this.target = transportBackend;
    }

    public MultiTaskHandler(ValueSource valueSource) {
        this.kind = 7;
        this.target = valueSource;
    }

    public MultiTaskHandler(EventScheduler eventScheduler) {
        this.kind = 10;
        this.target = eventScheduler;
    }

    /**
     * Kind 0: str must be non-null. Only a click whose vendor mode equals the view model's mode,
     * as text, passes z to the enabled field; clicks for other modes do nothing.
     */
    @Override // com.onetrust.otpublishers.headless.Public.uiutils.OTVendorUtils.ItemListener
    public final void onItemClick(String str, boolean z) {
        Checks.checkParameter(str, "vendorMode");
        if (Checks.areEqual(TextUtil.asText(((VendorViewModel) this.target).mode), str)) {
            ((VendorViewModel) this.target).enabled.m(Boolean.valueOf(z));
        }
    }

    public boolean onCommitContent(CommittedContent committedContent, int i, Bundle bundle) {
        Bundle bundle2;
        View view = (View) this.target;
        // When bit 1 of the flags is set on API 25 and up, permission for the content is requested
        // first. If that request throws, the method returns false and delivers nothing.
        if (Build.VERSION.SDK_INT >= 25 && (i & 1) != 0) {
            try {
                committedContent.impl.requestPermission();
            } catch (Exception unused) {
                return false;
            }
            InputContentInfo info = (InputContentInfo) committedContent.impl.getInfo();
            // The caller's bundle is copied instead of changed, and a new one is made when none
            // was passed, so the added content info never appears in the caller's extras.
            if (bundle == null) {
                bundle2 = new Bundle();
            } else {
                bundle2 = new Bundle(bundle);
            }
            bundle2.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info);
            bundle = bundle2;
        }
        // The content URI and its description become a one-item clip.
        ClipData clipData = new ClipData(committedContent.impl.getDescription(), new ClipData.Item(committedContent.impl.getContentUri()));
        // API 31 and up use the platform builder and older levels the compat builder; both get
        // source 2.
        ContentPayload.Builder builder = Build.VERSION.SDK_INT >= 31 ? new ContentPayload.PlatformBuilder(clipData, 2) : new ContentPayload.CompatBuilder(clipData, 2);
        builder.setLinkUri(committedContent.impl.getLinkUri());
        builder.setExtras(bundle);
        // True only when performReceiveContent returns null; any non-null result gives false.
        return ViewSupport.performReceiveContent(view, builder.build()) == null;
    }

    @Override
    public void applyFlag(boolean z) {
        // Kind 3: a false flag does nothing. For true, the stored string is parsed into an
        // ErrorReport, which is written under its key only when both value and content are
        // non-null. Any exception from parsing or writing is swallowed, so a bad report string is
        // skipped without notice.
        if (z) {
            String str = (String) this.target;
            int i = FacebookException.j;
            try {
                ErrorReport errorReport = new ErrorReport(str);
                if (errorReport.value != null && errorReport.content != null) {
                    ReportFiles.write(errorReport.key, errorReport.toString());
                }
            } catch (Exception unused) {
            }
        }
    }

    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public void handle(Provider provider) {
        // Passes the proxy and the resolved provider together to the proxy class's static helper.
        CrashlyticsNativeComponentDeferredProxy.a((CrashlyticsNativeComponentDeferredProxy) this.target, provider);
    }

    @Override
    public Object apply(Object obj) {
        try {
            switch (this.kind) {
                case 5:
                    TransportBackend backend = (TransportBackend) this.target;
                    TransportBackend.Request request = (TransportBackend.Request) obj;
                    Objects.requireNonNull(backend);
                    Logs.debug("CctTransportBackend", "Making request to: %s", request.url);
                    // The connection passes through the performance instrument call before any
                    // setting is applied.
                    HttpURLConnection httpURLConnection = (HttpURLConnection) (URLConnection) FirebasePerfUrlConnection.instrument(request.url.openConnection());
                    // The connect timeout is fixed at 30 seconds; the read timeout comes from the
                    // backend.
                    httpURLConnection.setConnectTimeout(30000);
                    httpURLConnection.setReadTimeout(backend.readTimeout);
                    httpURLConnection.setDoOutput(true);
                    // Redirects aren't followed here. A 301, 302 or 307 comes back to the caller
                    // as a Response that carries the Location URL instead.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // The request body goes out as gzip-compressed JSON, and a gzip reply is
                    // accepted.
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.apiKey;
                    // The API key header is sent only when the request carries a key.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // Both streams close when this block ends, which is before getResponseCode
                    // below, so writing the body is over before the status is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         OutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        backend.dataEncoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        Logs.error("CctTransportBackend");
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        Logs.error("CctTransportBackend");
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    int responseCode = httpURLConnection.getResponseCode();
                    Logs.debug("CctTransportBackend", "Status Code: %d", Integer.valueOf(responseCode));
                    Logs.verbose("CctTransportBackend", "Content-Type: %s", httpURLConnection.getHeaderField("Content-Type"));
                    Logs.verbose("CctTransportBackend", "Content-Encoding: %s", httpURLConnection.getHeaderField("Content-Encoding"));
                    // Example: a 307 whose Location header is set returns Response(307, that URL,
                    // 0).
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        return new TransportBackend.Response(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status returns only the code, with zero wait.
                    if (responseCode != 200) {
                        return new TransportBackend.Response(responseCode, null, 0L);
                    }
                    // Only a 200 reads the body, unzipping it when Content-Encoding is gzip. The
                    // parsed waitMillis becomes the Response's third value.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        return new TransportBackend.Response(responseCode, null, ((ParsedResponse) ResponseParser.parse(new BufferedReader(new InputStreamReader(gZIPInputStream)))).waitMillis);
                    }
                case 12:
                    // Groups every remaining cursor row by its column-0 long; columns 1 and 2 form
                    // one Metadata. Example: rows (7, a, b) and (7, c, d) leave two entries in
                    // map[7], and a later row keyed 8 starts a new set.
                    Map map = (Map) this.target;
                    Cursor cursor = (Cursor) obj;
                    EventEncoding encoding = EventStore.DEFAULT_ENCODING;
                    while (cursor.moveToNext()) {
                        long j = cursor.getLong(0);
                        // The first row for a key stores a new HashSet before adding, so later
                        // rows with that key add to the same set.
                        Set set = (Set) map.get(j);
                        if (set == null) {
                            set = new HashSet();
                            map.put(j, set);
                        }
                        set.add(new EventStore.Metadata(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The result is the mutated target map, so the return value is null.
                    return null;
                default:
                    // Any other kind, as set by the EventGDTLogger constructor (18), passes the
                    // logger and the event to that class's static helper.
                    return EventGDTLogger.a((EventGDTLogger) this.target, (SessionEvent) obj);
            }
        } catch (Throwable thrown) {
            // Passed through unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override // io.reactivex.ObservableOnSubscribe
    public void subscribe(ObservableEmitter observableEmitter) {
        TradingPostSearchScreen tradingPostSearchScreen = (TradingPostSearchScreen) this.target;
        int i = TradingPostSearchScreen.DEFAULT_INDEX;
        Checks.checkParameter(tradingPostSearchScreen, "this$0");
        RecyclerScreenBinding recyclerScreenBinding = tradingPostSearchScreen.binding;
        if (recyclerScreenBinding != null) {
            ((SearchView) recyclerScreenBinding.secondaryView).setOnQueryTextListener(new TradingPostSearchScreen.QueryTextListener(tradingPostSearchScreen, observableEmitter));
        } else {
            Checks.throwUninitialized("binding");
            throw null;
        }
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        return ConfigFetchHandler.b((ConfigFetchHandler.FetchResponse) this.target, (ConfigContainer) obj);
    }

    @Override // com.google.android.gms.tasks.Continuation
    public Object then(Task task) {
        switch (this.kind) {
            case 14:
                return SessionReportingCoordinator.a((SessionReportingCoordinator) this.target, task);
            case 15:
                return Utils.c((CountDownLatch) this.target, task);
            default:
                return FirebaseRemoteConfig.h((Task) this.target, task);
        }
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public void onFailure(Exception exc) {
        SplashScreen splashScreen = (SplashScreen) this.target;
        int i = SplashScreen.DEFAULT_INDEX;
        Checks.checkParameter(splashScreen, "this$0");
        Checks.checkParameter(exc, "ex");
        splashScreen.loadSponsorLogo();
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 6:
                ((StoreHolder) this.target).store.clear();
                return null;
            case 7:
                return ((ValueSource) this.target).read();
            case 8:
                return ((ValueLoader) this.target).load();
            default:
                StartupScheduler startupScheduler = (StartupScheduler) this.target;
                for (EventContext eventContext : startupScheduler.store.loadContexts()) {
                    startupScheduler.scheduler.schedule(eventContext, 1);
                }
                return null;
        }
    }

    @Override
    public boolean e() {
        SearchView searchView = (SearchView) this.target;
        int i = TradingPostSearchScreen.DEFAULT_INDEX;
        Checks.checkParameter(searchView, "$it");
        searchView.setIconified(false);
        searchView.v("", false);
        return true;
    }

    @Override
    public void c() {
        switch (this.kind) {
            // Pagination is reset before reload, so loading begins again instead of continuing.
            // Items is then given null and the login manager refreshed.
            case 20: {
                NewsFeedFragment newsFeedFragment = (NewsFeedFragment) this.target;
                int i = NewsFeedFragment.DEFAULT_INDEX;
                Checks.checkParameter(newsFeedFragment, "this$0");
                newsFeedFragment.getViewModel().pagination.reset();
                newsFeedFragment.getViewModel().reload();
                newsFeedFragment.getViewModel().items.m(null);
                newsFeedFragment.getLoginManager().refresh();
                return;
            }
            // Reloads and refreshes login with no paging reset.
            case 21: {
                BookmarkedArticleListFragment bookmarkedArticleListFragment = (BookmarkedArticleListFragment) this.target;
                int i = BookmarkedArticleListFragment.DEFAULT_INDEX;
                Checks.checkParameter(bookmarkedArticleListFragment, "this$0");
                bookmarkedArticleListFragment.getViewModel().reload();
                bookmarkedArticleListFragment.getLoginManager().refresh();
                return;
            }
            // Paging is reset and items are cleared before loadItems. After that the list's
            // adapter is detached; the binding must be non-null at both reads.
            case 22: {
                DropsFragment dropsFragment = (DropsFragment) this.target;
                String tag = DropsFragment.TAG;
                Checks.checkParameter(dropsFragment, "this$0");
                dropsFragment.resetPaging();
                dropsFragment.clearItems();
                dropsFragment.loadItems();
                DropsBinding binding = dropsFragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) binding.listLayout.list).setAdapter(null);
                DropsBinding binding2 = dropsFragment.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RecyclerView) binding2.listLayout.list).P();
                return;
            }
            // The whole reset is left to refreshFeed.
            case 23: {
                GeneralArticleListFragment generalArticleListFragment = (GeneralArticleListFragment) this.target;
                GeneralArticleListFragment instance = GeneralArticleListFragment.INSTANCE;
                Checks.checkParameter(generalArticleListFragment, "this$0");
                generalArticleListFragment.refreshFeed();
                return;
            }
            // Returns the shared static article cache to its first-page state (page 1, empty
            // cursor, no items, no last result, cleared positions) before the list is rebuilt, so
            // the background reload and loadFeed that follow begin from page one. positions may be
            // null, hence the guard.
            case 24: {
                HypenetFeedFragment hypenetFeedFragment = (HypenetFeedFragment) this.target;
                int i = HypenetFeedFragment.DEFAULT_INDEX;
                Checks.checkParameter(hypenetFeedFragment, "this$0");
                HypenetArticleCache cache = HypenetArticleCache.INSTANCE;
                HypenetArticleCache.page = 1;
                HypenetArticleCache.cursor = "";
                HypenetArticleCache.items.clear();
                HypenetArticleCache.lastResult = null;
                Map<Integer, Integer> positions = HypenetArticleCache.positions;
                if (positions != null) {
                    ((LinkedHashMap) positions).clear();
                }
                hypenetFeedFragment.resetList();
                // Starts FeedReloadBlock in a scope built on the background dispatcher, then calls
                // loadFeed.
                kotlinx.coroutines.a_2.d(CoroutineScopes.scopeOf(Dispatchers.background), null, 0, new FeedReloadBlock(hypenetFeedFragment, null), 3, null);
                hypenetFeedFragment.loadFeed();
                return;
            }
            // Makes firstView visible (0 is View.VISIBLE). Outside search, drops are cleared, the
            // current adapter, if any, gets a_9.b(), and drops load with an empty query. During
            // search, an empty search runs instead. refresh runs in both cases.
            case 25: {
                TradingPostDropsFragment dropsListFragment = (TradingPostDropsFragment) this.target;
                int i = TradingPostDropsFragment.DEFAULT_INDEX;
                Checks.checkParameter(dropsListFragment, "this$0");
                TradingPostBinding binding = dropsListFragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RelativeLayout) binding.firstView).setVisibility(0);
                TradingPostDropsViewModel model = dropsListFragment.getViewModel();
                if (!model.isSearching) {
                    model.clearDrops();
                    TradingPostBinding binding2 = dropsListFragment.binding;
                    if (binding2 == null) {
                        Checks.throwUninitialized("binding");
                        throw null;
                    }
                    RecyclerView.Adapter adapter = ((RecyclerView) ((RecyclerSection) binding2.thirdView).recycler).getAdapter();
                    if (adapter != null) {
                        adapter.a_9.b();
                    }
                    model.loadDrops("");
                } else {
                    model.search("");
                }
                model.refresh();
                return;
            }
            // Leaves search mode and cancels any active request, so its result can't arrive after
            // the reset. Each tempHashMap entry keeps its key but has its value set to null. The
            // query and cursor are emptied, and load("") starts a new load.
            case 26: {
                TradingPostGenericFragment genericFragment = (TradingPostGenericFragment) this.target;
                int i = TradingPostGenericFragment.DEFAULT_INDEX;
                Checks.checkParameter(genericFragment, "this$0");
                TradingPostBinding binding = genericFragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RelativeLayout) binding.thirdView).setVisibility(0);
                TradingPostGenericActivityViewModel model = genericFragment.getViewModel();
                model.isSearching = false;
                RequestHandle requestHandle = model.activeRequest.d();
                if (requestHandle != null) {
                    requestHandle.cancel();
                }
                Iterable iterable = ((LinkedHashMap) model.tempHashMap.getValue()).entrySet();
                Checks.checkValue(iterable, "tempHashMap.entries");
                ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(iterable, 10));
                // setValue writes through to the map itself; only the values change, never the key
                // set.
                for (Map.Entry entry : (Iterable<Map.Entry>) iterable) {
                    list.add(entry.setValue(null));
                }
                model.searchQuery = "";
                model.nextCursor = "";
                genericFragment.getListAdapter();
                TradingPostBinding binding2 = genericFragment.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = ((RecyclerView) ((RecyclerSection) binding2.secondView).recycler).getAdapter();
                if (adapter != null) {
                    adapter.a_9.b();
                }
                model.load("");
                return;
            }
            // Kind 27: shows firstView and resets the view model. After the adapter step it
            // reloads with an empty query, through search in search mode and through load
            // otherwise.
            default: {
                TradingPostFeedFragment feedFragment = (TradingPostFeedFragment) this.target;
                int i = TradingPostFeedFragment.DEFAULT_INDEX;
                Checks.checkParameter(feedFragment, "this$0");
                TradingPostBinding binding = feedFragment.binding;
                if (binding == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                ((RelativeLayout) binding.firstView).setVisibility(0);
                TradingPostFeedViewModel viewModel = feedFragment.getViewModel();
                viewModel.reset();
                feedFragment.getListAdapter();
                TradingPostBinding binding2 = feedFragment.binding;
                if (binding2 == null) {
                    Checks.throwUninitialized("binding");
                    throw null;
                }
                RecyclerView.Adapter adapter = ((RecyclerView) ((RecyclerSection) binding2.thirdView).recycler).getAdapter();
                if (adapter != null) {
                    adapter.a_9.b();
                }
                if (viewModel.isSearching) {
                    viewModel.search("");
                } else {
                    viewModel.load("");
                }
                return;
            }
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time. The RuntimeException return
        // type lets callers write throw sneakyThrow(t) and satisfy the compiler.
        throw (T) thrown;
    }
}
