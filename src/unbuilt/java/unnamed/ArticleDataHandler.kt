package unnamed

import androidx.lifecycle.lifecycleScope
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import kotlinx.coroutines.launch

/**
 * Starts loading product items for a matching item that has any, once the fragment is loaded.
 */
class ArticleDataHandler(val fragment: SingleArticleFragment) : (WidgetBreakItem) -> Unit {

    override fun invoke(data: WidgetBreakItem) {
        // Nothing loads unless the filter matches, the fragment is loaded and the article has
        // product items.
        if (fragment.itemFilter.matches(data).not() || !fragment.loaded || data.article.productItems.isEmpty())
            return

        // Runs in the fragment's lifecycle scope, so loading is cancelled when that lifecycle
        // ends.
        fragment.lifecycleScope.launch { data.loadProductItems() }
    }
}
