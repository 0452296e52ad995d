/*
 * Reads and writes the bookmark entry table of the cache database. setBookmarks and removeBookmark
 * run as asynchronous transactions, while clear, addBookmark, getBookmarks and every exists
 * overload run synchronously on the caller's thread. Because of this, a read made just after an
 * asynchronous write can still see the old rows until that transaction finishes. Each public
 * exists overload takes a blog id and a post id from a different model and passes them to the
 * single protected count query.
 */
package com.tallatia.editorial.utils.bookmark;

import android.content.Context;
import android.util.Log;

import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.SingleArticle;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry;
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry_Table;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.utils.databases.CacheDB;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.transaction.ITransaction;

import java.util.List;

public class BookmarkCache {
    private static final String TAG = BookmarkCache.class.getSimpleName();

    Context context;

    /**
     * Returns a new instance on every call, so instances share nothing except the database itself.
     */
    public static BookmarkCache with(Context context) {
        return new BookmarkCache(context);
    }

    public BookmarkCache(Context context) {
        this.context = context;
    }

    public void clear() {
        // Deletes every bookmark row at once, outside any transaction.
        SQLite.delete().from(BookmarkEntry.class).execute();
    }

    public void setBookmarks(List<BookmarkEntry> bookmarks) {
        // Saving in transaction
        FlowManager.getDatabase(CacheDB.class)
                .beginTransactionAsync(
                        new ITransaction() {
                            @Override
                            public void execute(DatabaseWrapper databaseWrapper) {
                                // The delete and the saves run on the same wrapper inside one
                                // transaction, so the table ends up holding exactly the given
                                // list. An empty list leaves it empty.
                                SQLite.delete().from(BookmarkEntry.class).execute(databaseWrapper);

                                for (BookmarkEntry bookmark : bookmarks) {
                                    bookmark.save(databaseWrapper);
                                }
                            }
                        })
                .error(
                (transaction, error) -> {
                    // Failures are only logged, and the transaction is then cancelled. Nothing
                    // reaches the caller, who cannot tell a failed update from a successful one.
                    Log.e(TAG, "failed to update bookmark cache", error);
                    transaction.cancel();
                })
                .success(transaction -> Log.d(TAG, "successfully updated bookmarks entries"))
                .build()
                .execute();

    }

    public void addBookmark(BookmarkEntry bookmarkEntry) {
        // Saves on the calling thread without wrapping the write in a transaction.
        bookmarkEntry.save();
    }

    public void removeBookmark(BookmarkEntry bookmarkEntry) {
        // Deletes the row matching the entry's primary key, in the background. Errors are logged
        // and the transaction cancelled, so the caller is never told about them.
        FlowManager.getDatabase(CacheDB.class).beginTransactionAsync(databaseWrapper -> bookmarkEntry.delete(databaseWrapper)).error((transaction, error) -> {
            Log.e(TAG, "failed to remove bookmark cache", error);
            transaction.cancel();
        }).success(transaction -> Log.d(TAG, "successfully remove a bookmark entry")).build().execute();
    }

    public List<BookmarkEntry> getBookmarks() {
        // Loads every row into a list. An empty table gives an empty list.
        return SQLite.select().from(BookmarkEntry.class).queryResults().toList();
    }

    public boolean exists(ArticleData article) {
        return exists(
                article.getBlogId(),
                article.getId()
        );
    }

    public boolean exists(BookmarkEntry entry) {
        return exists(
                entry.getBlogId(),
                entry.getPostId()
        );
    }

    public boolean exists(BookmarkRequest request) {
        return exists(
            request.getBlogId(),
            request.getPostId()
        );
    }

    public boolean exists(SingleArticle article) {
        return exists(
            article.getBlogId(),
            article.getArticleId()
        );
    }

    /**
     * Counts the rows matching both ids. For example, with blogId 3 and postId 42 and one such row
     * stored, the count is 1 and the result is true. If no row matches, it returns false.
     */
    protected boolean exists(int blogId, long postId) {
        long count = SQLite.select(Method.count()).from(BookmarkEntry.class)
                .where(BookmarkEntry_Table.blogId.eq(blogId))
                .and(BookmarkEntry_Table.postId.eq(postId))
                .count();

        return count > 0;
    }

}
