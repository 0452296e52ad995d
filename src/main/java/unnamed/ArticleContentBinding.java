/*
 * Holds direct references to the views of the article content so the reader can reach them without
 * lookups, and has no logic of its own. Every field is final and set once by the constructor,
 * which takes the views by position in the order the fields are declared, so a caller must pass
 * them in exactly that order. getRoot returns root as the top view of this block. The gallery is
 * not flattened into this class but held as its own GalleryBinding, so its views are one level
 * down.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quarelix.android.common.views.ArticleScrollView;
import com.tallatia.editorial.adInterstitual.CustomAdLayout;

/**
 * Binding of the article content (the articleFragment block of single_article_activity), built by
 * ArticleViewBinding in the order of its constructor; the fields are named as the reader uses them.
 */
public final class ArticleContentBinding implements ViewBinding {
    /**
     * The view getRoot returns. It is a separate field from scrollView, though both have the type
     * ArticleScrollView.
     */
    @NonNull public final ArticleScrollView root;
    @NonNull public final TextView author;
    @NonNull public final LinearLayout authorContainer;
    /**
     * Typed only as View, so callers get nothing beyond the base View API from it without a cast.
     */
    @NonNull public final View articleContainer;
    @NonNull public final WebView contentWebView;
    @NonNull public final FlexboxLayout credentialsLayout;
    @NonNull public final TextView excerpt;
    @NonNull public final TextView category;
    @NonNull public final ConstraintLayout metaContainer;
    @NonNull public final TextView hypesCount;
    @NonNull public final ImageView hypesIcon;
    @NonNull public final TextView date;
    @NonNull public final ImageView dateIcon;
    @NonNull public final TextView presentedBy;
    @NonNull public final TextView sourceText;
    @NonNull public final LinearLayout sourceContainer;
    @NonNull public final FlexboxLayout tagsLayout;
    @NonNull public final ImageView thumbnail;
    @NonNull public final TextView title;
    @NonNull public final LinearLayout titleContainer;
    @Nullable public final LinearLayout webViewContainer;
    @NonNull public final LinearLayout contentScrollChild;
    @NonNull public final ArticleScrollView scrollView;
    @NonNull public final CustomAdLayout adLayout;
    /**
     * A nested binding rather than a view, so the gallery's pager and buttons are reached through
     * imageGallery's own fields.
     */
    @NonNull public final GalleryBinding imageGallery;
    @NonNull public final LinearLayout widgetBreaksContainer;
    @NonNull public final ConstraintLayout mediaContentLayout;
    @NonNull public final LinearLayout relatedArticleSection;
    @NonNull public final TextView relatedArticleHeader;
    @NonNull public final RecyclerView relatedArticleList;
    @NonNull public final WebView player;
    @NonNull public final RecyclerView widgetBreaksList;

    public ArticleContentBinding(@NonNull ArticleScrollView root, @NonNull TextView author,
            @NonNull LinearLayout authorContainer, @NonNull View articleContainer,
            @NonNull WebView contentWebView, @NonNull FlexboxLayout credentialsLayout,
            @NonNull TextView excerpt, @NonNull TextView category, @NonNull ConstraintLayout metaContainer,
            @NonNull TextView hypesCount, @NonNull ImageView hypesIcon, @NonNull TextView date,
            @NonNull ImageView dateIcon, @NonNull TextView presentedBy, @NonNull TextView sourceText,
            @NonNull LinearLayout sourceContainer, @NonNull FlexboxLayout tagsLayout,
            @NonNull ImageView thumbnail, @NonNull TextView title, @NonNull LinearLayout titleContainer,
            @Nullable LinearLayout webViewContainer, @NonNull LinearLayout contentScrollChild,
            @NonNull ArticleScrollView scrollView, @NonNull CustomAdLayout adLayout,
            @NonNull GalleryBinding imageGallery, @NonNull LinearLayout widgetBreaksContainer,
            @NonNull ConstraintLayout mediaContentLayout, @NonNull LinearLayout relatedArticleSection,
            @NonNull TextView relatedArticleHeader, @NonNull RecyclerView relatedArticleList,
            @NonNull WebView player, @NonNull RecyclerView widgetBreaksList) {
        this.root = root;
        this.author = author;
        this.authorContainer = authorContainer;
        this.articleContainer = articleContainer;
        this.contentWebView = contentWebView;
        this.credentialsLayout = credentialsLayout;
        this.excerpt = excerpt;
        this.category = category;
        this.metaContainer = metaContainer;
        this.hypesCount = hypesCount;
        this.hypesIcon = hypesIcon;
        this.date = date;
        this.dateIcon = dateIcon;
        this.presentedBy = presentedBy;
        this.sourceText = sourceText;
        this.sourceContainer = sourceContainer;
        this.tagsLayout = tagsLayout;
        this.thumbnail = thumbnail;
        this.title = title;
        this.titleContainer = titleContainer;
        this.webViewContainer = webViewContainer;
        this.contentScrollChild = contentScrollChild;
        this.scrollView = scrollView;
        this.adLayout = adLayout;
        this.imageGallery = imageGallery;
        this.widgetBreaksContainer = widgetBreaksContainer;
        this.mediaContentLayout = mediaContentLayout;
        this.relatedArticleSection = relatedArticleSection;
        this.relatedArticleHeader = relatedArticleHeader;
        this.relatedArticleList = relatedArticleList;
        this.player = player;
        this.widgetBreaksList = widgetBreaksList;
    }

    /**
     * Returns root, not scrollView or contentScrollChild, as the top view of this block.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
