/*
 * Runs ZensatixClient against a StandInServer started once for the class. Before each test it
 * builds a fresh client, taking the login base URL and the English base URL from the SDK's string
 * resources. Callback calls go through await, which completes a CompletableFuture from the
 * Retrofit callback and idles the Robolectric main looper until it is done. loadConfig fetches the
 * mobile config and installs it with setFoundation, the first step of most tests. The tests cover
 * the config pointing back at the server, paging by the next link, an article by its self link, an
 * empty search, a refused login, and a token refresh when the stored access token is stale.
 */
package com.zensatix.sdk.clients;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.zensatix.sdk.R;
import com.zensatix.sdk.api.model.common.authentication.AuthType;
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse;
import com.zensatix.sdk.api.model.common.authentication.UserCredential;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig;
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse;
import com.zensatix.sdk.api.model.hbeditorial.ResponsePostFromSearch;
import com.zensatix.sdk.api.model.hbeditorial.ResponseSingle;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkListResponse;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import standin.StandInServer;
import unnamed.AuthSession;
import unnamed.TokenRefreshInterceptor;

/** ZensatixClient against the stand-in server, whose address comes from the base url settings. */
@RunWith(RobolectricTestRunner.class)
public class ZensatixClientTest {
    private static StandInServer server;
    private ZensatixClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // ZensatixApiConfig.INSTANCE is a singleton object, so the login URL set here stays in
        // place for later tests as well.
        ZensatixApiConfig.INSTANCE.setBaseLoginUrl(context.getString(R.string.base_login_url));
        client = new ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL);
        // Set after construction; the loaded config's base URL is expected to start with this
        // value.
        client.BASE_EN = context.getString(R.string.base_en);
    }

    /**
     * Makes the callback API blocking: onResponse completes the future with any response, non-2xx
     * included, and onFailure completes it exceptionally, so get() rethrows the error inside an
     * ExecutionException.
     */
    private static <T> Response<T> await(Consumer<Callback<T>> call) throws Exception {
        CompletableFuture<Response<T>> result = new CompletableFuture<>();
        call.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result.complete(response);
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result.completeExceptionally(t);
            }
        });
        // On Android, Retrofit delivers callbacks on the main thread, and under Robolectric they
        // run only when the main looper is idled; the loop repeats every 5 ms until the call
        // completes, with no time limit.
        while (!result.isDone()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return result.get();
    }

    private HBMobileConfig loadConfig() throws Exception {
        Response<Foundation> response = await(client::getMobileConfig);
        // Once the fetched set is installed, getMobileConfig without arguments returns the
        // installed config.
        client.setFoundation(response.body());
        return client.getMobileConfig();
    }

    @Test
    public void mobileConfigPointsBackAtTheServer() throws Exception {
        HBMobileConfig config = loadConfig();
        // The server's config is expected to build its base URL from BASE_EN, and the client's
        // current base URL to follow the loaded config.
        assertTrue(config.getBase().startsWith(client.BASE_EN));
        assertEquals(config.getBase(), client.getCurrentBaseUrl());
        assertTrue(config.getServiceEndpoints().getSearchUrl().startsWith(config.getBase()));
        assertNotNull(client.getMobileConfig().getHomepageTabs());
    }

    @Test
    public void postsPageAndItsNextPage() throws Exception {
        String latest = loadConfig().getHomepageTabs().get(0).getHref();
        // The lambda parameter is typed so that Java can infer T for await.
        PostsResponse first = await((Callback<PostsResponse> cb) -> client.getPostsResponse(latest, 3, cb)).body();
        assertEquals(3, first.posts.articles.size());
        // Page one's next link is used as-is for page two; differing first ids show that the
        // server moved on.
        String next = first.posts.links.next.url;
        PostsResponse second = await((Callback<PostsResponse> cb) -> client.getPostsResponse(next, 3, cb)).body();
        assertEquals(3, second.posts.articles.size());
        assertNotEquals(first.posts.articles.get(0).id, second.posts.articles.get(0).id);
    }

    @Test
    public void singleArticleByItsSelfLink() throws Exception {
        String latest = loadConfig().getHomepageTabs().get(0).getHref();
        // A limit of 1 takes only the first listed article; its self link must return the same
        // post as a single article.
        ArticleData listed = await((Callback<PostsResponse> cb) -> client.getPostsResponse(latest, 1, cb)).body().posts.articles.get(0);
        ResponseSingle single = await((Callback<ResponseSingle> cb) -> client.getSingleArticle(listed._links.self.url, cb)).body();
        assertEquals(listed.getTitle(), single.post.single_article_title);
        assertNotNull(single.post.single_article_content);
    }

    @Test
    public void searchWithNoHit() throws Exception {
        String searchUrl = loadConfig().getServiceEndpoints().getSearchUrl();
        // execute() runs the returned Call synchronously on this thread, so no looper idling is
        // needed.
        ResponsePostFromSearch result = client.getSearchResponse(searchUrl, "no-such-words", 10).execute().body();
        assertTrue(result.posts.articles.isEmpty());
        // An empty result carries no next link, so there is no further page to load.
        assertNull(result.posts.links.next);
    }

    @Test
    public void loginWithAWrongPasswordIsRefused() throws Exception {
        UserCredential credential = new UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("wrong");
        // A 401 arrives through onResponse rather than onFailure, so await returns it instead of
        // throwing.
        Response<AuthenticationResponse> response = await((Callback<AuthenticationResponse> cb) -> client.getAuthenticationResponseWithCallback(credential, cb));
        assertEquals(401, response.code());
        // The error body is parsed with the client's converter for AuthenticationResponse to read
        // the server's message.
        AuthenticationResponse error = client.getResponseConverter(AuthenticationResponse.class).convert(response.errorBody());
        assertEquals("Invalid credentials.", error.getEmbeddedObject().getErrors().get(0).getMessage());
    }

    @Test
    public void expiredTokenIsRefreshedByTheAuthenticator() throws Exception {
        HBMobileConfig config = loadConfig();
        UserCredential credential = new UserCredential(AuthType.Email).setUsername("reader@example.com").setPassword("reader-pass");
        // getAuthenticationResponse is a suspend function; Java calls it inside runBlocking,
        // passing the continuation as its last argument.
        Response<?> login = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> client.getAuthenticationResponse(credential, continuation));
        HbxAuthenticationResponse tokens = (HbxAuthenticationResponse) login.body();
        // Only the access token is spoiled; the refresh token and its expiry from the real login
        // let the refresh go through.
        AuthSession.setToken("stale-token");
        AuthSession.setRefreshToken(tokens.getRefreshToken());
        AuthSession.setRefreshTokenExpiration(tokens.getRefreshTokenExpiration());
        // Installs the interceptor as the client's authenticator, with an onTokensSaved that does
        // nothing, a callback returning Unit and null as the last argument.
        client.addAuthenticator(new TokenRefreshInterceptor(client, new TokenRefreshInterceptor.AuthResponseHandler() {
            @Override
            public void onTokensSaved(HbxAuthenticationResponse response) {
            }
        }, () -> Unit.INSTANCE, null));

        Response<BookmarkListResponse> ids = await((Callback<BookmarkListResponse> cb) ->
                client.getBookmarkIdsWithCallback(config.getServiceEndpoints().getBookmarksIds(), cb));

        // A 200 means the request went through after the refresh; both stored tokens are expected
        // to have changed from the stale and the original values.
        assertEquals(200, ids.code());
        assertNotEquals("stale-token", AuthSession.getToken());
        assertNotEquals(tokens.getRefreshToken(), AuthSession.getRefreshToken());
    }
}
