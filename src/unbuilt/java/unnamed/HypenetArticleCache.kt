/*
 * Keeps one app-wide list of editorial articles and flattens their slides into a cached sequence.
 * filterSupportedSlides drops unusable articles, clears the cache and appends the rest to an
 * observable list. A listener on that list signals the navigation bus on a first insert.
 * getDataSet rebuilds the flattened slides lazily, and getButtonUrl reads them by slide position.
 * Bitmaps are cached separately, bounded by byte size.
 */
package unnamed

import android.graphics.Bitmap
import android.util.LruCache
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import com.tallatia.editorial.ArticleNavigationBus
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

object HypenetArticleCache {
    private var isLoaded: Boolean = false
    private var idIndexMap = mutableMapOf<Int, Int>()
    private var nextSequence = 1
    private var cachedDataSet: TransformedArticle? = null
    private var lastQuery = ""
    private val articles = ObservableArrayList<HypenetArticle>()
    val listItems = mutableListOf<Any>()

    // Slide templates an article may contain to be kept
    private val supportedTemplates = listOf(
        "text_template",
        "image_template_text_left",
        "image_template_text_right"
    )

    /**
     * The limit is in bytes, since sizeOf returns each bitmap's byteCount: 2 * 1024 * 1024 allows
     * about 2 MiB of pixels before the least recently used entries are evicted.
     */
    val bitmapCache: LruCache<String, Bitmap> = object : LruCache<String, Bitmap>(2 * 1024 * 1024) {
        override fun sizeOf(key: String, value: Bitmap): Int = value.byteCount
    }

    init {
        articles.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<HypenetArticle>>() {
            override fun onChanged(sender: ObservableList<HypenetArticle>) {

            }

            override fun onItemRangeChanged(sender: ObservableList<HypenetArticle>, positionStart: Int, itemCount: Int) {

            }

            override fun onItemRangeInserted(sender: ObservableList<HypenetArticle>, positionStart: Int, itemCount: Int) {
                // addAll appends at the end, so positionStart is 0 only for the first batch into
                // an empty list, and the signal also needs that article's title to be non-empty.
                if (positionStart == 0 && articles[0].title.isNotEmpty()) {
                    ArticleNavigationBus.setNavigationFlow(ArticleNavigationBus.ArticleNavigationDirection.updatePreview)
                }
            }

            override fun onItemRangeMoved(sender: ObservableList<HypenetArticle>, fromPosition: Int, toPosition: Int, itemCount: Int) {

            }

            override fun onItemRangeRemoved(sender: ObservableList<HypenetArticle>, positionStart: Int, itemCount: Int) {

            }
        })
    }

    fun filterSupportedSlides(newArticles: ArrayList<HypenetArticle>) {
        val iterator = newArticles.listIterator()
        while (iterator.hasNext()) {
            // An article with a null slides list is dropped; the others are still added.
            val slides = iterator.next().slides
            if (slides == null) {
                iterator.remove()
                continue
            }
            val nestedIterator = slides.iterator()
            while (nestedIterator.hasNext()) {
                // One unsupported template drops the whole article, not just that slide; break
                // stops scanning its remaining slides.
                if (supportedTemplates.contains(nestedIterator.next().template).not()) {
                    iterator.remove()
                    break
                }
            }
        }
        // Cleared so that the next getDataSet call rebuilds and includes the new articles.
        cachedDataSet = null
        articles.addAll(newArticles)
    }

    fun getButtonUrl(position: Int): String {
        // Position indexes the flattened slides, not articles. With two articles of three slides
        // each, position 4 is the second article's second slide. A missing buttonConfig or url
        // yields an empty string.
        return getDataSet().slides[position].slide.buttonConfig?.url ?: ""
    }

    fun getDataSet(): TransformedArticle {

        // Built on the first call and reused until filterSupportedSlides adds articles and resets
        // cachedDataSet.
        if (cachedDataSet == null) {
            val timeFrames = mutableListOf<ArticleSlide>()
            articles.forEach { article ->
                article.slides.forEach {
                    timeFrames.add(
                        ArticleSlide(
                            id = article.id,
                            blogId = article.blogId,
                            title = article.title,
                            date = article.date,
                            postType = article.postType,
                            slide = it,
                            links = article.links
                        )
                    )
                }
            }
            cachedDataSet = TransformedArticle(timeFrames)
        }

        return cachedDataSet!!
    }
}
