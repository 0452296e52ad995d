package unnamed

import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

/**
 * One row under an article: a widget break (type 2) or the article's tags (type 1).
 */
class WidgetBreakItem(val widgetBreak: WidgetBreaks?, val tags: List<Link>?, val type: Int) {
    fun isWidgetBreak(): Boolean = type == 2 && widgetBreak != null
}

/** A widget break the reader has scrolled to: the break, its row type and its row position. */
class WidgetBreakEntry(val widgetBreaks: WidgetBreaks, val type: Int, val position: Int)
