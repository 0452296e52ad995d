package com.tallatia.editorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.room.Room
import androidx.viewpager.widget.ViewPager
import com.google.gson.Gson
import com.quarelix.android.common.models.hypenet.HypenetDatabase
import com.quarelix.android.common.models.hypenet.HypenetEntry
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.HypenetSeenPostCache
import com.quarelix.android.common.models.hypenet.TransformedHypenetArticle
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide
import com.quarelix.android.common.views.CustomViewPager
import com.tallatia.editorial.pages.hypenet.HypenetAdViewFragment
import com.tallatia.editorial.pages.hypenet.HypenetArticleFragment
import com.tallatia.editorial.pages.hypenet.HypenetVideoArticleFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The story viewer: one page per story of HypenetManager.data (HypenetArticleFragment, or
 * HypenetVideoArticleFragment for a video post), and, when the region's config enables ads, an
 * HypenetAdViewFragment page after every ad_per_post stories. It opens at the story
 * ARG_LAST_READ_POSITION. A story's last slide (or a forward tap on it) moves to the next page,
 * a backward tap on its first slide to the previous one; past the last page the viewer closes.
 * Each story shown is kept as seen (HypenetManager and the Room seen-post cache).
 */
@AndroidEntryPoint
class HypenetActivity : BaseActivity() {

    lateinit var viewPager: CustomViewPager
    lateinit var hypenetSeenPostCache: HypenetSeenPostCache
    private val disposables = CompositeDisposable()
    private var shownPosition = -1

    /** The story (index into HypenetManager.data) of each page; null for an ad page. */
    val pages = ArrayList<Int?>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hypenet_activity)
        hypenetSeenPostCache = HypenetSeenPostCache(database(applicationContext), mobileConfigCacheManager)
        hypenetSeenPostCache.blogIdFromSelectedRegion = mobileConfig.blogId

        val adEvery = if (mobileConfig.isEnableAd) mobileConfig.adPerPost else 0
        for (i in HypenetManager.data.indices) {
            pages.add(i)
            if (adEvery > 0 && (i + 1) % adEvery == 0 && i < HypenetManager.data.size - 1) {
                pages.add(null)
            }
        }
        viewPager = findViewById(R.id.customViewPager)
        viewPager.adapter = StoryPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showStory(position)
            }
        })
        val story = intent.getIntExtra(HypenetManager.ARG_LAST_READ_POSITION, HypenetManager.lastReadArticlePosition)
        val start = maxOf(0, pages.indexOf(story))
        viewPager.currentItem = start
        showStory(start)
    }

    override fun onResume() {
        super.onResume()
        if (disposables.size() == 0) {
            disposables.add(HypenetEventAction.observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event) {
                        HypenetEventAction.Event.nextArticle ->
                            if (viewPager.currentItem < pages.size - 1) {
                                viewPager.currentItem = viewPager.currentItem + 1
                            } else {
                                finish()
                            }
                        HypenetEventAction.Event.previousArticle ->
                            if (viewPager.currentItem > 0) {
                                viewPager.currentItem = viewPager.currentItem - 1
                            }
                        else -> {}
                    }
                })
        }
    }

    override fun onStop() {
        super.onStop()
        disposables.clear()
    }

    /** Stops the bars of the page left, starts those of the page shown and keeps its story as seen. */
    private fun showStory(position: Int) {
        if (position == shownPosition || position !in pages.indices) return
        if (shownPosition >= 0) {
            HypenetEventAction.setProgressEvent(HypenetEventAction.ProgressEvent().apply {
                action = HypenetEventAction.ProgressEvent.Action.stopProgress
                slidePosition = shownPosition
            })
        }
        shownPosition = position
        HypenetEventAction.setProgressEvent(HypenetEventAction.ProgressEvent().apply {
            action = HypenetEventAction.ProgressEvent.Action.startProgress
            slidePosition = position
        })
        val story = pages[position] ?: return
        HypenetManager.lastReadArticlePosition = story
        val article = HypenetManager.data[story]
        val entry = HypenetEntry(article.id, System.currentTimeMillis(), article.blogId)
        HypenetManager.saveSeenPostEntry(entry)
        hypenetSeenPostCache.addToCache(entry)
    }

    inner class StoryPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = pages.size

        override fun getItem(position: Int): Fragment {
            val story = pages[position] ?: return HypenetAdViewFragment()
            val article = HypenetManager.data[story]
            if (article.postType == "video") {
                return HypenetVideoArticleFragment.newInstance(Bundle().apply {
                    putString("arg_hypenet_article", Gson().toJson(article))
                    putInt("arg_article_position", position)
                })
            }
            val slides = ArrayList<TransformedHypenetSlide>()
            for (slide in article.slides) {
                slides.add(TransformedHypenetSlide(article.id, article.blogId, article.title, article.date,
                    article.postType, article.links, slide))
            }
            val bundle = Bundle()
            bundle.putString("arg_hypenet_article", Gson().toJson(TransformedHypenetArticle(slides)))
            bundle.putInt("arg_article_position", position)
            return HypenetArticleFragment.newInstance(bundle)
        }
    }

    companion object {
        @Volatile
        private var database: HypenetDatabase? = null

        /** The seen-post database file the app's Hilt graph also opens ("hypenet_db"). */
        @JvmStatic
        fun database(context: Context): HypenetDatabase =
            database ?: synchronized(this) {
                database ?: Room.databaseBuilder(context.applicationContext, HypenetDatabase::class.java, "hypenet_db")
                    .build().also { database = it }
            }

        /** Opens the story viewer at the story at position of HypenetManager.data. */
        @JvmStatic
        fun start(context: Context, position: Int) {
            context.startActivity(Intent(context, HypenetActivity::class.java)
                .putExtra(HypenetManager.ARG_LAST_READ_POSITION, position))
        }
    }
}
