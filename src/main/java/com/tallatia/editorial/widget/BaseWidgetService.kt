package com.tallatia.editorial.widget

import android.content.Intent
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import unnamed.SharedWidgetService

/**
 * The RemoteViewsService behind every news widget's list (small, medium and large providers): each
 * list gets a BaseNewsFeedWidgetFactory with the injected client and config cache.
 */
@AndroidEntryPoint
class BaseWidgetService : SharedWidgetService() {

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return BaseNewsFeedWidgetFactory(applicationContext, intent, zensatixClient, mobileConfigCacheManager)
    }
}
