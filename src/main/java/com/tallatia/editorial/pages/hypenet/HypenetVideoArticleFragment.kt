/*
 * Shows one video article as a page in a sequence of articles, and drives its playback and
 * progress bar from events broadcast by HypenetEventAction. The article arrives as JSON in the
 * arguments set by newInstance. onViewCreated decodes it and loads the cover's large-size source
 * URL into the VideoView. Once the player is prepared, it adds a progress indicator timed to the
 * video. A tap on the right or left half of the screen posts a next or previous article event, and
 * holding a finger down pauses both the video and the bar. From the first onResume until
 * onDestroyView, the fragment listens for progress events tagged with its own articlePosition.
 */
package com.tallatia.editorial.pages.hypenet

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.quarelix.android.zensatix.regions.RegionOption
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.tallatia.editorial.HypenetEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import android.widget.VideoView
import com.zensatix.sdk.api.model.hbeditorial.largeSize
import com.zensatix.sdk.api.model.hbeditorial.sourceUrl

class HypenetVideoArticleFragment : Fragment() {
    private val View.videoView: VideoView get() = findViewById(R.id.videoView)
    lateinit var hypenetArticleString: String
    lateinit var glideManager: RequestManager
    var TAG: String = HypenetVideoArticleFragment::class.java.simpleName

    /**
     * Video length in milliseconds, set when the player is prepared; addIndicator only logs it.
     */
    var videoTotalTime: Long = 0
    lateinit var article: HypenetArticle
    lateinit var selectedRegion: RegionOption

    /**
     * Index into indicatorList used by pause and resume; nothing in this class moves it off 0.
     */
    var currentSlide = 0

    var videoCurrentPosition: Int = 0
    var indicatorList: MutableList<InstagramProgressBar> = mutableListOf()

    var disposable: CompositeDisposable = CompositeDisposable()
    /**
     * Set only by startTimerForPosition; cleared by stop, pause and onStop so the next
     * startProgress is not ignored.
     */
    var isProgressStarted = false
    /**
     * Half the screen width in pixels, the line that splits taps into next (right) and previous
     * (left); a 1080 px wide screen gives 540.
     */
    var middleX: Int = 0
    var pressTime: Long = 0
    var isTablet = false
    var articlePosition = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideManager = Glide.with(context)
        // CHECK TABLET
        isTablet = HBUtil.isTablet(context)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.hypenet_video_fragment, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val displayMetrics = this.resources.displayMetrics
        middleX = displayMetrics.widthPixels / 2

        // With no arguments, nothing is decoded and no touch or click handlers are installed.
        arguments?.let {
            // Holds the x of the latest touch event, because the click listener receives no
            // coordinates and needs it to pick a side.
            var ax: Float = 0f
            Log.d(TAG, "setup video")
            hypenetArticleString = it.getNonNullString("arg_hypenet_article")
            articlePosition = it.getInt("arg_article_position")
            article = Gson().fromJson(hypenetArticleString, HypenetArticle::class.java)

            // An empty string stands for a missing large size or URL and skips video setup
            // entirely.
            val videoUrl = article.embedPayload.coverImage.mediumDetail.sizes.largeSize?.sourceUrl.orEmpty()

            if (videoUrl.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // AUDIOFOCUS_NONE lets the VideoView play without requesting audio focus.
                    requireView().videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
                }
                requireView().videoView.setVideoURI(Uri.parse(videoUrl))
                requireView().videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
                    override fun onPrepared(mp: MediaPlayer?) {
                        videoTotalTime = requireView().videoView.duration.toLong()

                        // onPrepared fires again each time stopProgress reloads the URI, and this
                        // child-count check keeps a second bar from being added.
                        if (requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).childCount == 0) {
                            addIndicator()
                        }
                    }
                })
            }

            view.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    ax = event.x
                    when (event.action) {
                        // Returning false for DOWN lets the view's own handling see it, so a click
                        // can still follow.
                        MotionEvent.ACTION_DOWN -> {
                            pressTime = System.currentTimeMillis()
                            if (indicatorList.isNotEmpty()) {
                                indicatorList.get(0).pause()
                                requireView().videoView.pause()
                            }
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            val now = System.currentTimeMillis();
                            if (indicatorList.isNotEmpty()) {
                                indicatorList.get(0).start()
                                requireView().videoView.start()
                            }
                            // A press over 500 ms returns true, which consumes the UP so no click
                            // fires and the press only pauses and resumes. A shorter tap returns
                            // false and reaches the click listener.
                            return now - pressTime > 500
                        }
                    }
                    return false
                }

            });

            view.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // A tap exactly on middleX matches neither branch and posts nothing.
                    if (ax > middleX) {
                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.nextArticle)
                    }
                    if (ax < middleX) {
                        HypenetEventAction.setHypenetEvent(HypenetEventAction.Event.previousArticle)
                    }
                }

            })
        }
    }

    override fun onResume() {
        super.onResume()

        // onPause does not dispose the subscription, so this size check stops repeated resumes
        // from subscribing twice.
        if (disposable.size() == 0) {
            disposable.addAll(HypenetEventAction.progressOvservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<HypenetEventAction.ProgressEvent>() {
                        override fun onNext(maEvent: HypenetEventAction.ProgressEvent) {
                            // Events reach every page; only those whose slidePosition equals this
                            // fragment's articlePosition act here.
                            if (maEvent.slidePosition == articlePosition) {
                                when (maEvent.action) {
                                    HypenetEventAction.ProgressEvent.Action.startProgress -> {
                                        Log.d(TAG, "onnext start progress, articlePosition= $articlePosition")
                                        startProgress()
                                    }
                                    HypenetEventAction.ProgressEvent.Action.stopProgress -> {
                                        stopProgress()
                                    }
                                    HypenetEventAction.ProgressEvent.Action.pauseProgress -> pauseProgress()
                                    HypenetEventAction.ProgressEvent.Action.resumeProgress -> resumeProgress()
                                    HypenetEventAction.ProgressEvent.Action.prepareProgress -> prepareProgress()
                                    else -> {}
                                }
                            }
                        }

                        // After an error or completion the observer is finished but still counted
                        // in disposable, so no events arrive until onDestroyView clears it and a
                        // later onResume subscribes again.
                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }

                    }))
        }
    }


    override fun onPause() {
        super.onPause()
        requireView().videoView.pause()
        videoCurrentPosition = requireView().videoView.currentPosition
    }

    override fun onStop() {
        super.onStop()
        // A startProgress after returning to the page therefore restarts the bar instead of being
        // skipped.
        isProgressStarted = false
    }

    override fun onDestroyView() {
        // clear disposes the observer but keeps the container usable, so the next onResume finds
        // size 0 and subscribes anew.
        disposable.clear()
        super.onDestroyView()
    }

    fun addIndicator() {
        // Does nothing if the fragment is not attached to an activity.
        activity?.let { activity ->
            val displayMetrics = DisplayMetrics()
            val win = activity.windowManager
            val indicator: InstagramProgressBar
            val params: LinearLayout.LayoutParams?
            win.defaultDisplay.getMetrics(displayMetrics)
            val width = displayMetrics.widthPixels

            val view = LayoutInflater.from(activity).inflate(R.layout.hypenet_slides_indicator, null)
            indicator = view.findViewById(R.id.progress)

            params = indicator.getLayoutParams() as? LinearLayout.LayoutParams

            if (params != null) {
                // Each bar gets an equal share of the inner width, which is the screen width minus
                // twice the layout's left margin, divided by the slide count. For example, 1080
                // px, a 16 px margin and 2 slides give 524 px. The cast requires the indicator
                // layout's parent to be a RelativeLayout.
                params.width = (width - (requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout).layoutParams as RelativeLayout.LayoutParams).leftMargin * 2) / (article.slides.size)
            }
            if (indicator.callback == null) {
                indicator.callback = object : InstagramProgressBar.Callback {
                    override fun onAnimationEnd() {
                    }
                }
            }
            Log.d(TAG, "video time addIndicator= $videoTotalTime")
            // Timing the bar to the video's duration in milliseconds lets bar and playback finish
            // together when started at once.
            indicator.setAnimationDuration(requireView().videoView.duration)

            indicatorList.add(indicator)

            requireView().findViewById<LinearLayout>(R.id.hypenetIndicatorLayout)?.addView(view)
        }
    }

    fun startProgress() {
        if (isProgressStarted) {
            return
        }
        freshStartTimerForPosition(0) //Start first slide
        // The video starts even when no indicator exists yet; in that case isProgressStarted stays
        // false, and a later start event runs this again.
        requireView().videoView?.let {
            it.start()
        }
    }


    private fun stopProgress() {
        if (indicatorList.isNotEmpty()) {
            isProgressStarted = false
            indicatorList.get(0).reset()
            requireView().videoView?.let {
                it.stopPlayback()
                // Reloading the same URI after stopPlayback readies the video to play from the
                // start and triggers onPrepared again.
                it.setVideoURI(Uri.parse(article.embedPayload.coverImage.mediumDetail.sizes.largeSize?.sourceUrl.orEmpty()))
            }
        }
    }

    private fun pauseProgress() {
        if (indicatorList.isNotEmpty()) {
            indicatorList.get(currentSlide).pause()
            // Because resumeProgress restarts the bar without setting the flag back, a start event
            // after pause and resume calls start on the bar again.
            isProgressStarted = false
            requireView().videoView?.let {
                it.pause()
            }
        }
    }

    private fun resumeProgress() {
        if (indicatorList.isNotEmpty()) {
            indicatorList.get(currentSlide).start()

            requireView().videoView?.let {
                it.start()
            }
        }
    }

    private fun prepareProgress() {
        if (indicatorList.size != 0) {
            // Only the bar is reset; the video is left as it is.
            indicatorList.get(0).reset()
        }
    }


    private fun freshStartTimerForPosition(index: Int) {
        Log.d(TAG, "is indicator list empty= ${indicatorList.isEmpty()}")
        // Before the video is prepared there are no indicators, so nothing starts.
        if (indicatorList.isEmpty()) {
            return
        }

        startTimerForPosition(index)
    }


    private fun startTimerForPosition(index: Int) {
        // Indexes past the end of the list are ignored rather than throwing.
        if (indicatorList.isNotEmpty() && index < indicatorList.size) {
            indicatorList.get(index).start()
            isProgressStarted = true
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle) = HypenetVideoArticleFragment().apply {
            arguments = bundle
        }
    }
}
