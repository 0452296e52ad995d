/*
 * Builds Retrofit 1 REST adapters for three kinds of backend: a feed endpoint that can be switched
 * per region, a fixed editorial base for authentication, user info and bookmarks, and a
 * notification service whose base URL comes from a string resource. One Gson instance, made in
 * jsonCreate, backs the converter of every adapter. build() therefore creates it before
 * registering the default adapter held in mAdapter. Unauthenticated adapters share one lazily
 * created gateway interceptor. Authenticated adapters each get a new OkHttpClient that keeps no
 * cookies, plus a new interceptor holding the current session, API version, device type and FCM
 * token. Every network call is asynchronous and reports through a Retrofit Callback, but argument
 * checks throw on the caller's thread before any request is made.
 */
package com.zensatix.sdk.clients;

import android.content.Context;
import android.preference.PreferenceManager;
import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import android.util.Log;

import com.quarelix.android.common.authentication.UserInfoResponse;
import com.quarelix.android.common.notifications.api.NotificationApi;
import com.quarelix.android.common.notifications.models.BasicNotificationServiceResponse;
import com.quarelix.android.common.notifications.models.ChannelSubscriptionRequest;
import com.quarelix.android.common.notifications.models.DeviceRegistrationRequest;
import com.quarelix.android.common.notifications.models.SubscribedChannelsResponse;
import com.quarelix.android.zensatix.regions.RegionOption;
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager;
import com.google.gson.GsonBuilder;
import com.zensatix.sdk.api.gson.DBFlowExclusionStrategy;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.gson.MissingCharacterConversion;
import com.zensatix.sdk.api.gson.RealmExclusion;
import com.zensatix.sdk.api.gson.VideoEmbedCodeDeserializer;
import com.zensatix.sdk.api.interfaces.authentication.AuthenticationAPI;
import com.zensatix.sdk.api.interfaces.bookmark.BookmarkApi;
import com.zensatix.sdk.api.model.common.WebServiceResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthType;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession;
import com.zensatix.sdk.api.model.common.authentication.TokenResponse;
import com.zensatix.sdk.api.model.common.authentication.UserCredential;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.api.resources.zensatix.HBMobileConfigRequestApi;
import com.zensatix.sdk.api.resources.zensatix.feedhost;
import com.zensatix.sdk.application.zensatix.DisqusComment;
import com.zensatix.sdk.clients.basic.APIRequestInterceptor;
import com.zensatix.sdk.clients.basic.Client;
import com.zensatix.sdk.clients.zensatix.AuthenticatedApiRequestInterceptor;
import com.squareup.okhttp.OkHttpClient;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang3.StringUtils;

import retrofit.Callback;
import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public final class HypebaeClient extends Client {

    private static final String TAG = HypebaeClient.class.getSimpleName();

    // From the string resource notification_base_url, read when the client is built.
    private final String NOTIFICATION_WS_BASE_URL;
    /**
     * Sent as the system name on subscription calls, and written into every device registration
     * request.
     */
    private static final String NOTIFICATION_WS_SYSTEM_NAME = "hypebae";
    private static final String NOTIFICATION_WS_PLATFORM_NAME = "android";

    /**
     * This is for HBEditorial fetching, since it's base url may vary
     */
    private String endpoint;
    /**
     * Default feed endpoint; registerAdapter falls back to it while no region base has been set.
     */
    public static final String BASE_EN ="https://editorial.example/";
    public static final String BASE_LOGIN="https://disqus.com/api";
    /**
     * Created once, on the first gatewayRequest call, and then reused by every adapter built
     * without authentication.
     */
    private APIRequestInterceptor interceptor;
    //Thread security singleton instance
    private static volatile HypebaeClient static_instance = null;
    /**
     * Sent by both the gateway interceptor and the authenticated interceptor.
     */
    private static final String API_VERSION = "2.3";

    /**
     * Copied into each authenticated interceptor when it is built, so a new token only reaches
     * adapters built after setFcmToken.
     */
    private String fcmToken;


    private DisqusComment dis_comment_instance;

    /**
     * Double-checked locking: only the first caller's context is used to construct the singleton,
     * and later contexts are ignored. build() is not called here.
     */
    public static HypebaeClient getInstance(Context context)
    {

        if (static_instance == null) {
            synchronized (HypebaeClient.class) {
                if (static_instance == null) {
                    static_instance = new HypebaeClient(context);
                }
            }
        }
        return static_instance;
    }

    /**
     * Bypasses the singleton; each call returns a separate client that is not stored anywhere.
     */
    public static HypebaeClient newInstance(Context context)
    {
        return new HypebaeClient(context);
    }

    public HypebaeClient(Context context) {
        super(context);
        // Read once at construction, so the context must be able to resolve the SDK's string
        // resources.
        NOTIFICATION_WS_BASE_URL = context.getString(com.zensatix.sdk.R.string.notification_base_url);
        dis_comment_instance=new DisqusComment(context);
    }

    protected void initHttpClient() {
        httpClient = new OkHttpClient();
    }

    /**
     * Passing an empty map makes the overload return the shared interceptor itself rather than a
     * wrapper.
     */
    @Override
    protected RequestInterceptor gatewayRequest()
    {
        //This is the Object used for inserting into the endpoint request interceptor
        return gatewayRequest(new ArrayMap<String,String>());
    }

    /**
     * synchronized so that two threads cannot both see a null interceptor and configure two of
     * them. With null or empty params the shared instance comes back. Otherwise a wrapper runs it
     * and then appends each pair as an encoded query parameter, e.g. {page=2} gives the gateway
     * parameters followed by page=2.
     */
    protected synchronized RequestInterceptor gatewayRequest(ArrayMap<String,String> additionalParams) {
        if (interceptor == null) {
            interceptor = new APIRequestInterceptor();
            interceptor.setCacheMinutes(5);
            interceptor.setAPIVersion(API_VERSION);
            interceptor.setDeviceType(getDeviceType());
        }

        if (additionalParams == null || additionalParams.isEmpty()) {
            return interceptor;
        }
        final RequestInterceptor base = interceptor;
        // Copied so later changes to the caller's map do not alter requests made through this
        // wrapper.
        final ArrayMap<String,String> params = new ArrayMap<>(additionalParams);
        return new RequestInterceptor() {
            @Override
            public void intercept(RequestFacade request) {
                // The base interceptor runs first, so its parameters come before the extra ones.
                base.intercept(request);
                for (int i = 0; i < params.size(); i++) {
                    request.addEncodedQueryParam(params.keyAt(i), params.valueAt(i));
                }
            }
        };
    }

    //　==============================================================================
    // Authentication
    // ==============================================================================
    protected OkHttpClient httpClient;
    /**
     * Read only when an authenticated interceptor is built; replacing it does not change adapters
     * that already exist.
     */
    protected AuthenticationSession authenticationSession;

    public void setAuthenticationSession(AuthenticationSession authenticationSession) {
        Log.d(TAG, String.format("setAuthenticationSession; session is null?%s", (authenticationSession == null) ? "yes" : "no"));
        this.authenticationSession = authenticationSession;
    }

    //　==============================================================================
    // Api Interface Provider Methods
    // ==============================================================================
    protected AuthenticatedApiRequestInterceptor getAuthenticatedRequestInterceptor() {
        // A new interceptor on every call, capturing the session and FCM token as they are at this
        // moment.
        AuthenticatedApiRequestInterceptor interceptor = new AuthenticatedApiRequestInterceptor();

        interceptor.setAuthenticationSession(authenticationSession);
        interceptor.setApiVersion(API_VERSION);
        interceptor.setDeviceType(getDeviceType());
        interceptor.setFcmToken(fcmToken);

        return interceptor;
    }

    public DisqusComment getDisqusComments()
    {
        return dis_comment_instance;
    }


    public void getAuthenticatedUserInfoWithCallback(Callback<UserInfoResponse> responseCallback)
    {
        // Uses an authenticated adapter with the bearer prefix enabled, against the fixed base
        // rather than the regional endpoint.
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(getUniversalBaseUrl());
        AuthenticationAPI apiInterface = restAdapter.create(AuthenticationAPI.class);
        apiInterface.getAuthenticatedUserInfo(responseCallback);
    }

    public void getAuthenticationResponseWithCallback(@NonNull UserCredential userCredential, Callback<AuthenticationResponse> responseCallback) {
        // Unauthenticated, because the user has no session yet when logging in.
        final RestAdapter restAdapter = getRestAdapter(getUniversalBaseUrl());
        AuthenticationAPI apiInterface = restAdapter.create(AuthenticationAPI.class);

        AuthType authType = userCredential.getAuthType();
        // Google and Facebook share one request, whose path comes from the auth type and which
        // carries the access token. Email sends a login body built from the credential. Any other
        // type throws.
        switch (authType) {
            case Google:
            case Facebook:
                apiInterface.loginByAuthServiceWithCallback(authType.getAuthServicePath(), userCredential.getAccessToken(), responseCallback);
                break;
            case Email:
                apiInterface.loginByEmailWithCallback(userCredential.toEmailLoginRequest(), responseCallback);
                break;
            default:
                // Thrown synchronously, so the callback is never invoked for an unsupported type.
                throw  new IllegalArgumentException(String.format("unsupported authType(%s) in userCredential", userCredential.getAuthType().name()));
        }
    }

    public void getRefreshedJsonWebTokenWithCallback(Callback<TokenResponse> callback) {
        // Authenticated, so the current session's token goes with the refresh request.
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(getUniversalBaseUrl());
        AuthenticationAPI apiInterface = restAdapter.create(AuthenticationAPI.class);
        apiInterface.getRefreshedJsonWebToken(callback);
    }

    public void getSignUpResponseWithCallback(@NonNull UserCredential userCredential, Callback<AuthenticationResponse> callback) {
        final RestAdapter restAdapter = getRestAdapter(getUniversalBaseUrl());
        AuthenticationAPI apiInterface = restAdapter.create(AuthenticationAPI.class);

        // Only Email credentials can sign up; any other type throws here, before a request is
        // sent.
        if (userCredential.getAuthType() != AuthType.Email) {
            throw new IllegalArgumentException("sign up request must come with userCredential of Email type");
        }

        apiInterface.signUpByEmailWithCallback(userCredential.toSignUpRequest(), callback);
    }

    public void addBookmarkWithCallback(@NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(getUniversalBaseUrl());
        BookmarkApi apiInterface = restAdapter.create(BookmarkApi.class);
        // Both ids must be at least 1; a blog id of 0, for example, throws before anything is
        // sent.
        if (request.getBlogId() < 1 || request.getPostId() < 1) {
            throw new IllegalArgumentException("invalid value in bookmark request");
        }
        apiInterface.addBookmarkWithCallback(request.getBlogId(), request.getPostId(), callback);
    }

    public void removeBookmarkWithCallback(@NonNull BookmarkRequest request, Callback<WebServiceResponse> callback) {
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(getUniversalBaseUrl());
        BookmarkApi apiInterface = restAdapter.create(BookmarkApi.class);
        // Same id rule as adding a bookmark.
        if (request.getBlogId() < 1 || request.getPostId() < 1) {
            throw new IllegalArgumentException("invalid value in bookmark request");
        }
        apiInterface.removeBookmarkWithCallback(request.getBlogId(), request.getPostId(), callback);
    }

    public void getBookmarkIdsWithCallback(Callback<BookmarkListResponse> callback) {
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(getUniversalBaseUrl());
        BookmarkApi apiInterface = restAdapter.create(BookmarkApi.class);
        apiInterface.getBookmarkIdsWithCallback(callback);
    }

    public void getBookmarksWithCallback(String requestedUrl, Callback<PostsResponse> callback) {
        // A null or empty URL falls back to the fixed base. Any other value becomes the endpoint
        // itself, so a caller can pass a URL it has already been given.
        final RestAdapter restAdapter = StringUtils.isEmpty(requestedUrl) ? getAuthenticatedRestAdapter(getUniversalBaseUrl()) : getAuthenticatedRestAdapter(requestedUrl);
        BookmarkApi apiInterface = restAdapter.create(BookmarkApi.class);
        apiInterface.getBookmarksWithCallback(callback);
    }

    public void getChannelSubscriptions(Callback<SubscribedChannelsResponse> responseCallback) {
        // false tells the interceptor not to add the bearer prefix for the notification service.
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(NOTIFICATION_WS_BASE_URL, false);
        restAdapter.create(NotificationApi.class)
                .getSubscriptions(NOTIFICATION_WS_SYSTEM_NAME, responseCallback);
    }

    public void updateDeviceRegistration(DeviceRegistrationRequest request, Callback<BasicNotificationServiceResponse> callback) {
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(NOTIFICATION_WS_BASE_URL, false);
        // Overwrites whatever the caller set for platform, system name and time zone offset.
        request.setPlatform(NOTIFICATION_WS_PLATFORM_NAME);
        request.setSystemName(NOTIFICATION_WS_SYSTEM_NAME);
        request.setTimeZoneOffset(getTimezoneOffset());
        restAdapter.create(NotificationApi.class).updateDeviceStatus(request, callback);
    }

    public void updateChannelSubscriptions(ChannelSubscriptionRequest request, Callback<BasicNotificationServiceResponse> responseCallback) {
        final RestAdapter restAdapter = getAuthenticatedRestAdapter(NOTIFICATION_WS_BASE_URL, false);

        restAdapter.create(NotificationApi.class)
                .updateSubscriptions(NOTIFICATION_WS_SYSTEM_NAME, request, responseCallback);
    }

    /**
     * Uses the default zone's offset at the current instant, so daylight saving is included. It is
     * rounded to whole hours: +05:30 is 19800000 ms, or 5.5 h, which Math.round turns into 6. A
     * zone at -03:30 gives -3.5, which rounds to -3.
     */
    protected int getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        Date d = new Date();
        double offsetInSeconds = (tz.getOffset(d.getTime()) / 1000.0);
        double offsetInMinutes = offsetInSeconds / 60.0;
        double offsetInHours = offsetInMinutes / 60.0;
        return (int)Math.round(offsetInHours);
    }

    @Override
    protected void jsonCreate() {
        // Dates are parsed without a zone designator, and strings go through the registered String
        // adapters. Fields matched by either exclusion strategy are skipped in both directions.
        gsonsetup = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .registerTypeAdapterFactory(new GsonFactory.NullStringToEmptyAdapterFactory<>())
                .registerTypeAdapter(String.class,new MissingCharacterConversion())
                .registerTypeAdapter(String.class,new VideoEmbedCodeDeserializer())
                .setExclusionStrategies(new RealmExclusion(),new DBFlowExclusionStrategy())
                .create();
    }

    /**
     * Parses a saved configuration back into a Foundation object
     */
    public Foundation fromsavedConfiguration(String data)
    {
        // Gson returns null for null input and throws a JsonSyntaxException for malformed JSON.
        return gsonsetup.fromJson(data,Foundation.class);
    }

    /**
     * Serializes the Foundation object to JSON
     */
    public String fromJsonToString(Foundation mfound)
    {
        return gsonsetup.toJson(mfound);
    }


    @Override
    protected void registerAdapter() {
        // Keeps a region base set earlier by setRegionBase, and otherwise uses the default.
        if (endpoint == null) {
            endpoint = BASE_EN;
        }

        // Replaces mAdapter. Interfaces created from the previous adapter keep its endpoint, so
        // createFeedInterface needs to be called again after a change.
        mAdapter = new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(getLogLevel())
                .setErrorHandler(handlerError)
                        // add a request interceptor to append addition parameters
                .setRequestInterceptor(gatewayRequest())
                .setConverter(new GsonConverter(gsonsetup))
                .build();
    }

    /**
     * Null until registerAdapter or setRegionBase has run.
     */
    public String getCurrentBaseUrl() {
        return endpoint;
    }

    /**
     * Fixed base used for user info, login, sign-up, token refresh and bookmarks, whatever the
     * content region.
     */
    public String getUniversalBaseUrl() {
        return "https://editorial.example/";
    }

    public void setContentRegion(final RegionOption region) {
        MobileConfigCacheManager cacheManager = MobileConfigCacheManager.with(context);
        // Requires the mobile config to be cached beforehand; without it this throws
        // IllegalStateException and the endpoint stays unchanged.
        Foundation foundation = cacheManager.getMobileConfigSet();
        if (foundation == null) {
            throw new IllegalStateException("mobile config is not stored; app initialization is required");
        }
        HBMobileConfig mobileConfig = foundation.getMobileConfigByRegion(region);
        setRegionBase(mobileConfig.getBase());
    }

    /**
     * Rebuilds the default adapter at once, so gsonsetup must already exist; returns this for
     * chaining.
     */
    public HypebaeClient setRegionBase(String from_hb_editorial_base_url) {
        endpoint = from_hb_editorial_base_url;
        registerAdapter();
        return this;
    }

    public HypebaeClient build() {
        // Must come first, because registerAdapter wraps gsonsetup in its converter.
        jsonCreate();
        registerAdapter();
        return this;
    }

    public HBMobileConfigRequestApi getMobileConfigRequest(String fullPath)
    {
        // One-off adapter rooted at the given path; it is not stored and does not replace
        // mAdapter.
        RestAdapter mAdapter = new RestAdapter.Builder()
                .setEndpoint(fullPath)
                .setLogLevel(getLogLevel())
                .setErrorHandler(handlerError)
                        // add a request interceptor to append addition parameters
                .setRequestInterceptor(gatewayRequest())
                .setConverter(new GsonConverter(gsonsetup))
                .build();
        return mAdapter.create(HBMobileConfigRequestApi.class);
    }

    protected CookieManager getCookieClient() {
        // ACCEPT_NONE together with a store that discards everything means these clients neither
        // keep nor send cookies.
        return new CookieManager(new BlankCookieStore(), CookiePolicy.ACCEPT_NONE);
    }

    protected RestAdapter getAuthenticatedRestAdapter(String endpoint) {
        return getAuthenticatedRestAdapter(endpoint, true);
    }

    protected RestAdapter getAuthenticatedRestAdapter(String endpoint, boolean appendAuthorizationBearerPrefix) {
        // A new HTTP client for each adapter, so the cookie handler set below applies only to this
        // adapter.
        final OkHttpClient httpClient = new OkHttpClient();
        AuthenticatedApiRequestInterceptor requestInterceptor = getAuthenticatedRequestInterceptor();

        httpClient.setCookieHandler(getCookieClient());
        requestInterceptor.setAppendAuthorizationBearerPrefix(appendAuthorizationBearerPrefix);
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setClient(new OkClient(httpClient))
                .setLogLevel(getLogLevel())
                .setErrorHandler(handlerError)
                .setRequestInterceptor(requestInterceptor)
                .setConverter(new GsonConverter(gsonsetup))
                .build();
    }

    /**
     * Builds a rest adapter without authentication
     */
    protected RestAdapter getRestAdapter(String endpoint) {
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setLogLevel(getLogLevel())
                .setErrorHandler(handlerError)
                .setRequestInterceptor(gatewayRequest())
                .setConverter(new GsonConverter(gsonsetup))
                .build();
    }

    public feedhost createFeedInterface()
    {
        // Bound to whichever endpoint mAdapter held when this was called.
        return mAdapter.create(feedhost.class);
    }

    public feedhost createAPIUniversal(String fullPath)
    {
        // Splits at the last '?'. For "h/feed?page=2&tag=", the endpoint is "h/feed" and the pairs
        // are page=2 and tag=. With no '?', the query is empty, split yields no pairs, and the
        // plain gateway interceptor is used.
        String onlyendpoint = StringUtils.substringBeforeLast(fullPath, "?");
        String queries = StringUtils.substringAfterLast(fullPath, "?");
        String[] pairs = StringUtils.split(queries, "&");
        RequestInterceptor requestInterceptor;
        if (pairs != null && pairs.length >= 1) {
            ArrayMap<String,String> params = new ArrayMap<>();
            for (String pair : pairs) {
                // Splits at the first '=', so a value may itself contain '='. Pairs with an empty
                // name or value, such as tag= or a lone flag, are dropped. If every pair is
                // dropped, the shared interceptor comes back.
                String param = StringUtils.substringBefore(pair, "=");
                String value = StringUtils.substringAfter(pair, "=");
                if (!StringUtils.isEmpty(param) && !StringUtils.isEmpty(value)) {
                    params.put(param, value);
                }
            }
            requestInterceptor = gatewayRequest(params);
        } else {
            requestInterceptor = gatewayRequest();
        }

        RestAdapter mAdapter = new RestAdapter.Builder()
                .setEndpoint(onlyendpoint)
                .setLogLevel(getLogLevel())
                .setErrorHandler(handlerError)
                        // add a request interceptor to append addition parameters
                .setRequestInterceptor(requestInterceptor)
                .setConverter(new GsonConverter(gsonsetup))
                .build();
        return mAdapter.create(feedhost.class);
    }

    /**
     * Retrieves the cached css from the default shared preferences
     */
    public String getCSSFast()
    {
        // Returns an empty string when nothing has been cached under this key.
        String css_content=PreferenceManager.getDefaultSharedPreferences(context).getString("APP_CSS_CONTENT","");
        return css_content;
    }


    public String getSavedTemplate()
    {
        String template="";
        try {
            // Returns an empty string when no template has been saved. If the lookup throws
            // NullPointerException, it logs the error and returns "en".
            template= PreferenceManager.getDefaultSharedPreferences(context).getString("templ.fl.html", "");
        }catch (NullPointerException e){
            Log.e(TAG, "failed to retrieve saved template", e);
            template="en";
        }
        return template;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    /**
     * Affects only authenticated adapters built after this call.
     */
    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    /**
     * Cookie store that holds nothing: add discards its cookie, every query returns a new empty
     * list, and both remove methods report false.
     */
    protected class BlankCookieStore implements CookieStore {

        @Override
        public void add(URI uri, HttpCookie httpCookie) {

        }

        @Override
        public List<HttpCookie> get(URI uri) {
            return new ArrayList<>();
        }

        @Override
        public List<HttpCookie> getCookies() {
            return new ArrayList<>();
        }

        @Override
        public List<URI> getURIs() {
            return new ArrayList<>();
        }

        @Override
        public boolean remove(URI uri, HttpCookie httpCookie) {
            return false;
        }

        @Override
        public boolean removeAll() {
            return false;
        }
    }
}
