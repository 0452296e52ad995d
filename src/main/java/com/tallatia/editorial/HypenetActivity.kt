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
import com.tallatia.editorial.pages.hypenet.HypenetArticleFragment
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The story viewer: one HypenetArticleFragment page per story of HypenetManager.data, opened at
 * ARG_LAST_READ_POSITION. A story's last slide (or a forward tap on it) moves to the next story,
 * a backward tap on its first slide to the previous one; past the last story the viewer closes.
 * Each story shown is kept as seen (HypenetManager and the Room seen-post cache).
 */
@AndroidEntryPoint
class HypenetActivity : BaseActivity() {

    lateinit var viewPager: CustomViewPager
    lateinit var hypenetSeenPostCache: HypenetSeenPostCache
    private val disposables = CompositeDisposable()
    private var shownPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.hypenet_activity)
        hypenetSeenPostCache = HypenetSeenPostCache(database(applicationContext), mobileConfigCacheManager)
        hypenetSeenPostCache.blogIdFromSelectedRegion = mobileConfig.blogId

        viewPager = findViewById(R.id.customViewPager)
        viewPager.adapter = StoryPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showStory(position)
            }
        })
        val start = intent.getIntExtra(HypenetManager.ARG_LAST_READ_POSITION, HypenetManager.lastReadArticlePosition)
            .coerceIn(0, maxOf(0, HypenetManager.data.size - 1))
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
                            if (viewPager.currentItem < HypenetManager.data.size - 1) {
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

    /** Stops the bars of the story left, starts those of the story shown and keeps it as seen. */
    private fun showStory(position: Int) {
        if (position == shownPosition || position !in HypenetManager.data.indices) return
        if (shownPosition >= 0) {
            HypenetEventAction.setProgressEvent(HypenetEventAction.ProgressEvent().apply {
                action = HypenetEventAction.ProgressEvent.Action.stopProgress
                slidePosition = shownPosition
            })
        }
        shownPosition = position
        HypenetManager.lastReadArticlePosition = position
        HypenetEventAction.setProgressEvent(HypenetEventAction.ProgressEvent().apply {
            action = HypenetEventAction.ProgressEvent.Action.startProgress
            slidePosition = position
        })
        val article = HypenetManager.data[position]
        val entry = HypenetEntry(article.id, System.currentTimeMillis(), article.blogId)
        HypenetManager.saveSeenPostEntry(entry)
        hypenetSeenPostCache.addToCache(entry)
    }

    inner class StoryPagerAdapter(fm: FragmentManager) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount() = HypenetManager.data.size

        override fun getItem(position: Int): Fragment {
            val article = HypenetManager.data[position]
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
