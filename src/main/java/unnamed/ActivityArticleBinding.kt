/*
 * Finds each view of the article reader's layout once, when the binding is built, and keeps it in
 * a read-only property. The nested ArticleContent and Gallery classes do the same on their own
 * sub-trees, so their ids are looked up only under the article scroll view and the gallery
 * container. A binding can only be made through inflate, which inflates activity_article and takes
 * its root as a CoordinatorLayout.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.hypebae.editorial.R

/**
 * Views of the article reader (layout activity_article): the toolbar with its action icons, the
 * full-screen video holder and, in articleBinding, the article itself.
 */
class ActivityArticleBinding private constructor(val root: CoordinatorLayout) {
    /**
     * The same object as root, under a second name.
     */
    val coordinatorLayout: CoordinatorLayout = root
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)
    val shareIcon: ImageView = root.findViewById(R.id.shareIcon)
    val bookmarkIcon: ImageView = root.findViewById(R.id.bookmarkIcon)
    val menuItemCommentContainer: View = root.findViewById(R.id.menuItemCommentContainer)
    val menuItemCommentCount: TextView = root.findViewById(R.id.menuItemCommentCount)
    val videoPlayerFullscreen: FrameLayout = root.findViewById(R.id.videoPlayerFullscreen)
    /**
     * The view with id articleContent is taken as a NestedScrollView, the type ArticleContent
     * requires, and all article views are then looked up beneath it.
     */
    val articleBinding = ArticleContent(root.findViewById(R.id.articleContent))

    class ArticleContent(val scrollView: NestedScrollView) {
        val articleThumbnail: ImageView = scrollView.findViewById(R.id.articleThumbnail)
        val videoPlayer: WebView = scrollView.findViewById(R.id.videoplayer)
        // The pager and both arrows are looked up only inside the imageGallery view, not in the
        // whole scroll view.
        val gallery = Gallery(scrollView.findViewById(R.id.imageGallery))
        val title: TextView = scrollView.findViewById(R.id.articleTitle)
        val date: TextView = scrollView.findViewById(R.id.articleMetaTime)
        val author: TextView = scrollView.findViewById(R.id.articleAuthor)
        val excerpt: TextView = scrollView.findViewById(R.id.articleExcerpt)
        val contentWebView: WebView = scrollView.findViewById(R.id.articleContentWebView)
        val credentialsContainer: LinearLayout = scrollView.findViewById(R.id.articleCredentialLayout)
        val widgetBreaksContainer: View = scrollView.findViewById(R.id.loWidgetBreakTag)
        val widgetBreaksList: RecyclerView = scrollView.findViewById(R.id.widgetBreakTagRecyclerView)
        val relatedArticlesContainer: View = scrollView.findViewById(R.id.related_articles_container)
        val relatedArticlesHeader: TextView = scrollView.findViewById(R.id.relatedArticlesHeader)
        val relatedArticlesList: RecyclerView = scrollView.findViewById(R.id.relatedArticlesRecyclerView)
    }

    class Gallery(val galleryContainer: View) {
        val galleryPager: ViewPager = galleryContainer.findViewById(R.id.articleGalleryViewPager)
        val previousArrow: ImageView = galleryContainer.findViewById(R.id.leftNavButton)
        val nextArrow: ImageView = galleryContainer.findViewById(R.id.rightNavButton)
    }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityArticleBinding {
            // When attachToParent is true and a parent is given, LayoutInflater returns the parent
            // rather than the inflated layout, so the cast then applies to the parent.
            val root = inflater.inflate(R.layout.activity_article, parent, attachToParent) as CoordinatorLayout
            return ActivityArticleBinding(root)
        }
    }
}
