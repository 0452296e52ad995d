/*
 * Builds and caches two ZensatixApi instances, one on the basic OkHttp client and one on the auth
 * client, and routes each request method to one of them with a full url. The urls come from three
 * places: BASE_EN plus a fixed path for the config set and editorial login, the selected region's
 * service endpoints for bookmarks, and ZensatixApiConfig's login base for the portal. build runs
 * on each call through basic, auth or getResponseConverter, and rebuilds only when nothing is
 * cached or when BASE_EN or API_VERSION has changed; invalidate forces the next rebuild. Tokens,
 * the authentication session, the log level and Accept-Language live in shared singletons, so
 * several clients see the same values.
 */
package com.zensatix.sdk.clients;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quarelix.android.zensatix.regions.RegionOption;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.common.WebServiceResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthType;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.TokenResponse;
import com.zensatix.sdk.api.model.common.authentication.UserCredential;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.zensatix.sdk.api.model.hbeditorial.ResponsePostFromSearch;
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle;
import com.zensatix.sdk.api.model.hbeditorial.ServiceEndpointList;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetResponse;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.GenericTradingPostResponse;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.Continuation;
import okhttp3.Authenticator;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import unnamed.AuthSession;
import unnamed.HostMatcher;
import unnamed.TokenRefreshInterceptor;

/**
 * The app's client of its editorial API and account portal (Retrofit 2, OkHttp 3, Gson).
 * Content urls come whole from the mobile config of the selected region; the account urls from
 * {@link ZensatixApiConfig}. Requests carry the headers of {@link HttpClientFactoryImpl}: the
 * basic client for content, the auth client (bearer token) for account and bookmark calls.
 * Written in Java so that Kotlin callers may use both {@code getX()} and {@code .X}.
 */
public class ZensatixClient implements TokenRefreshInterceptor.RefreshTokenApi {

    /** Path of the mobile config set under BASE_EN. */
    public static final String MOBILE_CONFIG_PATH = "api/mobile-config";

    /**
     * These fields are public and mutable, and build reads both on every request. Assigning a new
     * BASE_EN or API_VERSION therefore makes the next call rebuild both clients, which is how
     * ZensatixConfigurationSync applies its BASE_EN after construction.
     */
    public String BASE_EN = ZensatixApiConfig.INSTANCE.getBaseEn();
    public String API_VERSION = ZensatixApiConfig.INSTANCE.getApiVersion();
    public String TEMPLATE_FILE_HTML = ZensatixApiConfig.TEMPLATE_FILE_HTML;

    /**
     * The constructor stores "name/version", so "Reader" and "3.1" give "Reader/3.1"; setUserAgent
     * stores its argument unchanged, without the version.
     */
    private String userAgent;
    private final int screenLayout;
    private Foundation foundation;
    /**
     * Overwritten only when the region's config has a base, so switching to a region without one
     * keeps the previous region's base.
     */
    private String currentBaseUrl;
    private RegionOption contentRegion = RegionOption.English;
    /**
     * The cookie jar reads this on every save and load, so changing it takes effect without a
     * rebuild.
     */
    private boolean shouldSetCookie = ZensatixApiConfig.SHOULD_SET_COOKIE;
    /**
     * The combined authenticator in build asks these in insertion order, and the first one that
     * returns a request wins.
     */
    private final List<Authenticator> authenticators = new ArrayList<>();
    /**
     * Keyed by host name and shared by the jar across OkHttp threads; every access synchronizes on
     * this map.
     */
    private final Map<String, List<Cookie>> cookies = new HashMap<>();

    /**
     * Null means the next basic or auth call must build; invalidate clears both.
     */
    private ZensatixApi basicApi;
    private ZensatixApi authApi;
    private Retrofit authRetrofit;
    /**
     * Holds the BASE_EN|API_VERSION key that the cached instances were built for.
     */
    private String builtFor;

    public ZensatixClient(String userAgent, String appVersion, @Nullable Foundation foundation, int screenLayout) {
        this.userAgent = userAgent + "/" + appVersion;
        // Stored without applying the region, so currentBaseUrl stays null and Accept-Language is
        // not set until setFoundation or setContentRegion runs.
        this.foundation = foundation;
        this.screenLayout = screenLayout;
    }

    // ==============================================================================
    // Settings
    // ==============================================================================

    public String getBASE_EN() {
        return BASE_EN;
    }

    public String getAPI_VERSION() {
        return API_VERSION;
    }

    public String getTEMPLATE_FILE_HTML() {
        return TEMPLATE_FILE_HTML;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
        // The user agent is fixed into the clients at build time, so they are dropped and rebuilt
        // on the next request.
        invalidate();
    }

    @Nullable
    public AuthenticationSession getAuthenticationSession() {
        // Kept in the ZensatixApiConfig singleton, so every client instance shares one session.
        return ZensatixApiConfig.INSTANCE.getAuthenticationSession();
    }

    public void setAuthenticationSession(@Nullable AuthenticationSession authenticationSession) {
        ZensatixApiConfig.INSTANCE.setAuthenticationSession(authenticationSession);
    }

    /** The access token of the account portal, sent as bearer by the auth client. */
    public void setToken(@Nullable String token) {
        // Stored in the static AuthSession, which getToken reads back, so any other client
        // instance sees the same token.
        AuthSession.setToken(token);
    }

    public boolean getShouldSetCookie() {
        return shouldSetCookie;
    }

    /** While false, the auth client neither stores nor sends cookies. */
    public void setShouldSetCookie(boolean shouldSetCookie) {
        this.shouldSetCookie = shouldSetCookie;
    }

    public HttpLoggingInterceptor.Level getLogLevel() {
        return ZensatixApiConfig.INSTANCE.getLoggingInterceptor().getLevel();
    }

    public void setLogLevel(HttpLoggingInterceptor.Level level) {
        // Changes the shared ZensatixApiConfig interceptor rather than one owned by this client.
        ZensatixApiConfig.INSTANCE.getLoggingInterceptor().setLevel(level);
    }

    /** The base of the selected region's config; null until a region is set on a known config. */
    @Nullable
    public String getCurrentBaseUrl() {
        return currentBaseUrl;
    }

    public void setFoundation(@Nullable Foundation foundation) {
        this.foundation = foundation;
        // Reapplies the current region so that currentBaseUrl and Accept-Language follow the new
        // set; a null set leaves currentBaseUrl as it was.
        setContentRegion(contentRegion);
    }

    public void setContentRegion(RegionOption region) {
        // Assigned before getMobileConfig, which looks the config up by contentRegion; a null
        // region falls back to English.
        contentRegion = region == null ? RegionOption.English : region;
        HBMobileConfig config = getMobileConfig();
        if (config != null && config.getBase() != null) {
            currentBaseUrl = config.getBase();
            HostMatcher.addBaseUrl(currentBaseUrl);
        }
        // Runs even without a config, and toLanguageTag gives the BCP 47 form, so a locale en_US
        // becomes "en-US".
        ZensatixApiConfig.INSTANCE.setAcceptLanguageCode(contentRegion.getLocale().toLanguageTag());
    }

    /** The mobile config of the selected region, or null while no config set is known. */
    @Nullable
    public HBMobileConfig getMobileConfig() {
        return foundation == null ? null : foundation.getMobileConfigByRegion(contentRegion);
    }

    /** Added to both clients; a 401 asks it for new credentials. */
    public void addAuthenticator(Authenticator authenticator) {
        authenticators.add(authenticator);
        // The combined authenticator is fixed at build time, so the clients are rebuilt to include
        // the new one.
        invalidate();
    }

    // ==============================================================================
    // Clients
    // ==============================================================================

    private void invalidate() {
        // authRetrofit and builtFor are kept, but build's null check on basicApi still forces a
        // full rebuild.
        basicApi = null;
        authApi = null;
    }

    /**
     * Synchronized so that concurrent first requests do not build two sets of clients.
     */
    private synchronized void build() {
        // Pushed to the singleton before the cache check, so the shared values follow these fields
        // on every request even when nothing is rebuilt.
        ZensatixApiConfig.INSTANCE.setApiVersion(API_VERSION);
        ZensatixApiConfig.INSTANCE.setBaseEn(BASE_EN);
        // For example, BASE_EN "base/" and API_VERSION "2" give "base/|2"; changing either field
        // changes the key and triggers a rebuild.
        String key = BASE_EN + "|" + API_VERSION;
        if (basicApi != null && key.equals(builtFor)) {
            return;
        }
        HostMatcher.addBaseUrl(BASE_EN);
        HostMatcher.addBaseUrl(ZensatixApiConfig.INSTANCE.getBaseLoginUrl());
        OkHttpClient base = new OkHttpClient.Builder()
                .connectTimeout(ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(ZensatixApiConfig.DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
        // newBuilder shares base's connection pool and dispatcher, so only the cookie jar differs;
        // the jar reads this client's cookies map and shouldSetCookie.
        OkHttpClient withCookies = base.newBuilder().cookieJar(new SessionCookieJar()).build();
        // OkHttp calls this on a 401, and returning null makes it give up and hand the 401 to the
        // caller. With no authenticators registered, none is installed at all.
        Authenticator authenticator = authenticators.isEmpty() ? null : (route, response) -> {
            for (Authenticator a : authenticators) {
                okhttp3.Request request = a.authenticate(route, response);
                if (request != null) {
                    return request;
                }
            }
            return null;
        };
        HttpClientFactoryImpl factory = new HttpClientFactoryImpl(Collections.<Interceptor>emptyList(),
                authenticator, screenLayout, base, withCookies);
        factory.setUserAgent(userAgent);
        // Callbacks run on the main thread (Retrofit's default on a device, also under a JVM host).
        Retrofit.Builder builder = new Retrofit.Builder()
                .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
                .baseUrl(BASE_EN)
                .addConverterFactory(GsonConverterFactory.create(GsonFactory.newGsonInstance()));
        // The builder is reused and client() replaces only the OkHttp client, so both instances
        // share the base url, callback executor and Gson converter.
        basicApi = builder.client(factory.createBasicHttpClient()).build().create(ZensatixApi.class);
        // Kept so that getResponseConverter can reuse its Gson converter.
        authRetrofit = builder.client(factory.createAuthHttpClient()).build();
        authApi = authRetrofit.create(ZensatixApi.class);
        // Set last, after both instances exist.
        builtFor = key;
    }

    private ZensatixApi basic() {
        build();
        return basicApi;
    }

    private ZensatixApi auth() {
        build();
        return authApi;
    }

    public <T> Converter<ResponseBody, T> getResponseConverter(Class<T> cls) {
        build();
        // Lets a caller parse a raw ResponseBody, such as the one getConfigEndpoint returns, with
        // the same Gson setup as the typed calls.
        return authRetrofit.responseBodyConverter(cls, new Annotation[0]);
    }

    private String portalUrl(String path) {
        // Plain concatenation, so the login base must end with a slash when the path does not
        // start with one; for example, "portal/" + "login" gives "portal/login".
        return ZensatixApiConfig.INSTANCE.getBaseLoginUrl() + path;
    }

    @Nullable
    private ServiceEndpointList serviceEndpoints() {
        HBMobileConfig config = getMobileConfig();
        return config == null ? null : config.getServiceEndpoints();
    }

    // ==============================================================================
    // Content
    // ==============================================================================

    /**
     * Loads the mobile config set; a successful answer also becomes this client's config, so the
     * service endpoints are known from then on.
     */
    public void getMobileConfig(Callback<Foundation> callback) {
        // The url is BASE_EN + "api/mobile-config", so BASE_EN needs a trailing slash; a null
        // API_VERSION leaves out the version parameter.
        basic().mobileConfig(BASE_EN + MOBILE_CONFIG_PATH, API_VERSION).enqueue(new Callback<Foundation>() {
            @Override
            public void onResponse(@NonNull Call<Foundation> call, @NonNull Response<Foundation> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Applied before the caller's callback, so the caller already sees the new
                    // region config and endpoints; a failed or empty answer keeps the previous
                    // set.
                    setFoundation(response.body());
                }
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(@NonNull Call<Foundation> call, @NonNull Throwable t) {
                callback.onFailure(call, t);
            }
        });
    }

    public void getPostsResponse(String url, int limit, Callback<PostsResponse> callback) {
        // Asynchronous; the callback runs on the main looper set in build.
        basic().posts(url, limit).enqueue(callback);
    }

    public Object getNewsFeedResponse(String url, int limit, Continuation<? super Response<PostsResponse>> continuation) {
        // Passes the caller's continuation to the suspend method, and the Object returned is
        // either the result or the coroutine suspension marker.
        return basic().newsFeed(url, limit, continuation);
    }

    /** The generic page at url; null for no url. */
    public Object getGenericResponse(@Nullable String url, Continuation<? super GenericResponse> continuation) {
        if (url == null) {
            // Returning null here, rather than the suspension marker, completes the call at once
            // with a null result and sends no request.
            return null;
        }
        return basic().generic(url, continuation);
    }

    public Call<ResponsePostFromSearch> getSearchResponse(String url, String query, int limit) {
        // Returns an unstarted Call that the caller enqueues or executes; a null query sends no q
        // parameter.
        return basic().search(url, query, limit);
    }

    public void getSingleArticle(String url, Callback<ResponseSingle> callback) {
        basic().single(url).enqueue(callback);
    }

    /** The stories page: nextPageUrl when paging on, else the first page at url. */
    public void getHypenetPostResponse(@Nullable String nextPageUrl, String url, Callback<HypenetResponse> callback) {
        // A null nextPageUrl loads url, while a non-null one is used and url is ignored.
        basic().hypenet(nextPageUrl != null ? nextPageUrl : url).enqueue(callback);
    }

    public Call<GenericTradingPostResponse> getTradingPostResponse(String url) {
        return basic().tradingPost(url);
    }

    // ==============================================================================
    // Editorial account: session and JWT
    // ==============================================================================

    public void getAuthenticationResponseWithCallback(@NonNull UserCredential userCredential, Callback<AuthenticationResponse> callback) {
        AuthType authType = userCredential.getAuthType();
        // Google and Facebook go to BASE_EN + "login/" + the type's service path, with the access
        // token as a query parameter. Email posts a JSON body to login_check. Any other type
        // throws before a request is made, and a null type throws NullPointerException from the
        // switch.
        switch (authType) {
            case Google:
            case Facebook:
                basic().loginByAuthService(BASE_EN + "login/" + authType.getAuthServicePath(), userCredential.getAccessToken()).enqueue(callback);
                break;
            case Email:
                basic().loginByEmail(BASE_EN + "login_check", userCredential.toEmailLoginRequest()).enqueue(callback);
                break;
            default:
                throw new IllegalArgumentException(String.format("unsupported authType(%s) in userCredential", authType.name()));
        }
    }

    public void getSignUpResponseWithCallback(@NonNull UserCredential userCredential, Callback<AuthenticationResponse> callback) {
        // Checked synchronously, so a non-email credential throws to the caller instead of
        // reaching the callback.
        if (userCredential.getAuthType() != AuthType.Email) {
            throw new IllegalArgumentException("sign up request must come with userCredential of Email type");
        }
        basic().signUpByEmail(BASE_EN + "register", userCredential.toSignUpRequest()).enqueue(callback);
    }

    public void getRefreshedJsonWebTokenWithCallback(Callback<TokenResponse> callback) {
        // Goes through the auth client so that the current bearer token travels with the request.
        auth().refreshJsonWebToken(BASE_EN + "api/token-refresh").enqueue(callback);
    }

    // ==============================================================================
    // Bookmarks
    // ==============================================================================

    public void getBookmarkIdsWithCallback(Callback<BookmarkListResponse> callback) {
        ServiceEndpointList endpoints = serviceEndpoints();
        // With no config the url is null and the overload throws IllegalStateException; add and
        // remove follow the same pattern.
        getBookmarkIdsWithCallback(endpoints == null ? null : endpoints.getBookmarksIds(), callback);
    }

    public void getBookmarkIdsWithCallback(@Nullable String url, Callback<BookmarkListResponse> callback) {
        if (url == null) {
            throw new IllegalStateException("no bookmark ids endpoint; the mobile config is required");
        }
        auth().bookmarkIds(url).enqueue(callback);
    }

    public void addBookmarkWithCallback(@NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        ServiceEndpointList endpoints = serviceEndpoints();
        addBookmarkWithCallback(endpoints == null ? null : endpoints.getBookmarksAdd(), request, callback);
    }

    public void addBookmarkWithCallback(String url, @NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        // Validation throws before any request, so the callback is not called for a missing url or
        // bad ids.
        checkBookmark(url, request);
        auth().bookmark(url, request).enqueue(callback);
    }

    public void removeBookmarkWithCallback(@NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        ServiceEndpointList endpoints = serviceEndpoints();
        removeBookmarkWithCallback(endpoints == null ? null : endpoints.getBookmarksDelete(), request, callback);
    }

    public void removeBookmarkWithCallback(String url, @NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        checkBookmark(url, request);
        // Uses the same POST method as adding; only the url, normally getBookmarksDelete, selects
        // the removal.
        auth().bookmark(url, request).enqueue(callback);
    }

    private static void checkBookmark(String url, BookmarkRequest request) {
        // The url is checked first, so a missing endpoint is reported even when the ids are also
        // invalid.
        if (url == null) {
            throw new IllegalStateException("no bookmark endpoint; the mobile config is required");
        }
        // Both ids must be at least 1, so blogId 3 with postId 0 throws IllegalArgumentException.
        if (request.getBlogId() < 1 || request.getPostId() < 1) {
            throw new IllegalArgumentException("invalid value in bookmark request");
        }
    }

    /** A page of the saved articles: url is the next page's link, or empty for the first page (the config's bookmarks feed). */
    public Call<PostsResponse> getBookmarksWithCallback(String url) {
        // Both null and "" mean the first page, and with no config either case throws. Despite the
        // method's name, it returns an unstarted Call and takes no callback.
        if (url == null || url.isEmpty()) {
            ServiceEndpointList endpoints = serviceEndpoints();
            url = endpoints == null ? null : endpoints.getBookmarksFeed();
            if (url == null) {
                throw new IllegalStateException("no bookmarks feed endpoint; the mobile config is required");
            }
        }
        // Goes through the auth client, which carries the bearer token.
        return auth().bookmarks(url);
    }

    // ==============================================================================
    // Account portal: access and refresh tokens
    // ==============================================================================

    public Object getConfigEndpoint(Continuation<? super Response<ResponseBody>> continuation) {
        // Goes through the auth client and returns the raw body, which getResponseConverter can
        // parse.
        return auth().configEndpoint(portalUrl(ZensatixApiConfig.END_POINT_URL), continuation);
    }

    public Object getAuthenticationResponse(@NonNull UserCredential credential, Continuation<? super Response<HbxAuthenticationResponse>> continuation) {
        // Each type goes to its own portal path, and Facebook and Google share portalTokenLogin,
        // differing only in url. A null type throws NullPointerException, and an unlisted type
        // throws IllegalArgumentException.
        switch (credential.getAuthType()) {
            case Email:
                return auth().portalLogin(portalUrl(ZensatixApiConfig.LOGIN_BY_EMAIL_URL), credential.toEmailLoginRequest(), continuation);
            case Apple:
                return auth().portalAppleLogin(portalUrl(ZensatixApiConfig.INSTANCE.getLOGIN_BY_APPLE_URL()), credential.toAppleSignInRequest(), continuation);
            case Facebook:
                return auth().portalTokenLogin(portalUrl(ZensatixApiConfig.INSTANCE.getLOGIN_BY_FACEBOOK_URL()), credential.getAccessToken(), continuation);
            case Google:
                return auth().portalTokenLogin(portalUrl(ZensatixApiConfig.INSTANCE.getLOGIN_BY_GOOGLE_URL()), credential.getAccessToken(), continuation);
            default:
                throw new IllegalArgumentException("unsupported authType " + credential.getAuthType());
        }
    }

    public Object getSignUpResponse(@NonNull UserCredential credential, Continuation<? super Response<HbxAuthenticationResponse>> continuation) {
        // Unlike getSignUpResponseWithCallback, this method does not check the credential's type.
        return auth().portalSignUp(portalUrl(ZensatixApiConfig.REGISTER_BY_EMAIL_URL), credential.toSignUpRequest(), continuation);
    }

    /**
     * These getters serve TokenRefreshInterceptor through RefreshTokenApi and read the static
     * AuthSession, so they give the same answers for every client instance.
     */
    @Nullable
    @Override
    public String getToken() {
        return AuthSession.getToken();
    }

    @Nullable
    @Override
    public String getRefreshToken() {
        return AuthSession.getRefreshToken();
    }

    @Nullable
    @Override
    public String getRefreshTokenExpiration() {
        return AuthSession.getRefreshTokenExpiration();
    }

    @NonNull
    @Override
    public String getRefreshTokenUrl() {
        // Returns the path alone, while callRefreshToken posts to the login base plus this path.
        return ZensatixApiConfig.REFRESH_TOKEN_V2;
    }

    @NonNull
    @Override
    public Call<HbxAuthenticationResponse> callRefreshToken(@NonNull String refreshToken) {
        // Gson writes this map as a JSON object with the single key refresh_token.
        Map<String, String> body = new HashMap<>();
        body.put("refresh_token", refreshToken);
        // Sent through the auth client like the other portal calls; the returned Call is
        // unstarted.
        return auth().refreshToken(portalUrl(ZensatixApiConfig.REFRESH_TOKEN_V2), body);
    }

    /** Keeps the cookies of the auth client's hosts while shouldSetCookie is on. */
    private class SessionCookieJar implements CookieJar {
        /**
         * Merges cookies per host. Each incoming cookie first removes stored cookies with the same
         * name, domain and path, and is then added only if not yet expired. A replacement
         * therefore overwrites the old value, and a cookie sent with a past expiry deletes the
         * stored one without being kept. OkHttp gives cookies without an expiry a far-future
         * expiresAt, so session cookies are kept.
         */
        @Override
        public void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> list) {
            if (shouldSetCookie) {
                synchronized (cookies) {
                    List<Cookie> stored = cookies.get(url.host());
                    // Works on a copy, so lists handed out earlier by loadForRequest do not
                    // change.
                    List<Cookie> merged = stored == null ? new ArrayList<>() : new ArrayList<>(stored);
                    for (Cookie cookie : list) {
                        // Runs backwards so that remove(i) does not shift the elements still to be
                        // checked.
                        for (int i = merged.size() - 1; i >= 0; i--) {
                            Cookie old = merged.get(i);
                            if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                                    && old.path().equals(cookie.path())) {
                                merged.remove(i);
                            }
                        }
                        if (cookie.expiresAt() > System.currentTimeMillis()) {
                            merged.add(cookie);
                        }
                    }
                    // Keyed by url.host, so cookies are stored under the host that sent them and
                    // are not offered to other hosts.
                    cookies.put(url.host(), merged);
                }
            }
        }

        @NonNull
        @Override
        public List<Cookie> loadForRequest(@NonNull HttpUrl url) {
            // When off, nothing is sent, but cookies stored earlier remain for when it is switched
            // back on.
            if (!shouldSetCookie) {
                return Collections.emptyList();
            }
            synchronized (cookies) {
                List<Cookie> list = cookies.get(url.host());
                // Returns a copy so that OkHttp can use it while saveFromResponse replaces the
                // stored list.
                return list == null ? Collections.<Cookie>emptyList() : new ArrayList<>(list);
            }
        }
    }

    /** The trading post brands at url (the brands tab's link). */
    public Call<TradingPostBrandResponse> getTradingPostBrandResponse(String url) {
        // An unstarted Call through the basic client, sent without a bearer token.
        return basic().tradingPostBrands(url);
    }
}
