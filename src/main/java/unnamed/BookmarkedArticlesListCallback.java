/*
 * Callback interface whose single onResult method receives a BookmarkedArticlesListFragment.
 */
package unnamed;

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragment;

public interface BookmarkedArticlesListCallback {
    void onResult(BookmarkedArticlesListFragment fragment);
}
