/*
 * Checks under Robolectric that SingleArticleFragment draws an article natively once
 * GenericViewModel has loaded it. The Host activity supplies two things the fragment otherwise
 * gets from the app. One is a ViewModelProvider factory that builds GenericViewModel from the
 * LifeCycleApp's client and MobileConfigCacheManager. The other is a hand-built Hilt component
 * whose Injector fills the fragment's injected fields. The test works in a fixed order: fetch and
 * cache the mobile config, point the view model at a post URL and pump the main looper until
 * singleArticle is set, then add the fragment and check its bound views.
 */
package com.tallatia.editorial.pages.articlePage

import com.tallatia.editorial.life.LifeCycleApp
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.WebGAHelper
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.kodein.KodeinAwareFragment_MembersInjector
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import standin.await

/**
 * The article fragment of a generic page, drawn from the activity's GenericViewModel once it
 * holds the page's article (as GenericResponseActivity hosts it).
 */
@RunWith(RobolectricTestRunner::class)
class SingleArticleFragmentTest {
    /**
     * The server is started once before the first test and stopped after the last, so every test
     * in the class talks to the same running server.
     */
    companion object {
        private lateinit var server: StandInServer

        @BeforeClass @JvmStatic fun start() { server = StandInServer().start() }
        @AfterClass @JvmStatic fun stop() { server.stop() }
    }

    /** A host with the fragment's part of the Hilt graph and the generic view model's factory. */
    class Host : AppCompatActivity(), GeneratedComponentManager<Any> {
        /**
         * A getter rather than a stored value, because application is only set once the activity
         * is attached, after its fields are initialised.
         */
        private val app get() = application as LifeCycleApp

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // No layout is inflated; the container only needs the id R.id.fragmentContainer,
            // because the test replaces the fragment into that id.
            setContentView(FrameLayout(this).apply { id = R.id.fragmentContainer })
        }

        /**
         * Overriding the default factory lets ViewModelProvider(host) build GenericViewModel,
         * whose constructor takes arguments. The activity's ViewModelStore keeps one instance per
         * class, so later lookups against this activity get that same instance.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = object : ViewModelProvider.Factory {
                // The factory ignores modelClass and always builds a GenericViewModel, so the cast
                // to T cannot be checked.
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T =
                    GenericViewModel(app, app.zensatixClient, MobileConfigCacheManager.with(app)) as T
            }

        /**
         * Hilt's fragment component manager asks the host, as a GeneratedComponentManager, for
         * this object and uses it as a FragmentComponentBuilderEntryPoint. fragment() ignores its
         * argument, and each build() returns a new Injector.
         */
        private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
            override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
                override fun fragment(fragment: androidx.fragment.app.Fragment) = this
                override fun build(): FragmentComponent = Injector()
            }
        }

        /**
         * Implements the fragment's generated injector interface, so Hilt's inject call lands
         * here. It sets the three fields through the generated MembersInjector statics: the app's
         * zensatixClient, MobileConfigCacheManager.with(app), and a new WebGAHelper on each call.
         */
        inner class Injector : GeneratedComponent, FragmentComponent, SingleArticleFragment_GeneratedInjector {
            override fun injectSingleArticleFragment(singleArticleFragment: SingleArticleFragment) {
                KodeinAwareFragment_MembersInjector.injectZensatixClient(singleArticleFragment, app.zensatixClient)
                SingleArticleFragment_MembersInjector.injectMobileConfigCacheManager(singleArticleFragment, MobileConfigCacheManager.with(app))
                SingleArticleFragment_MembersInjector.injectGaHelper(singleArticleFragment, WebGAHelper(app))
            }
        }

        /**
         * Returned to Hilt when a fragment attached to this host asks for its parent component.
         */
        override fun generatedComponent(): Any = component
    }

    @Test
    fun drawsThePagesArticle() {
        // setup() drives the activity through create, start and resume, so the container view
        // exists before the fragment is added.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val app = host.application as LifeCycleApp
        // await blocks until the callback-based getMobileConfig answers; body()!! fails the test
        // if the reply has no body.
        val foundation = await<Foundation> { app.zensatixClient.getMobileConfig(it) }.body()!!
        // Stored through the same MobileConfigCacheManager.with(app) call that the factory and the
        // Injector use, before anything is loaded.
        MobileConfigCacheManager.with(app).updateMobileConfigSet(foundation)
        // The first homepage tab's href with its query string cut off is the posts base. For
        // example, base/posts?x=1 gives base/posts, and the article URL below becomes
        // base/posts/101.
        val posts = foundation.getMobileConfigByRegion("en").homepageTabs[0].href.substringBefore("?")

        val viewModel = ViewModelProvider(host)[GenericViewModel::class.java]
        viewModel.url = "$posts/101"
        viewModel.loadGenericResponse(viewModel.url)
        // Polls every 20 ms for at most 10 seconds, and each pass idles the main looper so that
        // work posted to it runs. If singleArticle is still null at the deadline, the loop simply
        // ends and the assertions below report the failure.
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.singleArticle.value == null && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        val fragment = SingleArticleFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist before
        // they are read. The idle after it lets work the fragment posted to the main looper
        // finish.
        host.supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // Drawn natively: the browser fallback (which finishes the host) was not taken.
        assertEquals(false, host.isFinishing)
        // Expects post 101 as the StandInServer serves it: its title, category and excerpt, a
        // hidden loading layout, a visible related section with two entries, and a visible gallery
        // with two pages.
        val content = fragment.binding.articleBinding
        assertEquals("Autumn coats worth the wait", content.title.text.toString())
        assertEquals("fashion", content.category.text.toString())
        assertEquals("Five coats for the cold months.", content.excerpt.text.toString())
        assertEquals(View.GONE, fragment.binding.loadingLayout.visibility)
        assertEquals(View.VISIBLE, content.relatedArticleSection.visibility)
        assertEquals(2, content.relatedArticleList.adapter!!.itemCount)
        assertEquals(View.VISIBLE, content.imageGallery.galleryContainer.visibility)
        assertEquals(2, content.imageGallery.galleryPager.adapter!!.count)
    }
}
