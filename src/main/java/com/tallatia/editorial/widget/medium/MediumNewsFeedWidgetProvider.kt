package com.tallatia.editorial.widget.medium

import android.appwidget.AppWidgetProvider
import com.tallatia.editorial.widget.BaseNewsFeedWidgetProvider

/**
 * The medium news widget; refreshes broadcast to this provider.
 */
class MediumNewsFeedWidgetProvider : BaseNewsFeedWidgetProvider() {

    override fun getWidgetProvider(): AppWidgetProvider = this
}
