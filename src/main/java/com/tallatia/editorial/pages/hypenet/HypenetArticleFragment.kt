/*
 * Shows one story article as a set of horizontally paged slides with one progress bar per slide
 * along the top, and turns touches on the page into slide changes, a drag-down that closes the
 * screen and a fast upward fling that opens the full article. The article arrives as JSON in the
 * arguments and is parsed in onViewCreated. It then drives both the pager adapter and
 * indicatorList, where bar i belongs to slide i. Bars are started, paused and reset from the touch
 * handler and from ProgressEvents on HypenetEventAction, which are acted on only when their
 * slidePosition equals this fragment's articlePosition. HypenetManager keeps the last shown slide
 * for each article so the fragment reopens there, and a bar that runs out either advances the
 * slide or asks for the next article.
 */
package com.tallatia.editorial.pages.hypenet

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.viewpager.widget.PagerAdapter

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.models.hypenet.HypenetManager
import com.quarelix.android.common.models.hypenet.TransformedHypenetArticle
import com.quarelix.android.common.models.hypenet.TransformedHypenetSlide
import com.quarelix.android.common.views.CustomViewPager
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.quarelix.android.zensatix.regions.RegionOption
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tallatia.editorial.HypenetActivity
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.kodein.KodeinAwareFragment
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.largeSize
import com.zensatix.sdk.api.model.hbeditorial.sourceUrl

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs


import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

class HypenetArticleFragment : KodeinAwareFragment() {

        /**
         * Looked up again through requireView() on every access, so it only works between
         * onViewCreated and the view's destruction; any earlier or later access throws.
         */
        private val hypenetArticleViewPager: CustomViewPager get() = requireView().findViewById(R.id.hypenetArticleViewPager)
        private val hypenetIndicatorLayout: LinearLayout get() = requireView().findViewById(R.id.hypenetIndicatorLayout)


        var TAG: String = HypenetArticleFragment::class.java.simpleName
        /**
         * Raw JSON read from the "arg_hypenet_article" argument; it is only parsed into article
         * once, in onViewCreated.
         */
        lateinit var hypenetArticleString: String
        var isTablet = false
        /**
         * Index of this article among HypenetManager's articles. It is the key for the saved slide
         * in HypenetManager get/put, the filter for ProgressEvents, and it is compared with the
         * host activity's outer pager to decide whether this fragment is the one on screen.
         */
        var articlePosition: Int = 0

        /**
         * Horizontal scale of the page during a downward drag. It is also used as the alpha of the
         * fading background, and endGesture sets it back to 0 rather than 1.
         */
        var viewScaleX: Float = 0f
        /**
         * Set once a move goes more than swipeThreshold below the touch-down point; for the rest
         * of that gesture the page only follows the finger and never opens the article.
         */
        var isStartFromDownSwipe: Boolean = false
        lateinit var glideManager: RequestManager
        lateinit var article: TransformedHypenetArticle
        lateinit var articleViewPagerAdapter: ViewPagerAdapter
        var isSwitchSlide : Boolean = false
        lateinit var firebaseAnalytics: FirebaseAnalytics
        /**
         * One bar per slide, in slide order. It is empty until addIndicator runs, and most
         * progress methods return early while it is empty.
         */
        var indicatorList: MutableList<InstagramProgressBar> = mutableListOf()
        /**
         * Holds the ProgressEvent subscription. onStop clears it and onResume only subscribes
         * while it is empty, so at most one subscription is live.
         */
        var disposable: CompositeDisposable = CompositeDisposable()
        /**
         * False while the snap-back animation after a short downward drag is running.
         */
        var isViewReset = true
        /**
         * Wall-clock milliseconds at ACTION_DOWN; an ACTION_UP within 250 ms of it counts as a
         * tap.
         */
        var touchTime = 0L

        /**
         * Keeps the same gesture from starting ArticleActivity a second time, and blocks tap
         * navigation on the following ACTION_UP; endGesture clears it.
         */
        var articleActivityStarted = false
        /**
         * Half the screen width in pixels. Taps more than swipeThreshold to either side of it pick
         * a direction, which leaves a dead band in the middle: on a 1080 px screen, middleX is
         * 540, taps right of 590 go forward and taps left of 490 go back.
         */
        var middleX: Int = 0
        var onTouchX: Float = 0F
        var onTouchY: Float = 0F
        /**
         * Set when the finger moves more than swipeThreshold vertically, so the gesture is no
         * longer treated as a tap.
         */
        var isMoved = false
        /**
         * Slide index as last set from the restored position, nextSlide or previousSlide;
         * pauseProgress and restartProgress index bars with it.
         */
        var currentSlide: Int = 0
        /**
         * Filled in onViewCreated and onConfigurationChanged. heightPixels drives the drag and
         * fling thresholds, and widthPixels drives the indicator widths.
         */
        var metrics: DisplayMetrics = DisplayMetrics()
        lateinit var selectedRegion: RegionOption
        /**
         * Dead band in pixels, used for vertical movement and for the horizontal distance from
         * middleX.
         */
        val swipeThreshold = 50
        /**
         * Page offset while dragging, computed as (dy - 50) / 1.7; a finger 220 px below the
         * touch-down point gives 100 px.
         */
        var accumulativeTranslateY: Float = 0f
        var totalDistanceMoved: Float = 0f

        /**
         * Sets up analytics, the Glide request manager, the tablet flag and the region before any
         * view exists; the adapter, addIndicator and the date formatting read these later.
         */
        override fun onAttach(context: Context) {
            super.onAttach(context)

            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            glideManager = Glide.with(context)
            isTablet = HBUtil.isTablet(context)
            selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

            return inflater.inflate(R.layout.hypenet_article_fragment, container, false)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            // Metrics must be filled before addIndicator, which divides widthPixels among the
            // bars.
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
            arguments?.let {
                hypenetArticleString = it.getNonNullString("arg_hypenet_article")
                articlePosition = it.getInt("arg_article_position")
                //building transforming
                val gson = Gson()
                // Everything below, including the adapter count and the number of bars, depends on
                // this parsed article.
                article = gson.fromJson(hypenetArticleString, TransformedHypenetArticle::class.java)
                //setting viewpager
                if (hypenetArticleViewPager.adapter == null) {
                    articleViewPagerAdapter = ViewPagerAdapter()
                    hypenetArticleViewPager.adapter = articleViewPagerAdapter
                }

                // Bars are only built while the indicator row is empty; middleX is computed at the
                // same point.
                if (hypenetIndicatorLayout.childCount == 0){
                    activity?.apply {
                        middleX = this.resources.displayMetrics.widthPixels / 2
                        indicatorList.clear()
                        addIndicator()
                    }
                }

                // The slide saved for this article, if any, is restored; with none saved the pager
                // stays at 0, and currentSlide stays at its last value.
                val page = HypenetManager.get(articlePosition)
                page?.let{
                    hypenetArticleViewPager.currentItem = it
                    currentSlide = it
                }

            }

            // The root view handles all touches for the page. Its return value is true for DOWN,
            // MOVE, UP and CANCEL and false for any other action.
            view.setOnTouchListener(object : View.OnTouchListener {
                // Obtained lazily on the first event of a gesture and kept until endGesture
                // recycles it.
                private var tracker: VelocityTracker? = null

                /** Restarts the shown slide's timer and clears the gesture's state and tracker. */
                private fun endGesture(vt: VelocityTracker) {
                    startTimerForPosition(hypenetArticleViewPager.currentItem)
                    //reset variable
                    accumulativeTranslateY = 0F
                    viewScaleX = 0F
                    totalDistanceMoved = 0F
                    isStartFromDownSwipe = false
                    articleActivityStarted = false
                    isMoved = false

                    // Recycled trackers go back to the platform pool, and nulling the field makes
                    // the next gesture obtain a fresh one.
                    vt.recycle()
                    tracker = null
                }

                override fun onTouch(v: View?, event: MotionEvent): Boolean {
                    Log.d(TAG, "setontouchlistener")
                    // The same tracker is reused for every event in a gesture, so the velocities
                    // computed on MOVE cover the whole gesture.
                    val vt = tracker ?: VelocityTracker.obtain().also { tracker = it }


                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            Log.d(TAG, "ontouch; action down")
                            onTouchX = event.x
                            onTouchY = event.y
                            touchTime = System.currentTimeMillis()
                            // The current bar stops while the finger is down; endGesture starts it
                            // again on UP or CANCEL.
                            pauseProgress()

                            vt.addMovement(event);

                        }

                        MotionEvent.ACTION_UP -> {

                            val touchDuration = System.currentTimeMillis() - touchTime

                            //reset animation of viewpager
                            if (accumulativeTranslateY != 0F){
                                //animate back to y=0 + animate back to xScale =1
                                Log.d(TAG, "ontouch action up accumulativeDistance= $accumulativeTranslateY")
                                // Dismiss threshold is heightPixels / 13 in integer division. On a
                                // 1920 px screen that is 147, so the finger must end about 300 px
                                // below where it went down, because (300 - 50) / 1.7 ≈ 147.
                                if (accumulativeTranslateY > metrics.heightPixels / 13) {
                                    activity?.onBackPressed()
                                } else if ((0F < viewScaleX) and (viewScaleX < 1F) and isStartFromDownSwipe ) {
                                    Log.d(TAG, "ontouch action up reset animation")
                                    //reset the position
                                    val animationSet = AnimationSet(false)
                                    // Moves from the current drag offset back to 0 and scales from
                                    // viewScaleX back to 1 around the horizontal centre, both over
                                    // 200 ms; fillAfter keeps the end state.
                                    val animationMove = TranslateAnimation(0F, 0F, accumulativeTranslateY, 0F)
                                    animationMove.duration = 200
                                    animationMove.fillAfter = true
                                    val animationScale = ScaleAnimation(viewScaleX, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                                    animationScale.duration = 200
                                    animationScale.fillAfter = true
                                    animationSet.addAnimation(animationMove)
                                    animationSet.addAnimation(animationScale)
                                    animationSet.setAnimationListener(object : Animation.AnimationListener {
                                        override fun onAnimationStart(animation: Animation?) {
                                            isViewReset = false
                                        }

                                        override fun onAnimationEnd(animation: Animation?) {

                                            // Restarts the bar of whatever slide is shown once the
                                            // page is back at rest.
                                            hypenetArticleViewPager?.let { startTimerForPosition(it.currentItem) }
                                            isViewReset = true
                                        }

                                        override fun onAnimationRepeat(animation: Animation?) {
                                            //not used
                                        }
                                    })
                                    // The view animation is drawn on top of the view's own
                                    // properties. Resetting translationY and scaleX immediately
                                    // below makes the animation run from the dragged pose to rest,
                                    // instead of being added to the old offset.
                                    view.startAnimation(animationSet)
                                    view.animate()
                                            .translationY(0F)
                                            .scaleX(1F)
                                            .setDuration(0)
                                            .start()
                                }
                            }


                            // Short touches count as taps whatever happened before; taps that
                            // moved or opened the article are filtered below.
                            if (touchDuration < 250) {
                                Log.d(TAG, "ontouch; action up next slide")


                                if (!articleActivityStarted && !isMoved) {
                                    val bundle = Bundle()
                                    bundle.putString("event_action", "tap")
                                    bundle.putString("event_label", "hbnn_story")
                                    bundle.putString("event_source", "hbnn")


                                    // A tap is logged as a "ux" event before any navigation
                                    // happens.
                                    firebaseAnalytics.logEvent("ux", bundle)

                                    val viewPagerSlide = hypenetArticleViewPager

                                    viewPagerSlide?.let {
                                        val adapter = viewPagerSlide.adapter ?: return@let
                                        // Right-side tap. On the last slide it restarts that
                                        // slide's bar if this is also the last article, and
                                        // otherwise requests the next article. On any other slide
                                        // it fills the current bar, advances and starts the new
                                        // slide's bar.
                                        if (onTouchX > middleX + swipeThreshold) {
                                            if (hypenetArticleViewPager.currentItem == adapter.count - 1) {
                                                // Compares this article's index with the size of
                                                // HypenetManager.data to decide whether there is an
                                                // article to move on to.
                                                if (articlePosition == HypenetManager.data.size - 1) {
                                                    startTimerForPosition(hypenetArticleViewPager.currentItem)
                                                } else {
                                                    HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                                                }
                                                isSwitchSlide = false
                                            } else if (hypenetArticleViewPager.currentItem < adapter.count) {
                                                if (indicatorList.isNotEmpty()) {
                                                    val progressBar: InstagramProgressBar = indicatorList[hypenetArticleViewPager.currentItem]
                                                    progressBar.setToMax()
                                                }
                                                nextSlide()
                                                startTimerForPosition(hypenetArticleViewPager.currentItem)
                                                isSwitchSlide = true
                                            }
                                        }
                                        // Left-side tap. Past the first slide it empties the
                                        // current bar, steps back and starts the earlier slide's
                                        // bar; on the first slide it requests the previous
                                        // article.
                                        if (onTouchX < middleX - swipeThreshold) {
                                            if (hypenetArticleViewPager.currentItem > 0) {
                                                if (indicatorList.isNotEmpty()) {
                                                    val progressBar: InstagramProgressBar = indicatorList[hypenetArticleViewPager.currentItem]
                                                    progressBar.reset()
                                                }
                                                previousSlide()
                                                startTimerForPosition(hypenetArticleViewPager.currentItem)
                                                isSwitchSlide = true
                                            } else {
                                                HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
                                                isSwitchSlide = false
                                            }
                                        }
                                    }
                                }
                            }

                            // Runs for every ACTION_UP, so the shown slide's bar restarts even
                            // after a dismiss, a snap-back or a tap that already started it.
                            endGesture(vt)

                        }

                        MotionEvent.ACTION_MOVE -> {

                            Log.d(TAG, "ontouch; action move")


                            vt.addMovement(event);
                            // Units of 1000 make yVelocity pixels per second for the fling test
                            // below.
                            vt.computeCurrentVelocity(1000)
                            // Distance from the ACTION_DOWN point, not from the previous move, so
                            // all the values below are totals for the gesture.
                            var dy = event.y - onTouchY
                            // Crossing the band in either direction marks the gesture as moved;
                            // only a downward crossing switches it into drag mode, which lasts
                            // until endGesture.
                            if (abs(dy) > swipeThreshold) {
                                isMoved = true
                                if (dy > swipeThreshold) {
                                    isStartFromDownSwipe = true
                                }
                            }
                            totalDistanceMoved += dy
                            // Worked example on a 1920 px screen: dy = 220 gives a translate of
                            // 100, and viewScaleX = 1 - 100 / 8640 ≈ 0.988, so the page narrows
                            // very slightly as it follows the finger.
                            accumulativeTranslateY = (dy - swipeThreshold) / 1.7f
                            viewScaleX = (1 - abs(accumulativeTranslateY / (metrics.heightPixels * 4.5).toFloat()))


                            if (isStartFromDownSwipe) {
                                Log.d(TAG, "ontouch; action move isStartfromdownswipe")
                                activity?.let {
                                    // The fading background belongs to the host activity and has
                                    // its alpha set straight to viewScaleX.
                                    val alphaView = it.findViewById<View?>(R.id.hypenetFadingBackground)
                                    alphaView?.animate()
                                            ?.alpha(viewScaleX)
                                            ?.setDuration(0)
                                            ?.start()
                                }

                                // Zero-duration property animations make the page follow the
                                // finger on every move event.
                                view.animate()
                                        .translationY(accumulativeTranslateY)
                                        .scaleX(viewScaleX)
                                        .setDuration(0)
                                        .start()


                            } else if (!articleActivityStarted) {


                                // Negative yVelocity is upward; only a fling faster than 3000 px/s
                                // can open the article.
                                if (vt.yVelocity < -3000) {

                                    // The upward travel must also reach at least heightPixels / 9,
                                    // which is 213 px on a 1920 px screen.
                                    if ((!isStartFromDownSwipe) and (abs(dy) >= metrics.heightPixels / 9)) {
                                        Log.d(TAG, "ontouch; action move open article")
                                        activity?.let {
                                            // The article opens only when the current slide has a
                                            // non-empty button URL.
                                            if (HypenetManager.buttonUrl(hypenetArticleViewPager.currentItem).isNotEmpty()) {
                                                // Fills in the shared analytics source labels before
                                                // the activity starts; source3 is the current
                                                // slide's self link, or "" when the article has no
                                                // slides or the slide has no link.
                                                FirebaseAnalyticsBundle.apply {
                                                    source1 = Source1Label.Post.label
                                                    source2 = Source2Label.HbnnStory.label
                                                    source3 = if (!HypenetManager.getTransformedArticle().slides.isNullOrEmpty()) {
                                                        HypenetManager.getTransformedArticle().slides!![hypenetArticleViewPager.currentItem].links?.self?.url
                                                                ?: ""
                                                    } else {
                                                        ""
                                                    }
                                                }


                                                val intent = Intent(it, ArticleActivity::class.java)
                                                val bundle = Bundle()
                                                bundle.putString("arg_article_url", HypenetManager.buttonUrl(hypenetArticleViewPager.currentItem))
                                                intent.putExtras(bundle)
                                                it.startActivity(intent)
                                                // Set so that further moves in this gesture, and the
                                                // tap check on ACTION_UP, leave the opened article
                                                // alone.
                                                articleActivityStarted = true
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            // A cancelled gesture puts the page back at rest and resumes the bar
                            // paused on ACTION_DOWN.
                            view.animate()
                                    .translationY(0F)
                                    .scaleX(1F)
                                    .setDuration(0)
                                    .start()
                            endGesture(vt)
                        }
                        else -> {
                            // Other actions are not consumed.
                            return false
                        }
                    }
                    return true
                }
            })
        }

        override fun onResume() {
            super.onResume()
//Subscribing eventbus
            if (disposable.size() == 0){
                disposable.addAll(HypenetEventAction.progressOvservable
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<HypenetEventAction.ProgressEvent>() {
                            override fun onNext(t: HypenetEventAction.ProgressEvent) {
                                // Every article fragment receives every event; only the one whose
                                // articlePosition matches acts on it.
                                if(t.slidePosition == articlePosition){
                                    when(t.action){
                                        HypenetEventAction.ProgressEvent.Action.startProgress -> startProgress()
                                        HypenetEventAction.ProgressEvent.Action.stopProgress -> stopProgress()
                                        HypenetEventAction.ProgressEvent.Action.pauseProgress -> pauseProgress()
                                        HypenetEventAction.ProgressEvent.Action.restartProgress -> restartProgress()
                                        else -> {}
                                    }
                                }
                            }

                            override fun onComplete() {

                            }

                            override fun onError(e: Throwable) {

                            }

                        })
                )
            }
            // Neighbouring article fragments can be resumed too, so progress only starts for the
            // article the host's outer pager is showing.
            activity?.let {
                if (it is HypenetActivity) {
                    val viewPager = it.findViewById<CustomViewPager>(R.id.customViewPager)
                    if (viewPager.currentItem == articlePosition) {
                        startProgress()
                    }
                }
            }
        }


        override fun onStop() {
            super.onStop()
            // clear() disposes the subscription but leaves the container usable, so onResume can
            // add a new one.
            disposable.clear()
            if (indicatorList.isNotEmpty()) {
                // Only the bar of the slide currently shown is reset.
                indicatorList[hypenetArticleViewPager.currentItem].reset()
            }
        }

        /**
         * Bar widths depend on screen width, so a configuration change re-reads the metrics,
         * rebuilds every bar and restarts progress if this article is the one shown.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
            super.onConfigurationChanged(newConfig)
            activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

            if (!indicatorList.isEmpty()){
                indicatorList[hypenetArticleViewPager.currentItem].reset()
            }
            hypenetIndicatorLayout.removeAllViews()
            indicatorList.clear()
            addIndicator()
            activity?.let {
                if (it is HypenetActivity) {
                    val viewPager = it.findViewById<CustomViewPager>(R.id.customViewPager)
                    if (viewPager.currentItem == articlePosition) {
                        startProgress()
                    }
                }
            }
        }

        /**
         * Builds one bar per slide and splits the usable width evenly between them. With a 1080 px
         * screen, 20 px side margins and 5 slides, each bar is (1080 - 40) / 5 = 208 px wide.
         */
        fun addIndicator() {
            activity?.let { activity ->

                for (i in 0 until article.slides.size) {

                    val holder = LayoutInflater.from(activity).inflate(R.layout.hypenet_slides_indicator, null)
                    val progressBar: InstagramProgressBar = holder.findViewById<InstagramProgressBar>(R.id.progress)
                    // With the as? cast, a bar whose params are not LinearLayout params keeps its
                    // inflated width.
                    val layoutParams = progressBar.layoutParams as? LinearLayout.LayoutParams
                    layoutParams?.let {
                        // The hard cast expects the indicator row's layoutParams to be
                        // RelativeLayout params, and throws otherwise.
                        val usebleScreenSize = (metrics.widthPixels - (hypenetIndicatorLayout.layoutParams as RelativeLayout.LayoutParams).leftMargin * 2)
                        layoutParams.width = (usebleScreenSize / article.slides.size)
                    }



                    // A bar gets a completion callback only if it has none yet.
                    if (progressBar.getCallback() == null) {
                        progressBar.setCallback(object : InstagramProgressBar.Callback {
                            // When a bar runs out on the last slide, the next article is
                            // requested. On any other slide the pager advances and the new slide's
                            // bar starts.
                            override fun onAnimationEnd() {

                                hypenetArticleViewPager?.let { viewPager ->
                                    if (viewPager.currentItem == article.slides.size - 1) {
                                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)

                                    } else if (viewPager.currentItem != article.slides.size - 1) {
                                        nextSlide()
                                        startTimerForPosition(viewPager.currentItem)
                                    }

                                }
                            }

                        })
                    }
                    indicatorList.add(progressBar)
                    hypenetIndicatorLayout.addView(holder)
                }
            }
        }


        /**
         * Starts the shown slide's bar and puts the other bars in a consistent state.
         */
        fun startProgress() {

            freshStartTimerForPosition(hypenetArticleViewPager.currentItem)
        }

        /**
         * Empties the shown slide's bar. Off the first slide it also fills every earlier bar and
         * empties every later one; on slide 0 only bar 0 is touched.
         */
        private fun stopProgress(){
            if (!indicatorList.isEmpty()){
                indicatorList[hypenetArticleViewPager.currentItem].reset()
                if (hypenetArticleViewPager.currentItem != 0) {
                    for (i in hypenetArticleViewPager.currentItem - 1 downTo 0) {
                        indicatorList[i].setToMax()
                    }
                    for (i in hypenetArticleViewPager.currentItem + 1 until indicatorList.size) {
                        indicatorList[i].reset()
                    }
                }
            }
        }

        private fun restartProgress(){
            if (indicatorList.isNotEmpty()) {
                // Uses currentSlide, which the restored slide, nextSlide and previousSlide set,
                // not the pager's own position.
                indicatorList[currentSlide]?.apply {
                    // reset before start makes the bar run again from zero instead of resuming.
                    this.reset()
                    this.start()
                }
            }
        }

        /**
         * Pauses the bar at currentSlide, which can differ from the pager's item if the pager
         * moved by other means.
         */
        fun pauseProgress() {
            if (indicatorList.isNotEmpty()) {
                indicatorList[currentSlide]?.apply {
                    this.pause()
                }
            }
        }

        /**
         * Example with slide 2 of 5: bar 2 starts, bars 1 and 0 are filled and bars 3 and 4 are
         * emptied. On slide 0 only bar 0 starts and the rest keep their state.
         */
        private fun freshStartTimerForPosition(currentItem: Int) {
            if (indicatorList.isEmpty()) return
            startTimerForPosition(currentItem)
            if (currentItem != 0) {
                for (i in currentItem - 1 downTo 0) {
                    indicatorList[i].setToMax()
                }
                for (i in currentItem + 1 until indicatorList.size) {
                    indicatorList[i].reset()
                }
            }
        }

        /**
         * Positions at or beyond the number of bars are ignored.
         */
        fun startTimerForPosition(currentItem: Int) {
            if (indicatorList.isEmpty()) return
            if (currentItem < indicatorList.size) {
                indicatorList[currentItem].start()
            }
        }

        /**
         * Moves the pager forward one slide, saves the new position for this article in
         * HypenetManager and keeps currentSlide in step; callers check that a next slide exists.
         */
        fun nextSlide() {
            hypenetArticleViewPager?.apply {
               currentItem += 1
            HypenetManager.put(articlePosition,hypenetArticleViewPager.currentItem)
            currentSlide = currentItem
            }
        }

        /**
         * Mirror of nextSlide; callers check that the pager is past slide 0.
         */
        fun previousSlide() {
            hypenetArticleViewPager?.apply {
                currentItem -= 1
                HypenetManager.put(articlePosition,hypenetArticleViewPager.currentItem)
                currentSlide = currentItem
            }
        }


        /**
         * Builds one view per slide, with the layout chosen by getLayoutByContent and the content
         * filled by ViewPagerItemView.
         */
        inner class ViewPagerAdapter : PagerAdapter() {

            override fun instantiateItem(container: ViewGroup, position: Int): Any {

                val transformedSlide = article.slides[position]
                val layoutInflater = LayoutInflater.from(container.context)

                val layout = getLayoutByContent(transformedSlide)

                val contentView = layoutInflater.inflate(layout, container, false)
                val slideView = ViewPagerItemView(contentView).setSlide(article.slides[position])
                // The filled slide view is itself returned as the key object, which is what
                // isViewFromObject compares against.
                container.addView(slideView, 0)
                return slideView
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view == obj
            }


            override fun getCount(): Int {
                return article.slides.size
            }

            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                val view = `object` as View
                container.removeView(view)
            }

            /**
             * POSITION_NONE makes the pager rebuild every page whenever the adapter reports a data
             * change.
             */
            override fun getItemPosition(`object`: Any): Int {
                return POSITION_NONE
            }
        }

        /**
         * Only tablet slides with media choose a layout by template. Phones, media-less slides,
         * null slides and unknown templates all get the mobile layout, so a phone slide using
         * "image_template_text_left" still uses item_hypenet_layout_mobile.
         */
        fun getLayoutByContent(transformedHypenetSlide: TransformedHypenetSlide?):Int{

        var returnLayout:Int = 0

        if (transformedHypenetSlide != null && isTablet &&(transformedHypenetSlide.slide.media != null)) {
            when (transformedHypenetSlide.slide.template) {
                "text_template" -> {
                    returnLayout = R.layout.item_hypenet_layout_mobile
                }
                "image_template_text_left" -> {
                    returnLayout = R.layout.item_hypenet_layout_text_left
                }
                "image_template_text_right" -> {
                    returnLayout = R.layout.item_hypenet_layout_text_right
                }
                else -> {
                    returnLayout = R.layout.item_hypenet_layout_mobile
                }
            }

        } else {
            returnLayout = R.layout.item_hypenet_layout_mobile
        }
            return returnLayout
    }





    /**
     * Wraps one inflated slide layout and looks up the children that setSlide fills.
     */
    inner class ViewPagerItemView(val view: View) {
        val textLayout = view.findViewById<ConstraintLayout>(R.id.textLayout)
        val contentImage = view.findViewById<ImageView>(R.id.hypenetArticleContentImage)
        val hypenetReadFullArticle = view.findViewById<TextView>(R.id.hypenetReadFullArticle)
        val credential = view.findViewById<TextView>(R.id.credential)
        val backgroundImage = view.findViewById<ImageView>(R.id.backgroundImage)

        /**
         * Fills the content image, description, button, background image and credit for one slide,
         * and returns the same wrapped view for the adapter to add.
         */
        fun setSlide(transformedHypenetSlide: TransformedHypenetSlide): View {

            transformedHypenetSlide.slide.media?.apply {

                // The content image stays as the layout left it unless the large size has a
                // non-empty source URL.
                if (this.mediumDetail.sizes.largeSize?.sourceUrl.isNullOrEmpty()) {
                } else {
                    contentImage.visibility = View.VISIBLE

                    // Loads the large image with a 30% size thumbnail first, caching both source
                    // and transformed data on disk.
                    glideManager
                        .asDrawable()
                        .load((transformedHypenetSlide.slide.media?.mediumDetail?.sizes?.largeSize?.sourceUrl) ?: "")
                        .thumbnail(0.3f)
                        .apply(
                            RequestOptions()
                                .diskCacheStrategy(DiskCacheStrategy.ALL))

                            .into(contentImage)
                }

            }
            // A description is added only when it is non-empty and the font size is exactly
            // "normal" or "large"; any other value adds no text view.
            if (transformedHypenetSlide.slide.description.isNotEmpty()) {
                transformedHypenetSlide.slide.fontSize?.let {
                    if(it.isNotEmpty()){
                        when (it) {
                            "normal" -> {
                                // The fragment's layoutInflater inflates the text view with no
                                // parent; setDescription then adds it to textLayout.
                                val hypenetNormalTextView: TextView = if(isTablet){
                                    layoutInflater.inflate(R.layout.hypenet_article_description_normal_tablet, null) as TextView
                                } else{
                                    layoutInflater.inflate(R.layout.hypenet_article_description_normal_mobile, null) as TextView
                                }

                                setDescription(hypenetNormalTextView, transformedHypenetSlide, textLayout)
                                // Auto-sizing applies only when the slide has a large image, so
                                // the text can shrink to share the space with it.
                                if (transformedHypenetSlide.slide.media?.mediumDetail?.sizes?.largeSize != null){
                                    reduceTextSize(hypenetNormalTextView, it)
                                }
                            }
                            "large" -> {
                                val hypenetLargeTextView :TextView = if(isTablet){
                                    layoutInflater.inflate(R.layout.hypenet_article_description_large_tablet, null) as TextView
                                } else{
                                    layoutInflater.inflate(R.layout.hypenet_article_description_large_mobile, null) as TextView
                                }
                                //get viewpager child and put description on the textView
                                setDescription(hypenetLargeTextView, transformedHypenetSlide ,textLayout)
                                if(transformedHypenetSlide.slide.media?.mediumDetail?.sizes?.largeSize != null){
                                    reduceTextSize(hypenetLargeTextView, it)
                                }
                            }
                        }
                    }
                }
            }

            if (transformedHypenetSlide.slide.buttonConfig != null) {
                transformedHypenetSlide.slide.buttonConfig?.apply {
                    if (isTablet){
                        // On tablets the button text size is set in pixels from the
                        // general_layout_margin dimension.
                        hypenetReadFullArticle.setTextSize(TypedValue.COMPLEX_UNIT_PX, hypenetReadFullArticle.resources.getDimension(R.dimen.general_layout_margin))
                    }


                    hypenetReadFullArticle.text = this.text
                    hypenetReadFullArticle.visibility = View.VISIBLE
                    // A button tap logs a "ux" event, sets the analytics source labels from the
                    // slide's self link and opens ArticleActivity with the button's own URL.
                    hypenetReadFullArticle.setOnClickListener {
                        activity?.let { it ->

                            val bundle = Bundle()
                            bundle.putString("event_action", "tap")
                            bundle.putString("event_label", "read_full_article")
                            bundle.putString("event_source", "hbnn")

                            firebaseAnalytics.logEvent("ux", bundle)

                            FirebaseAnalyticsBundle.apply {
                                source1 = Source1Label.Post.label
                                source2 = Source2Label.HbnnStory.label
                                source3 = transformedHypenetSlide?.links?.self?.url
                                        ?: ""
                            }


                            val intent = Intent(it, ArticleActivity::class.java)
                            val extras = Bundle()
                            extras.putString("arg_article_url", this.url)
                            intent.putExtras(extras)
                            it.startActivity(intent)

                        }

                    }
                }
            }

            if (transformedHypenetSlide.slide.backgroundImage != null) {

                transformedHypenetSlide.slide.backgroundImage?.apply {
                    if (this.mediumDetail?.sizes != null) {
                        backgroundImage.visibility = View.VISIBLE

                        // Looks up a bitmap in HypenetManager's memory cache, keyed by the large
                        // image URL or by "first_position" when that URL is missing.
                        val cachedBitmap = HypenetManager.memCache.get((mediumDetail?.sizes?.largeSize?.sourceUrl ?: "first_position"))
                        if (cachedBitmap != null) {

                            // A cached bitmap is set directly and skips Glide entirely.
                            backgroundImage!!.setImageBitmap(cachedBitmap)


                        } else {
                            //just load the current image when it is not cached
                            glideManager
                                    .asDrawable()
                                    .load((mediumDetail?.sizes?.largeSize?.sourceUrl
                                            ?: ""))
                                    .thumbnail(0.3f)
                                    .apply(RequestOptions()
                                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                                    .into(backgroundImage)

                        }
                    }
                    // The credit comes from the background image and shows only when the slide has
                    // a background image and the credit is non-empty.
                    if (!credit.isNullOrEmpty()) {
                        credential.visibility = View.VISIBLE
                        if (isTablet){
                            credential.setTextSize(TypedValue.COMPLEX_UNIT_PX, this@HypenetArticleFragment.resources.getDimension(R.dimen.indicator_size))
                        }
                        credential.text = this.credit
                    }
                }
            }

            return view
        }

        /**
         * Parses a timestamp with a numeric zone offset. Unparseable text gives "". Times at least
         * 86400 seconds old give a medium date, in the region's locale for the French locales and
         * in English otherwise. Newer times give a short relative label.
         */
        fun getFormattedTime(postUpdatedTimeString: String): String {
            val prettyTime = PrettyTime()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
            var date: Date
            try {
                // A parse that returns null falls back to now, which yields a "Just now" style
                // label.
                date = sdf.parse(postUpdatedTimeString) ?: Date()
            } catch (e: ParseException) {
                return ""
            }

            val dif: Long = 86400
            val period = (Date().time - date.time) / 1000
            if (period >= dif) {

                val formattedDate = when (selectedRegion.locale) {
                    Locale.FRANCE, Locale.FRENCH, Locale.CANADA_FRENCH -> DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale).format(date)
                    else -> DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(date)
                }

                return formattedDate
            } else {
                // PrettyTime gives past times a negative quantity; negating it prints a positive
                // count, so five minutes ago becomes "5 m".
                val duration = prettyTime.approximateDuration(date)
                return when {
                    duration.unit is JustNow -> String.format("Just now")
                    duration.unit is Second -> String.format("%d s", -duration.quantity)
                    duration.unit is Minute -> String.format("%d m", -duration.quantity)
                    else -> String.format("%d Hrs", -duration.quantity)
                }

            }
        }

        /**
         * Appends the formatted date on its own line after the description, then styles only the
         * date part. For "Hello" and a date "5 m", fullMessage is "Hello\n5 m" and the spans cover
         * indexes 6 to 9.
         */
        private fun setDescription(textView: TextView, transformedSlide: TransformedHypenetSlide, parent: ViewGroup) {
            val date: String = if (transformedSlide.date.isNotEmpty()) {
                getFormattedTime(transformedSlide.date)
            } else {
                ""
            }

            val fullMessage = (transformedSlide.slide.description ?: "") + "\n" + date
            val spannableStringBuilder = SpannableString(fullMessage)
            // 14 or 12 with dip = true means density-independent pixels. When the date is empty,
            // every span covers an empty range at the end.
            spannableStringBuilder.setSpan(AbsoluteSizeSpan((if(isTablet) 14 else 12), true), fullMessage.length - date.length, fullMessage.length, 0)
            activity?.apply {
                // The grey colour is applied only while the fragment is attached to an activity.
                spannableStringBuilder.setSpan(ForegroundColorSpan(ContextCompat.getColor(this, R.color.zensatix_lighter_grey)), fullMessage.length - date.length, fullMessage.length, 0)
            }
            spannableStringBuilder.setSpan(CustomLineHeightSpan(), fullMessage.length - date.length, fullMessage.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            textView.text = spannableStringBuilder
            parent.addView(textView)

        }

        /**
         * Turns on uniform auto-size from the tablet minimum dimension up to a maximum chosen by
         * font size and device. The step is 2, and unit 0 is TypedValue.COMPLEX_UNIT_PX, so all
         * values are pixels.
         */
        private fun reduceTextSize(textView: TextView, it: String) {
            val minTextSizeScreen: Int = textView.resources.getDimensionPixelSize(R.dimen.hypenet_min_size_tablet)
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                    textView,
                    minTextSizeScreen,
                    (if (it == "normal") {
                        if(isTablet){
                            textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_normal)
                        }
                        else {textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
                        }
                    } else if (it == "large") {
                        if(isTablet){
                            textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_large)
                        }
                        else {
                            textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_large)
                        }
                    } else { //just return the minimal
                        textView.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
                    }),
                    2,
                    0
            )
        }


        // raises the ascent of the spanned lines to add space above the date
        inner class CustomLineHeightSpan : LineHeightSpan {

            override fun chooseHeight(text: CharSequence?, start: Int, end: Int, spanstartv: Int, lineHeight: Int, fm: Paint.FontMetricsInt?) {
                fm?.let {
                    // A fixed 40 px regardless of screen density; ascent is negative, so
                    // subtracting makes the line taller.
                    val height = 40
                    it.ascent -= height
                }
            }
        }
    }

    companion object {

        /**
         * The bundle is expected to carry "arg_hypenet_article" and "arg_article_position", which
         * onViewCreated reads.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle): HypenetArticleFragment = HypenetArticleFragment().apply { arguments = bundle }

    }
}
