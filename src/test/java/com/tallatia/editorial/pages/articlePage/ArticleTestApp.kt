package com.tallatia.editorial.pages.articlePage

import android.app.Activity
import android.content.res.Configuration
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.BaseActivity_GeneratedInjector
import com.tallatia.editorial.BaseActivity
import com.tallatia.editorial.BaseActivity_MembersInjector
import com.tallatia.editorial.ga.WebGAHelper
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.clients.ZensatixClient
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.provider
import org.kodein.di.generic.singleton

/**
 * The Application with the part of the Hilt graph the article reader uses (its activity
 * component calling ArticleActivity's generated injector) and the Kodein bindings it reads, on
 * the stand-in server. LifeCycleApp's full graph comes with the `start` branch.
 */
class ArticleTestApp : LifeCycleApp(), GeneratedComponentManager<Any> {
    val client: ZensatixClient by lazy {
        ZensatixClient("/Test", "1.0", null, Configuration.SCREENLAYOUT_SIZE_NORMAL).also {
            it.BASE_EN = getString(com.zensatix.sdk.R.string.base_en)
        }
    }

    override val kodein by Kodein.lazy {
        bind<UserConfigHelper>() with provider { UserConfigHelper.with(this@ArticleTestApp) }
        bind<BookmarkCache>() with singleton { BookmarkCache.with(this@ArticleTestApp) }
        bind<EventLoggingClient>() with singleton { EventLoggingClient("1.0").apply { EventLoggingClient.baseUrl = getString(com.tallatia.editorial.R.string.event_log_base_url) } }
    }

    private val component = object : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun build(): ActivityRetainedComponent = Retained()
        }
    }

    inner class Retained : GeneratedComponent, ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        private val lifecycle: dagger.hilt.android.ActivityRetainedLifecycle = ActivityRetainedComponentManager_Lifecycle_Factory.newInstance()
        override fun getActivityRetainedLifecycle() = lifecycle
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: Activity) = this
            override fun build(): ActivityComponent = Injector()
        }
    }

    inner class Injector : GeneratedComponent, ActivityComponent, ArticleActivity_GeneratedInjector, BaseActivity_GeneratedInjector {
        override fun injectArticleActivity(articleActivity: ArticleActivity) {
            ArticleActivity_MembersInjector.injectZensatixClient(articleActivity, client)
            ArticleActivity_MembersInjector.injectMobileConfigCacheManager(articleActivity, MobileConfigCacheManager.with(this@ArticleTestApp))
            ArticleActivity_MembersInjector.injectGaHelper(articleActivity, WebGAHelper(this@ArticleTestApp))
        }

        override fun injectBaseActivity(baseActivity: BaseActivity) {
            BaseActivity_MembersInjector.injectZensatixClient(baseActivity, client)
            BaseActivity_MembersInjector.injectMobileConfigCacheManager(baseActivity, MobileConfigCacheManager.with(this@ArticleTestApp))
        }
    }

    override fun generatedComponent(): Any = component
}
