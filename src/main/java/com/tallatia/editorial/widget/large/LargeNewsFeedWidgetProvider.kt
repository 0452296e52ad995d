package com.tallatia.editorial.widget.large

import android.appwidget.AppWidgetProvider
import com.tallatia.editorial.widget.BaseNewsFeedWidgetProvider

/**
 * The large news widget; refreshes broadcast to this provider.
 */
class LargeNewsFeedWidgetProvider : BaseNewsFeedWidgetProvider() {

    override fun getWidgetProvider(): AppWidgetProvider = this
}
