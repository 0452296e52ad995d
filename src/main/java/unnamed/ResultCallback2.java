package unnamed;

import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragment;

public interface ResultCallback2 {
    /**
     * Single callback method that receives the BookmarkedArticleListFragment instance.
     */
    void onResult(BookmarkedArticlesListFragment fragment);
}
