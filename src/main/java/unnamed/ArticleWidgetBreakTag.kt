/*
 * Holds an optional widget-break set and an optional tag link list, and reports whether widget
 * breaks are present.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

data class ArticleWidgetBreakTag (var widgetBreaks: WidgetBreaks? = null, var tagList: ArrayList<Link>? = null){
    fun hasWidgetBreaks(): Boolean {
        return widgetBreaks != null
    }
}
