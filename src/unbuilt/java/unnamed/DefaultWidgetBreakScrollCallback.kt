package unnamed

import kotlin.jvm.internal.Lambda

/**
 * No-op callback for widget break scroll events that ignores the item.
 */
internal object DefaultWidgetBreakScrollCallback : Lambda<Unit>(1), Function1<WidgetBreakItem, Unit>  {
    override fun invoke(item: WidgetBreakItem) {
    }
}
