package unnamed;

public interface ResultCallback2 {
    /**
     * Single callback method that receives the BookmarkedArticleListFragment instance.
     */
    void onResult(BookmarkedArticleListFragment fragment);
}
