/*
 * Binds the views of an inflated article screen layout to typed fields, so callers can reach them
 * without doing their own lookups. The static inflate method builds the view tree and finds the
 * article fragment view. It then collects that fragment's content views, with a nested image
 * gallery binding, into an ArticleContentBinding. Last, it finds the remaining views on the layout
 * root. Every lookup except one content container is required: a missing view ends inflation with
 * a NullPointerException that names its resource, and getRoot hands back the layout root as the
 * ViewBinding interface requires.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quarelix.android.common.views.ArticleGalleryViewPager;
import com.quarelix.android.common.views.ArticleScrollView;
import com.google.android.flexbox.FlexboxLayout;
import com.tallatia.editorial.adInterstitual.CustomAdLayout;
import com.hypebae.editorial.R;

/**
 * Holds final references only, so each field keeps pointing at the view found when the binding was
 * built.
 */
public final class ArticleViewBinding implements ViewBinding {

    /**
     * The root of this activity's XML.
     */
    @NonNull
    public final CoordinatorLayout root;

    /**
     * The content fragment of the activity.
     */
    @NonNull
    public final ArticleContentBinding articleBinding;

    /**
     * In a binding built by inflate, this is the same CoordinatorLayout object as root.
     */
    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final ImageView bookmarkIcon;

    /**
     * Found directly under the layout root, not inside the article fragment view.
     */
    @NonNull
    public final RelativeLayout loadingLayout;

    @NonNull
    public final RelativeLayout menuItemCommentContainer;

    /**
     * Like the other toolbar-area fields, this is required: inflate throws rather than build a
     * binding without it.
     */
    @NonNull
    public final TextView menuItemCommentCount;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final FrameLayout videoPlayerFullscreen;

    /**
     * Does no checking of its own; inflate is the path that proves every view exists and has the
     * right type before calling it.
     */
    public ArticleViewBinding(@NonNull CoordinatorLayout rootView,
                               @NonNull ArticleContentBinding articleBinding,
                               @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView bookmarkIcon,
                               @NonNull ImageView commentIcon, @NonNull RelativeLayout loadingLayout,
                               @NonNull RelativeLayout menuItemCommentContainer,
                               @NonNull TextView menuItemCommentCount, @NonNull ProgressBar progress,
                               @NonNull ImageView shareIcon, @NonNull Toolbar toolbar,
                               @NonNull FrameLayout videoPlayerFullscreen) {
        this.root = rootView;
        this.articleBinding = articleBinding;
        this.coordinatorLayout = coordinatorLayout;
        this.bookmarkIcon = bookmarkIcon;
        this.loadingLayout = loadingLayout;
        this.menuItemCommentContainer = menuItemCommentContainer;
        this.menuItemCommentCount = menuItemCommentCount;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.videoPlayerFullscreen = videoPlayerFullscreen;
    }

    /**
     * Satisfies ViewBinding; for a binding made by inflate this is the inflated layout's root
     * view.
     */
    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static ArticleViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than parent. The lookups below and the CoordinatorLayout cast at the end depend on
        // having that root; attaching is then done by hand.
        View r = inflater.inflate(R.layout.single_article_activity, parent, false);
        if(attachToParent) {
            parent.addView(r);
        }

        // id tracks the lookup in progress under r. After a break out of the missingRootId block,
        // it is the id that the error message at the bottom names.
        int id = R.id.articleFragment;
        View articleFragment = ViewBindings.findChildViewById(r, id);
        if (articleFragment == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(r.getResources().getResourceName(id)));
        }

        // id2 tracks the lookup in progress under the article fragment view, so the shared error
        // path reached by a break out of missingId can report exactly which view was absent.
        int id2 = R.id.articleAuthor;

        // Two labeled blocks replace a separate throw at each lookup. Breaking missingId lands on
        // the throw that names id2 through the fragment's resources. Breaking missingRootId skips
        // that throw and lands on the one naming id through r's resources. A normal finish returns
        // from inside both blocks.
        missingRootId: {
        missingId: {
        // The assignments throw ClassCastException if the layout declares a different view type
		// under this id.
		TextView articleAuthor = ViewBindings.findChildViewById(articleFragment, id2);
		if(articleAuthor == null) break missingId;
		id2 = R.id.articleAuthorContainer;

		LinearLayout articleAuthorContainer = ViewBindings.findChildViewById(articleFragment, id2);
		if(articleAuthorContainer == null) break missingId;

		id2 = R.id.articleContainer;
		View articleContainer = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleContainer == null) break missingId;

		id2 = R.id.articleContentWebView;
		WebView articleContentWebView = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleContentWebView == null) break missingId;

		id2 = R.id.articleCredentialLayout;
		FlexboxLayout articleCredentialLayout = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleCredentialLayout == null) break missingId;

		id2 = R.id.articleExcerpt;
		TextView articleExcerpt = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleExcerpt == null) break missingId;

		id2 = R.id.articleMetaCategory;
		TextView articleMetaCategory = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaCategory == null) break missingId;

		id2 = R.id.articleMetaContainer;
		ConstraintLayout articleMetaContainer = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaContainer == null) break missingId;

		id2 = R.id.articleMetaHypeCount;
		TextView articleMetaHypeCount = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaHypeCount == null) break missingId;

		id2 = R.id.articleMetaHypeIcon;
		ImageView articleMetaHypeIcon = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaHypeIcon == null) break missingId;

		id2 = R.id.articleMetaTime;
		TextView articleMetaTime = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaTime == null) break missingId;

		id2 = R.id.articleMetaTimeIcon;
		ImageView articleMetaTimeIcon = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleMetaTimeIcon == null) break missingId;

		id2 = R.id.articlePresentedBy;
		TextView articlePresentedBy = ViewBindings.findChildViewById(articleFragment, id2);
		if (articlePresentedBy == null) break missingId;

		id2 = R.id.articleSource;
		TextView articleSource = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleSource == null) break missingId;

		id2 = R.id.articleSourceContainer;
		LinearLayout articleSourceContainer = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleSourceContainer == null) break missingId;

		id2 = R.id.articleTagsLayout;
		FlexboxLayout articleTagsLayout = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleTagsLayout == null) break missingId;

		id2 = R.id.articleThumbnail;
		ImageView articleThumbnail = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleThumbnail == null) break missingId;

		id2 = R.id.articleTitle;
		TextView articleTitle = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleTitle == null) break missingId;

		id2 = R.id.articleTitleContainer;
		LinearLayout articleTitleContainer = ViewBindings.findChildViewById(articleFragment, id2);
		if (articleTitleContainer == null) break missingId;

		id2 = R.id.articleWebViewContainer;
		LinearLayout articleWebViewContainer = ViewBindings.findChildViewById(articleFragment, id2);
		// no need to null check, this is nullable

		id2 = R.id.contentScrollChild;
		LinearLayout contentScrollChild = ViewBindings.findChildViewById(articleFragment, id2);
		if (contentScrollChild == null) break missingId;
		// The fragment view itself is cast, and it becomes both the root of the content binding
		// and one of its fields. A layout that uses another view class here fails with
		// ClassCastException.
		ArticleScrollView scrollRoot = (ArticleScrollView) articleFragment;

		id2 = R.id.customAdLayout;
		CustomAdLayout customAdLayout = ViewBindings.findChildViewById(articleFragment, id2);
		if (customAdLayout == null) break missingId;

		id2 = R.id.imageGallery;
		View imageGallery = ViewBindings.findChildViewById(articleFragment, id2);
		if (imageGallery == null) break missingId;
		// The gallery's root view must be a RelativeLayout. It is passed twice to GalleryBinding:
		// once as root and once as a field.
		RelativeLayout imageGalleryRoot = (RelativeLayout) imageGallery;

		id2 = R.id.articleGalleryViewPager;
		ArticleGalleryViewPager articleGalleryViewPager = ViewBindings.findChildViewById(imageGallery, id2);
		// Gallery children are searched within imageGallery, not the whole fragment, and throw at
		// once using the gallery's resources, because id2 in the shared path would be resolved
		// against articleFragment.
		if (articleGalleryViewPager == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(imageGallery.getResources().getResourceName(id2)));
		}

		id2 = R.id.leftNavButton;
		ImageView leftNavButton = ViewBindings.findChildViewById(imageGallery, id2);
		if (leftNavButton == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(imageGallery.getResources().getResourceName(id2)));
		}

		id2 = R.id.rightNavButton;
		ImageView rightNavButton = ViewBindings.findChildViewById(imageGallery, id2);
		if (rightNavButton == null) {
			throw new NullPointerException("Missing required view with ID: ".concat(imageGallery.getResources().getResourceName(id2)));
		}

		// Built as soon as its three children are found, before the remaining content lookups; a
		// later missing content view still aborts the whole inflate.
		GalleryBinding imageGalleryBinding = new GalleryBinding(imageGalleryRoot, imageGalleryRoot, articleGalleryViewPager, leftNavButton, rightNavButton);

		id2 = R.id.loWidgetBreakTag;
		LinearLayout loWidgetBreakTag = ViewBindings.findChildViewById(articleFragment, id2);
		if (loWidgetBreakTag == null) break missingId;

		id2 = R.id.mediaContentLayout;
		ConstraintLayout mediaContentLayout = ViewBindings.findChildViewById(articleFragment, id2);
		if (mediaContentLayout == null) break missingId;

		id2 = R.id.related_articles_container;
		LinearLayout related_articles_container = ViewBindings.findChildViewById(articleFragment, id2);
		if (related_articles_container == null) break missingId;

		id2 = R.id.relatedArticlesHeader;
		TextView relatedArticlesHeader = ViewBindings.findChildViewById(articleFragment, id2);
		if (relatedArticlesHeader == null) break missingId;

		id2 = R.id.relatedArticlesRecyclerView;
		RecyclerView relatedArticlesRecyclerView = ViewBindings.findChildViewById(articleFragment, id2);
		if (relatedArticlesRecyclerView == null) break missingId;

		id2 = R.id.videoplayer;
		WebView videoplayer = ViewBindings.findChildViewById(articleFragment, id2);
		if (videoplayer == null) break missingId;

		id2 = R.id.widgetBreakTagRecyclerView;
		RecyclerView widgetBreakTagRecyclerView = ViewBindings.findChildViewById(articleFragment, id2);
		if (widgetBreakTagRecyclerView == null) break missingId;

		// Built only after every required content view was found; articleWebViewContainer is the
		// one argument that can be null here.
		ArticleContentBinding contentBindings = new ArticleContentBinding(
				scrollRoot, articleAuthor, articleAuthorContainer, articleContainer,
				articleContentWebView, articleCredentialLayout, articleExcerpt, articleMetaCategory,
				articleMetaContainer, articleMetaHypeCount, articleMetaHypeIcon,
				articleMetaTime, articleMetaTimeIcon, articlePresentedBy, articleSource,
				articleSourceContainer, articleTagsLayout, articleThumbnail,
				articleTitle, articleTitleContainer, articleWebViewContainer,
				contentScrollChild, scrollRoot, customAdLayout, imageGalleryBinding,
				loWidgetBreakTag, mediaContentLayout, related_articles_container,
				relatedArticlesHeader, relatedArticlesRecyclerView, videoplayer,
				widgetBreakTagRecyclerView
		);
		// The cast runs after all content lookups, so for a broken layout a missing content view
		// is reported before a wrong root type.
		CoordinatorLayout rootLayout = (CoordinatorLayout) r;

		// From here on, lookups search the layout root r and record their id in id rather than
		// id2, so a failure is routed to the missingRootId message.
		id = R.id.bookmarkIcon;
		ImageView bookmarkIcon = ViewBindings.findChildViewById(r, id);
		if (bookmarkIcon == null) {
			break missingRootId;
		}

		id = R.id.commentIcon;
		ImageView commentIcon = ViewBindings.findChildViewById(r, id);
		if (commentIcon == null) {
			break missingRootId;
		}

		id = R.id.loadingLayout;
		RelativeLayout loadingLayout = ViewBindings.findChildViewById(r, id);
		if (loadingLayout == null) {
			break missingRootId;
		}

		id = R.id.menuItemCommentContainer;
		RelativeLayout menuItemCommentContainer = ViewBindings.findChildViewById(r, id);
		if (menuItemCommentContainer == null) {
			break missingRootId;
		}

		id = R.id.menuItemCommentCount;
		TextView menuItemCommentCount = ViewBindings.findChildViewById(r, id);
		if (menuItemCommentCount == null) {
			break missingRootId;
		}

		id = R.id.progress;
		ProgressBar progress = ViewBindings.findChildViewById(r, id);
		if (progress == null) {
			break missingRootId;
		}

		id = R.id.shareIcon;
		ImageView shareIcon = ViewBindings.findChildViewById(r, id);
		if (shareIcon == null) {
			break missingRootId;
		}

		id = R.id.toolbar;
		Toolbar toolbar = ViewBindings.findChildViewById(r, id);
		if (toolbar == null) {
			break missingRootId;
		}

		id = R.id.videoPlayerFullscreen;
		FrameLayout videoPlayerFullscreen = ViewBindings.findChildViewById(r, id);
		if (videoPlayerFullscreen == null) {
			break missingRootId;
		}

		// rootLayout fills both the root and the coordinatorLayout parameters, which is why those
		// two fields always match in an inflated binding.
		return new ArticleViewBinding(rootLayout, contentBindings, rootLayout,
				bookmarkIcon, commentIcon, loadingLayout, menuItemCommentContainer,
				menuItemCommentCount, progress, shareIcon, toolbar, videoPlayerFullscreen);
		}

		// Reached only by a break out of missingId; getResourceName turns the failing id into its
		// package:type/entry name for the message.
		String missingId = articleFragment.getResources().getResourceName(id2);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
		}

		// Reached only by a break out of missingRootId, where id holds the root-level view that
		// was not found.
		String missingRootView = r.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingRootView));
    }
}
