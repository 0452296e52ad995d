/*
 * Tests BookmarkCache on Robolectric. Before each test it initialises DBFlow with a LocalStorage
 * database named localStorage, as the start method does. Adds, removals, replacement and clearing
 * are checked through exists and getBookmarks, with lookups matched on both blog id and post id.
 * Removal and setBookmarks are followed by awaitTransactions. That helper queues an empty async
 * transaction on CacheDB and waits for it, so the writes queued ahead of it have run before the
 * checks.
 */
package com.tallatia.editorial.utils.bookmark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.raizlabs.android.dbflow.config.DatabaseConfig;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;
import com.zensatix.sdk.utils.databases.CacheDB;
import com.zensatix.sdk.utils.databases.LocalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The bookmark cache over its SQLite database, initialised as the Application does at start. */
@RunWith(RobolectricTestRunner.class)
public class BookmarkCacheTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private BookmarkCache cache;

    @Before
    public void start() {
        // Initialises DBFlow before BookmarkCache.with reads through it; bookmarksSurviveARestart
        // calls start() again to build a new cache over the same database.
        FlowManager.init(new FlowConfig.Builder(context)
                .addDatabaseConfig(new DatabaseConfig.Builder(LocalStorage.class).databaseName("localStorage").build())
                .build());
        cache = BookmarkCache.with(context);
    }

    private static BookmarkEntry entry(int blogId, long postId) {
        BookmarkEntry entry = new BookmarkEntry();
        entry.setBlogId(blogId);
        entry.setPostId(postId);
        return entry;
    }

    /** Waits until the transactions queued before this one have run. */
    private static void awaitTransactions() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The transaction only counts the latch down, so its running marks the point where the
        // transactions queued before it are done.
        FlowManager.getDatabase(CacheDB.class).beginTransactionAsync(db -> done.countDown()).build().execute();
        // Fails the test if that point is not reached within 5 s.
        assertTrue(done.await(5, TimeUnit.SECONDS));
    }

    /**
     * A set drops order and repeats, so the assertions compare only which post ids are cached.
     */
    private Set<Long> postIds() {
        Set<Long> ids = new HashSet<>();
        for (BookmarkEntry entry : cache.getBookmarks()) {
            ids.add(entry.getPostId());
        }
        return ids;
    }

    @Test
    public void addedBookmarksAreFoundByBlogAndPostUntilRemoved() throws InterruptedException {
        cache.addBookmark(entry(1, 100L));
        cache.addBookmark(entry(1, 101L));
        // Repeats the first bookmark; after the one removal below, exactly one bookmark is
        // expected to remain.
        cache.addBookmark(entry(1, 100L));

        assertTrue(cache.exists(entry(1, 100L)));
        // The same post id under another blog id is not a match.
        assertFalse(cache.exists(entry(2, 100L)));
        assertEquals(new HashSet<>(Arrays.asList(100L, 101L)), postIds());

        cache.removeBookmark(entry(1, 100L));
        awaitTransactions();
        assertFalse(cache.exists(entry(1, 100L)));
        assertEquals(1, cache.getBookmarks().size());
    }

    @Test
    public void setBookmarksReplacesTheCacheAndClearEmptiesIt() throws InterruptedException {
        cache.addBookmark(entry(1, 7L));
        // setBookmarks drops the earlier 7 rather than merging with it, so only 8 and 9 remain.
        cache.setBookmarks(Arrays.asList(entry(1, 8L), entry(3, 9L)));
        awaitTransactions();
        assertEquals(new HashSet<>(Arrays.asList(8L, 9L)), postIds());

        cache.clear();
        // No wait follows clear, so its effect is expected to be visible at once.
        assertTrue(cache.getBookmarks().isEmpty());
    }

    @Test
    public void bookmarksSurviveARestart() {
        cache.addBookmark(entry(5, 55L));

        // Re-running setup re-initialises DBFlow and builds a new cache, so the check reads
        // through a freshly built cache.
        start();
        assertTrue(cache.exists(entry(5, 55L)));
    }
}
