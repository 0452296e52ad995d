/*
 * Shows one article as a grid cell and turns taps into navigation or event-bus requests. The owner
 * should call setActivity before setArticle, because setArticle uses the activity for the locale
 * check and the comment-count lookup. setArticle fills the inherited labels, loads the thumbnail
 * through Glide and decides whether the comment count shows. A row tap opens the article in the
 * app or externally, while bookmark and share taps only post request events on the shared EBus.
 */
package com.tallatia.editorial.module.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.quarelix.android.common.articles.models.ArticleShareRequest;
import com.quarelix.android.common.events.ArticleShareEvent;
import com.quarelix.android.common.events.BookmarkRequestEvent;
import com.quarelix.android.zensatix.utils.LanguageHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tallatia.editorial.R;
import com.tallatia.editorial.ga.Tracker;
import com.tallatia.editorial.life.CommentCountWorker;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.life.HBUtil;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.zensatix.sdk.clients.HypebaeClient;

public class ArticleGridViewHolder extends itemLinearRow {

    private static final String TAG = ArticleGridViewHolder.class.getSimpleName();

    Activity activity;
    protected ArticleData article;
    ImageButton bookmarkButton;
    ImageButton shareButton;

    public static int getLayoutId() {
        return R.layout.item_grid_journal;
    }

    public ArticleGridViewHolder(View itemView, int viewType) {
        super(itemView, viewType);

        // Either button may be missing from the inflated layout, so every later use of them checks
        // for null.
        bookmarkButton = (ImageButton)itemView.findViewById(R.id.bookmark_button);
        shareButton = (ImageButton)itemView.findViewById(R.id.share_button);

        // bind row tapping event
        itemView.setOnClickListener((View view) -> {
            tappedRow();
        });

        // bookmark button
        if (bookmarkButton != null) {
            bookmarkButton.setOnClickListener((View view) -> {
                tappedBookmarkButton();
            });
        }

        // share button
        if (shareButton != null) {
            shareButton.setOnClickListener((View view) -> {
                tappedShareButton();
            });
        }
    }


    @Override
    protected void bindNormal(View itemView) {
        super.bindNormal(itemView);

        HBUtil.handleRealTimeLayout(getContext(), thumbnailImageView);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setArticle(ArticleData article) {
        // set layout and displays
        this.article = article;
        categoryLabel.setText(article.getCate());
        titleLabel.setText(article.getTitle());
        timestampLabel.setText(getFormattedTime(article.getDate()));
        // Starts at zero; when comments are enabled, this label is handed to CommentCountWorker
        // below, and otherwise it is hidden.
        numCommentsLabel.setText("0");
        // thumbnail
        String thumbnail = article.get_links().getThumbnail();

        if (thumbnail != null) {
            // Any URL containing ".gif" anywhere takes the animated path, not only one ending in
            // it. For example, "a.gif?x=1" loads as a GIF at low priority caching the source,
            // while "a.jpg" loads at normal priority caching all versions.
            if (thumbnail.contains(".gif")) {
                Glide.with(getContext()).load(thumbnail).asGif().priority(Priority.LOW).fitCenter().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(thumbnailImageView);
            } else {
                Glide.with(getContext()).load(thumbnail).priority(Priority.NORMAL).fitCenter().diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnailImageView);
            }
        }

        // show/hide num comments
        LanguageHelper languageHelper = LanguageHelper.with(activity).loadDefaultLocaleConfig();
        // Comments show only if the article allows them and the default locale is not one from
        // China; an article that allows comments under such a locale still hides the count.
        boolean hasCommentSystem = article.allowComment() && !languageHelper.isLocaleFromChina();
        setNumCommentsVisible(hasCommentSystem);
        if (hasCommentSystem) {
            // Getting the client or starting the worker may throw IllegalStateException; it is
            // logged and the visible label keeps its zero.
            try {
                HypebaeClient hbApiClient = HypebaeClient.getInstance(activity);
                CommentCountWorker.newInstance(activity, article, numCommentsLabel, hbApiClient);
            } catch (IllegalStateException ex) {
                Log.e(TAG, "failed to load num comments", ex);
            }
        }
    }

    /**
     * The icon and the label are toggled together, and GONE makes hidden ones take no space.
     */
    public void setNumCommentsVisible(boolean visible) {
        if (visible) {
            numCommentsIcon.setVisibility(View.VISIBLE);
            numCommentsLabel.setVisibility(View.VISIBLE);
        }
        else {
            numCommentsIcon.setVisibility(View.GONE);
            numCommentsLabel.setVisibility(View.GONE);
        }
    }

    public void setArticleBookmarked(boolean bookmarked) {
        if (bookmarkButton != null) {
            bookmarkButton.setImageResource(bookmarked ? R.drawable.article_list_bookmark_on : R.drawable.article_list_bookmark_off);
        }
    }

    /**
     * Cancels any Glide request aimed at the thumbnail view, and is skipped when there is no
     * thumbnail view.
     */
    @Override
    public void cancelImageLoading() {
        if ( thumbnailImageView!=null) {
            Glide.clear(thumbnailImageView);
        }
    }

    /******************************************************************************
     * events
     ******************************************************************************/

    public void tappedRow() {
        // Both the activity and the article must be set; otherwise the tap is logged and dropped.
        if (activity == null) {
            Log.e(TAG, "activity is null; ignore row tapping");
            return;
        }
        if (article == null) {
            Log.e(TAG, "article is not set; ignore row tapping");
            return;
        }

        // linkSpliter decides whether the article's own link opens inside the app. Each branch
        // reports a different tracking action: the title for in-app and the link for external.
        if ( HBUtil.linkSpliter(activity,article._links.getSelf()) ) {
            HBUtil.showArticle(article._links.getSelf(), activity);

            Tracker.action_click_feed(activity.getApplication(),article.title);
        }
        else{
            HBUtil.openOtherUri(article._links.getSelf(),activity);
            Tracker.action_newfeed_browser(activity.getApplication(),article._links.getSelf());
        }
    }

    /**
     * Posts a bookmark request with the article's blog and post ids; the icon is changed only by
     * setArticleBookmarked.
     */
    public void tappedBookmarkButton() {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore bookmark button tapping");
        }
        else {
            BookmarkRequest request = new BookmarkRequest();
            request.setBlogId(article.getBlogId());
            request.setPostId(article.getId());
            EBus.getInstance().post(new BookmarkRequestEvent(request));
        }
    }

    /**
     * Posts a share request with the title and self link; unlike a row tap, it needs no activity.
     */
    public void tappedShareButton() {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore share button tapping");
        }
        else {
            ArticleShareRequest request = new ArticleShareRequest();
            request.setTitle(article.getTitle());
            request.setUrl(article.get_links().getSelf());
            EBus.getInstance().post(new ArticleShareEvent(request));
        }
    }

}
