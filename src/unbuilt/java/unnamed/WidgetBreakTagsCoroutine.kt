package unnamed

import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch

/**
 * Fetches widget breaks one tag at a time for every tag without a tag list.
 */
suspend fun ArrayList<ArticleWidgetBreakTag>.widgetBreakTagsCoroutine(fragment: SingleArticleFragment){
    forEachIndexed{index, item ->
        if (item.tagList == null) {
            val fetchWidgetBreaksJob =
                CoroutineScope(currentCoroutineContext() + Dispatchers.IO).launch {
                    fetchWidgetBreaks(fragment, index)
                }
            // join makes the fetches run one after another, each finishing before the next tag is
            // checked.
            fetchWidgetBreaksJob.join()
        }
    }
}
