/*
 * Checks three SDK rules without a server. The Gson from GsonFactory decodes HTML entities in text
 * and keeps an embed-code object as its raw JSON string. A Foundation keeps its region configs
 * apart from global_channel through a serialise-and-parse round trip, and an unknown region
 * resolves to the en config. ErrorHandlerResponseCode maps 401 and 404 RetrofitErrors to
 * UnauthorizedException and NotFoundException holding the response, and a network error to a plain
 * ApiException with no response.
 */
package com.zensatix.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.zensatix.sdk.api.exception.ApiException;
import com.zensatix.sdk.api.exception.ErrorHandlerResponseCode;
import com.zensatix.sdk.api.exception.NotFoundException;
import com.zensatix.sdk.api.exception.UnauthorizedException;
import com.zensatix.sdk.api.gson.GsonFactory;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.Foundation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.Collections;

import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

@RunWith(RobolectricTestRunner.class)
public class SdkRulesTest {
    private final Gson gson = GsonFactory.newGsonInstance();

    @Test
    public void gsonDecodesEntitiesAndKeepsEmbedCodesAsText() {
        // The title has a decimal reference, a named one and a hex one; all three are expected to
        // be decoded.
        ArticleData article = gson.fromJson("{\"title\":\"Caf&#233; &amp; Bar&#x2019;s\","
                + "\"_embedded\":{\"video_embed_code\":{\"html\":\"<iframe></iframe>\"}}}", ArticleData.class);
        assertEquals("Caf\u00e9 & Bar\u2019s", article.getTitle());
        // The video_embed_code object is not mapped to fields but kept as its compact JSON text.
        assertEquals("{\"html\":\"<iframe></iframe>\"}", article._embedded.videoEmbedCode);
    }

    @Test
    public void foundationKeepsRegionsAndGlobalChannelApart() {
        // Two region keys plus global_channel; size() must count only the regions, so
        // global_channel is held outside the map.
        Foundation set = gson.fromJson("{\"en\":{\"base\":\"b/en/\"},\"ja\":{\"base\":\"b/ja/\"},"
                + "\"global_channel\":{\"post_html_template\":\"<t>\",\"article_languages\":{\"1\":\"en\"}}}", Foundation.class);
        // The round trip through toJson checks that the global channel and its article_languages
        // survive serialisation.
        Foundation again = gson.fromJson(gson.toJson(set), Foundation.class);
        assertEquals(2, again.size());
        assertEquals("<t>", again.getGlobalChannel().getPostHtmlTemplate());
        // The int lookup finds the entry stored under the JSON string key 1.
        assertEquals("en", again.getArticleLanguage(1));
        // fr is not among the keys, yet the lookup returns the en config.
        assertEquals("b/en/", again.getMobileConfigByRegion("fr").getBase());
    }

    @Test
    public void httpStatusesMapToTheApiExceptionFamily() {
        ErrorHandlerResponseCode handler = new ErrorHandlerResponseCode();
        Response unauthorized = new Response("u", 401, "Unauthorized", Collections.<Header>emptyList(), null);
        // The handler returns the mapped throwable rather than throwing it.
        Throwable ex = handler.handleError(RetrofitError.httpError("u", unauthorized, null, null));
        assertTrue(ex instanceof UnauthorizedException);
        assertSame(unauthorized, ((ApiException) ex).getResponse());
        Response notFound = new Response("u", 404, "Not Found", Collections.<Header>emptyList(), null);
        assertTrue(handler.handleError(RetrofitError.httpError("u", notFound, null, null)) instanceof NotFoundException);
        // networkError carries no response, so the result is the base ApiException with a null
        // response.
        Throwable network = handler.handleError(RetrofitError.networkError("u", new IOException("offline")));
        assertEquals(ApiException.class, network.getClass());
        assertNull(((ApiException) network).getResponse());
    }
}
