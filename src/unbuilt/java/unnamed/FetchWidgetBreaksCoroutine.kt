/*
 * Loads widget breaks through the fragment's article helper, stores a non-null result in the tag
 * at position and posts WidgetBreakRunnable to the UI thread; exceptions are printed and
 * swallowed.
 */
package unnamed

import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

suspend fun ArrayList<ArticleWidgetBreakTag>.fetchWidgetBreaks(fragment: SingleArticleFragment,position:Int){
    var widgetBreaks: WidgetBreaks? = null
    try {
        widgetBreaks = fragment.articleHelper.getWidgetBreaks()
    } catch (e: Exception) {
        e.printStackTrace()
    }

    try {
        if(widgetBreaks!=null) {
            widgetBreaks.brandsItems.size
            this[position].widgetBreaks = widgetBreaks
            val activity = fragment.activity
            // With no activity attached, the result stays stored but no UI update runs.
            activity?.runOnUiThread(
                WidgetBreakRunnable(
                    fragment,
                    position
                )
            )
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
