/*
 * Provider for the small widget. Unlike the medium and large providers, it extends the Hilt base
 * class. That base's onReceive injects the client and the config cache before the shared provider
 * code runs.
 */
package com.tallatia.editorial.widget.small

import android.appwidget.AppWidgetProvider
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The small news widget; refreshes broadcast to this provider.
 */
@AndroidEntryPoint
class SmallNewsFeedWidgetProvider : Hilt_SmallNewsFeedWidgetProvider() {

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    override fun getWidgetProvider(): AppWidgetProvider = this
}
