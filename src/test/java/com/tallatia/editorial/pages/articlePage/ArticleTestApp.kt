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
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.quarelix.android.common.articles.LinkHelper
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.views.BaseListFragment_MembersInjector
import com.tallatia.editorial.generic.GenericListFragment
import com.tallatia.editorial.generic.GenericListFragment_GeneratedInjector
import com.tallatia.editorial.generic.GenericListTabbedFragment
import com.tallatia.editorial.generic.GenericListTabbedFragment_GeneratedInjector
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.generic.GenericResponseActivity_GeneratedInjector
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.testInternalFactoryFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import javax.inject.Provider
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
        bind<CommentCountCache>() with singleton { CommentCountCache(this@ArticleTestApp) }
        bind<LinkHelper>() with provider { LinkHelper(MobileConfigCacheManager.with(this@ArticleTestApp).mobileConfigSet!!) }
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

    /** The view models the screens ask Hilt for: the generic page's. */
    private val viewModelFactory by lazy {
        testInternalFactoryFactory(this, setOf(GenericViewModel::class.java.name), object : ViewModelComponentBuilder {
            override fun savedStateHandle(handle: SavedStateHandle) = this
            override fun build(): ViewModelComponent = object : GeneratedComponent, ViewModelComponent,
                HiltViewModelFactory.ViewModelFactoriesEntryPoint {
                override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
                    GenericViewModel::class.java.name to Provider<ViewModel> {
                        GenericViewModel(this@ArticleTestApp, client, MobileConfigCacheManager.with(this@ArticleTestApp))
                    })
            }
        })
    }

    inner class FragmentInjector : GeneratedComponent, FragmentComponent, SingleArticleFragment_GeneratedInjector,
        GenericListFragment_GeneratedInjector, GenericListTabbedFragment_GeneratedInjector, DefaultViewModelFactories.FragmentEntryPoint {
        override fun injectSingleArticleFragment(singleArticleFragment: SingleArticleFragment) {
            KodeinAwareFragment_MembersInjector.injectZensatixClient(singleArticleFragment, client)
            SingleArticleFragment_MembersInjector.injectMobileConfigCacheManager(singleArticleFragment, MobileConfigCacheManager.with(this@ArticleTestApp))
            SingleArticleFragment_MembersInjector.injectGaHelper(singleArticleFragment, WebGAHelper(this@ArticleTestApp))
        }

        override fun injectGenericListFragment(genericListFragment: GenericListFragment) {
            KodeinAwareFragment_MembersInjector.injectZensatixClient(genericListFragment, client)
            BaseListFragment_MembersInjector.injectMobileConfigCacheManager(genericListFragment, MobileConfigCacheManager.with(this@ArticleTestApp))
        }

        override fun injectGenericListTabbedFragment(genericListTabbedFragment: GenericListTabbedFragment) {
            KodeinAwareFragment_MembersInjector.injectZensatixClient(genericListTabbedFragment, client)
        }

        override fun getHiltInternalFactoryFactory() = viewModelFactory
    }

    inner class Injector : GeneratedComponent, ActivityComponent, ArticleActivity_GeneratedInjector, BaseActivity_GeneratedInjector,
        GenericResponseActivity_GeneratedInjector, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun injectGenericResponseActivity(genericResponseActivity: GenericResponseActivity) {
            BaseActivity_MembersInjector.injectZensatixClient(genericResponseActivity, client)
            BaseActivity_MembersInjector.injectMobileConfigCacheManager(genericResponseActivity, MobileConfigCacheManager.with(this@ArticleTestApp))
        }

        override fun getHiltInternalFactoryFactory() = viewModelFactory

        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: androidx.fragment.app.Fragment) = this
            override fun build(): FragmentComponent = FragmentInjector()
        }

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
