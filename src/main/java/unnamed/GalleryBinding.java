/*
 * Groups the gallery's container, pager and two navigation buttons so callers reach them by field.
 * All fields are final and assigned once in the constructor, and getRoot returns root.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quarelix.android.common.views.ArticleGalleryViewPager;

/**
 * Binding of the article's image gallery (the imageGallery block of single_article_activity): its
 * container, pager and the previous / next buttons. ArticleViewBinding builds it.
 */
public final class GalleryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final RelativeLayout galleryContainer;

    @NonNull
    public final ArticleGalleryViewPager galleryPager;

    @NonNull
    public final ImageView previousButton;

    @NonNull
    public final ImageView nextButton;

    /**
     * Arguments are taken in field order. root and galleryContainer share a type, so swapping them
     * would still compile.
     */
    public GalleryBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout galleryContainer,
                          @NonNull ArticleGalleryViewPager galleryPager, @NonNull ImageView previousButton,
                          @NonNull ImageView nextButton) {
        this.root = root;
        this.galleryContainer = galleryContainer;
        this.galleryPager = galleryPager;
        this.previousButton = previousButton;
        this.nextButton = nextButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
