/*
 * Binds one article row of a list: bindNormal finds the row's views and wires row, share and
 * bookmark taps, then setArticle stores the article and fills the labels, showing its timestamp as
 * a relative age or a date. The visibility and bookmark setters and setArticle use the view fields
 * without null checks, so bindNormal must run first. Share and bookmark taps do not act directly;
 * they post events on the EBus singleton for some subscriber to handle. Row taps need both
 * setActivity and setArticle to have been called, and open the article's self link either in the
 * app or through HBUtil.openOtherUri.
 */
package com.tallatia.editorial.module.viewholder;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarelix.android.common.articles.models.ArticleShareRequest;
import com.quarelix.android.common.events.ArticleShareEvent;
import com.quarelix.android.common.events.BookmarkRequestEvent;
import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.tallatia.editorial.R;
import com.tallatia.editorial.ga.Tracker;
import com.tallatia.editorial.life.EBus;
import com.tallatia.editorial.life.HBUtil;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest;
import com.marshalchen.ultimaterecyclerview.quickAdapter.AdItemHolder;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.ocpsoft.prettytime.Duration;
import org.ocpsoft.prettytime.PrettyTime;
import org.ocpsoft.prettytime.units.Minute;
import org.ocpsoft.prettytime.units.Second;

public class ArticleListViewHolder extends AdItemHolder {

    private static final String TAG = ArticleListViewHolder.class.getSimpleName();
    public static final int layout = R.layout.article_list_row;
    public ImageView thumbnailImageView;
    public TextView titleLabel, categoryLabel, timestampLabel, numCommentsLabel;
    public ImageView numCommentsIcon;
    protected ImageButton shareButton, bookmarkButton;

    protected Activity activity;
    protected ArticleData article;

    public ArticleListViewHolder(View itemView, int type) {
        super(itemView, type);
    }

    /**
     * Looks up every child view once per holder; the listeners call back into this holder, so each
     * tap uses whatever article was last passed to setArticle.
     */
    @Override
    protected void bindNormal(View parent) {
        thumbnailImageView = (ImageView) itemView.findViewById(R.id.thumbnail_image);
        titleLabel = (TextView) itemView.findViewById(R.id.article_title_label);
        categoryLabel = (TextView) itemView.findViewById(R.id.category_label);
        timestampLabel = (TextView) itemView.findViewById(R.id.article_timestamp_label);
        numCommentsIcon = (ImageView) itemView.findViewById(R.id.article_num_comments_icon);
        numCommentsLabel = (TextView) itemView.findViewById(R.id.article_num_comments_label);

        shareButton = (ImageButton) itemView.findViewById(R.id.share_button);
        bookmarkButton = (ImageButton) itemView.findViewById(R.id.bookmark_button);

        itemView.setOnClickListener(v->tappedRow());
        shareButton.setOnClickListener(v->tappedShareButton());
        bookmarkButton.setOnClickListener(v->tappedBookmarkButton());
    }

    @Override
    protected void bindAd(View parent) {

    }

    /**
     * Stops any pending Glide load into the thumbnail; the null check covers a holder whose
     * bindNormal has not run, where the field is still unset.
     */
    public void cancelImageLoading() {
        if (thumbnailImageView != null) {
            Glide.clear(thumbnailImageView);
        }
    }

    /**
     * The article must be non-null. The comment count is always reset to "0" here, and the
     * thumbnail is not loaded by this method.
     */
    public void setArticle(ArticleData article) {
        this.article = article;

        categoryLabel.setText(article.getCate());
        titleLabel.setText(article.getTitle());
        timestampLabel.setText(getFormattedTime(article.getDate()));
        numCommentsLabel.setText("0");
    }

    /**
     * True hides the share button and false shows it, matching the parameter name rather than the
     * method name.
     */
    public void setShareButtonVisible(boolean isSharingDisabled) {
        if (isSharingDisabled) {
            shareButton.setVisibility(View.GONE);
        } else {
            shareButton.setVisibility(View.VISIBLE);

        }
    }

    public void setNumCommentsVisible(boolean isVisible) {
        if (isVisible) {
            numCommentsIcon.setVisibility(View.VISIBLE);
            numCommentsLabel.setVisibility(View.VISIBLE);
        } else {
            numCommentsIcon.setVisibility(View.GONE);
            numCommentsLabel.setVisibility(View.GONE);
        }
    }

    public void setArticleBookmarked(boolean isBookmarked) {
        bookmarkButton.setImageResource(isBookmarked ?
                R.drawable.article_list_bookmark_on :
                R.drawable.article_list_bookmark_off);
    }

    /**
     * Expects text like "yyyy-MM-ddTHH:mm:ss" followed by a five-character numeric offset such as
     * "-0500". Input shorter than five characters makes substring throw before any parsing.
     */
    protected String getFormattedTime(String postUpdatedTimeString) {
        PrettyTime prettyTime = new PrettyTime();

        final String ISO_FORMAT5 = "yyyy-MM-dd'T'HH:mm:ssZ";
        SimpleDateFormat parsedTimeStamp = new SimpleDateFormat(ISO_FORMAT5, new Locale("en", "US"));
        String zone = postUpdatedTimeString.substring(postUpdatedTimeString.length() - 5);

        // Only the offsets "-0400" and "-0500" select a named zone; any other offset leaves the
        // formatter's default zone.
        if (zone.equalsIgnoreCase("-0400")) {
            parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("America/Santiago"));
        } else if (zone.equalsIgnoreCase("-0500")) {
            parsedTimeStamp.setTimeZone(TimeZone.getTimeZone("US/Eastern"));
        }

        Date parsedDate = null;
        try {
            parsedDate = parsedTimeStamp.parse(postUpdatedTimeString);
        } catch (ParseException ex) {
            Log.e(TAG, "failed to parse date", ex);
            Crashlytics.log(Log.ERROR, TAG, String.format("failed to parse date: %s", (postUpdatedTimeString)));
            Crashlytics.logException(ex);
            return "";
        }

        // Elapsed whole seconds since the post; a timestamp in the future gives a negative value
        // and so takes the relative branch below.
        long elapsedTimeInSec = (new Date().getTime() - parsedDate.getTime()) / 1000;
        int oneDayInSec = 60 * 60 * 24;

        String formatted;

        // At 86400 seconds or more, the row shows a medium-length date in the device's format
        // instead of an age.
        if (elapsedTimeInSec >= oneDayInSec) {
            // show date instead

            DateFormat dateFormat = android.text.format.DateFormat.getMediumDateFormat(getContext());
            formatted = dateFormat.format(parsedDate);
        } else {
            // For a past time PrettyTime reports a negative quantity, so it is negated for
            // display; for example, a Minute unit with quantity -5 becomes "5 m". Every unit other
            // than seconds and minutes is labelled as hours.
            Duration duration = prettyTime.approximateDuration(parsedDate);

            if (duration.getUnit() instanceof Second) {
                formatted = String.format("%d s", -duration.getQuantity());
            } else if (duration.getUnit() instanceof Minute) {
                formatted = String.format("%d m", -duration.getQuantity());
            } else {
                formatted = String.format("%d h", -duration.getQuantity());
            }
        }

        return formatted;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Both the activity and the article are required; a tap without either is logged and ignored.
     */
    public void tappedRow() {
        if (activity == null) {
            Log.e(TAG, "activity is null; ignore row tapping");
            return;
        }
        if (article == null) {
            Log.e(TAG, "article is not set; ignore row tapping");
            return;
        }
        // When linkSpliter accepts the link, the article opens in the app and a feed click is
        // tracked. Otherwise the link is handed to openOtherUri and tracked as a browser open.
        if (HBUtil.linkSpliter(activity, article.get_links().getSelf())) {
            Crashlytics.log(Log.ERROR, TAG, String.format("article link of %s is %s", article.getTitle(), article.get_links().getSelf()));
            HBUtil.showArticle(article.get_links().getSelf(), activity);
            Tracker.action_click_feed(activity.getApplication(), article.title);
        } else {
            HBUtil.openOtherUri(article.get_links().getSelf(), activity);
            Tracker.action_newfeed_browser(activity.getApplication(), article.get_links().getSelf());
        }
    }

    /**
     * Posts only the blog and post ids. The button image is not changed here, so the caller must
     * call setArticleBookmarked once the bookmark state is known.
     */
    public void tappedBookmarkButton() {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore bookmark button tapping");
        } else {
            BookmarkRequest bookmarkRequest = new BookmarkRequest();
            bookmarkRequest.setBlogId(article.getBlogId());
            bookmarkRequest.setPostId(article.getId());

            EBus.getInstance().post(new BookmarkRequestEvent(bookmarkRequest));
        }
    }

    /**
     * The share request carries the article title and its self link as the URL; some subscriber to
     * ArticleShareEvent does the actual sharing.
     */
    public void tappedShareButton() {
        if (article == null) {
            Log.e(TAG, "article is not set; ignore share button tapping");
        } else {
            ArticleShareRequest shareRequest = new ArticleShareRequest();
            shareRequest.setTitle(article.getTitle());
            shareRequest.setUrl(article.get_links().getSelf());

            EBus.getInstance().post(new ArticleShareEvent(shareRequest));
        }
    }
}
