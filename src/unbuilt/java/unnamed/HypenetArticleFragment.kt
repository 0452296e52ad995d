/*
 * Shows one article as a pager of slides, with a row of progress bars above it, one bar per slide.
 * onCreateView builds the binding, and then onViewCreated parses the article JSON from the
 * arguments, attaches SlideAdapter and builds the bars. The progressBars list is indexed by slide
 * position, so bar i belongs to page i. When a bar completes, its callback moves to the next slide
 * or posts nextArticle on ArticleNavigationBus. Bus events are handled only when they carry this
 * fragment's articlePosition. HypenetArticleCache.idIndexMap stores the last slide shown for each
 * articlePosition so that a recreated fragment opens at that slide.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LineHeightSpan
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.AutoSizeableTextView
import androidx.viewpager.widget.PagerAdapter

import com.quarelix.android.common.views.CustomViewPager
import com.quarelix.android.common.views.TapOnlyViewPager
import com.quarelix.android.common.views.hypenet.InstagramProgressBar
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.tallatia.editorial.ArticleNavigationBus
import com.tallatia.editorial.HypenetActivity
import com.hypebae.editorial.R

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

class HypenetArticleFragment : ZensatixFragment() {
	lateinit var selectedRegion: ContentRegion
	lateinit var glideManager: RequestManager
	lateinit var hypenetArticleString: String
	lateinit var binding: FragmentHypenetBinding

	var lastTouchX = 0f
	var lastTouchY = 0f
	var touchDownY = 0f
	var isTablet = false
	var swipeDistance = 0f
	var isPaused = false
	var longPressed = false
	var isFinished = false
	var indicatorWidth = 0
	var articlePosition = 0
	var currentSlideIndex = 0
	var startTime = 0L
	var scale = 0f
	val minSwipeDistance = 50


	/**
	 * Filled only by addProgressBars and emptied on configuration change, so its size equals the
	 * slide count once built.
	 */
	val progressBars = arrayListOf<InstagramProgressBar>()

	private val compositeDisposable = CompositeDisposable()
	/**
	 * Refreshed in onViewCreated and onConfigurationChanged; addProgressBars reads its widthPixels
	 * to size each bar.
	 */
	private val displayMetrics = DisplayMetrics()

	private lateinit var article: TransformedArticle
	lateinit var adapter: SlideAdapter


	override fun onAttach(context: Context) {
		super.onAttach(context)
		firebaseAnalytics = FirebaseAnalytics.getInstance(context)
		glideManager = Glide.with(context)
		isTablet = HBUtil.isTablet(context)
		selectedRegion = ContentRegion.withKey(userConfigHelper.contentRegion)
	}

	/**
	 * The bars are rebuilt here because their widths depend on the screen width. The current bar
	 * is reset before the list is cleared.
	 */
	override fun onConfigurationChanged(newConfig: Configuration) {
		super.onConfigurationChanged(newConfig)
		activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
		if (progressBars.isNotEmpty())
			progressBars[binding.hypenetArticleViewPager.currentItem].resetProgress()

		binding.hypenetIndicatorLayout.removeAllViews()
		progressBars.clear()

		addProgressBars()

		// The restart only happens when the host activity's pager is showing this article, so
		// off-screen articles stay idle after rotation.
		val activity = activity ?: return
		if (activity is HypenetActivity) {
			val hypenetPager = activity.binding.hypenetViewPager as CustomViewPager
			if (hypenetPager.currentItem == articlePosition) {
				advanceProgress()
			}
		}


	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val view = inflater.inflate(R.layout.hypenet_article_fragment, container, false)

		// missingId follows the lookups so the exception names the view that was absent; for
		// example, if the pager is found but the indicator layout is not, the message names
		// hypenetIndicatorLayout.
		var missingId = R.id.hypenetArticleViewPager
		val hypenetArticleViewPager = ViewBindingUtils.findChildViewById(view, R.id.hypenetArticleViewPager) as TapOnlyViewPager?
		if (hypenetArticleViewPager != null) {
			missingId = R.id.hypenetIndicatorLayout
			val hypenetIndicatorLayout = ViewBindingUtils.findChildViewById(view, R.id.hypenetIndicatorLayout) as LinearLayout?
			if (hypenetIndicatorLayout != null) {
				// The inflated root must be a RelativeLayout, or this cast throws.
				binding = FragmentHypenetBinding(view as RelativeLayout, hypenetArticleViewPager, hypenetIndicatorLayout)
				return binding.root
			}
		}
		val resourceName = view.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")

	}

	override fun onResume() {
		super.onResume()
		// Subscribes only while the set is empty, so repeated resumes do not stack duplicate
		// observers.
		if (compositeDisposable.size() == 0) {
			compositeDisposable.addAll(ArticleNavigationBus.events
				.subscribeOn(Schedulers.c)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeWith(object : DisposableObserver<Any>() {
					override fun onNext(t: Any) {
						// Any event that is not an ArticleNavigationBus.Event makes this cast
						// throw.
						t as ArticleNavigationBus.Event
						if (t.position == articlePosition) {
							when (t.direction) {
								ArticleNavigationBus.ArticleNavigationDirection.nextArticle -> {
									if (progressBars.isNotEmpty()) {
										// Restarts the bar at the stored slide index from the
										// beginning.
										progressBars[currentSlideIndex].resetProgress()
										progressBars[currentSlideIndex].startProgress()
									}
								}

								ArticleNavigationBus.ArticleNavigationDirection.nextSlide -> {
									advanceProgress()
								}

								ArticleNavigationBus.ArticleNavigationDirection.prevArticle -> {
									if (progressBars.isNotEmpty()) {
										progressBars[binding.hypenetArticleViewPager.currentItem].resetProgress()
										// On slide 0 neither loop runs, so only the current bar is
										// reset.
										if (binding.hypenetArticleViewPager.currentItem != 0) {
											for (index in binding.hypenetArticleViewPager.currentItem - 1 downTo 0) {
												progressBars[index].completeProgress()
											}
											for (index in binding.hypenetArticleViewPager.currentItem + 1 until progressBars.size) {
												progressBars[index].resetProgress()
											}
										}
									}
								}


								ArticleNavigationBus.ArticleNavigationDirection.resume -> {
									startCurrentBar()
								}

								else -> {
								}
							}

						}

					}

					override fun onComplete() {

					}

					// Errors are ignored here; the stream stops delivering after an error, so
					// navigation events stop reaching this fragment.
					override fun onError(e: Throwable) {

					}

				}))
		}

		val activity = activity ?: return
		if (activity is HypenetActivity) {
			val hypenetPager = activity.binding.hypenetViewPager as CustomViewPager
			// Starts progress only if the host pager is on this article, so neighbouring pages
			// that are resumed but hidden stay still.
			if (hypenetPager.currentItem == articlePosition) {
				advanceProgress()
			}
		}

	}

	override fun onStop() {
		super.onStop()
		compositeDisposable.e()
		progressBars[binding.hypenetArticleViewPager.currentItem].resetProgress()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
		arguments?.apply {
			// "arg_hypenet_article" must be present as a string; the position falls back to
			// Bundle.getInt's default of 0 when it is absent.
			hypenetArticleString = BundleUtils.requireString(this, "arg_hypenet_article")
			articlePosition = getInt("arg_article_position")
			val gson = Gson()
			article = gson.fromJson(hypenetArticleString, TransformedArticle::class.java)

			// The adapter and the bars are created only if not already present, which keeps bars
			// from being added twice.
			if (binding.hypenetArticleViewPager.adapter == null) {
				adapter = SlideAdapter()
				binding.hypenetArticleViewPager.adapter = adapter
			}

			if (binding.hypenetIndicatorLayout.childCount == 0) {
				activity?.let {
					indicatorWidth = it.resources.displayMetrics.widthPixels / 2

					addProgressBars()
				}
			}
			// Restores the saved slide, and the !! throws if the map is null; for example, an
			// entry 3→2 with articlePosition 3 opens slide 2 and sets currentSlideIndex to 2.
			HypenetArticleCache.idIndexMap!!.get(articlePosition)?.apply {
				binding.hypenetArticleViewPager.setCurrentItem(this)
				currentSlideIndex = this
			}
		}


		view.setOnTouchListener(StoryTouchListener(this, view))


	}

	/**
	 * Moves the pager forward one page, then records the page the pager actually reports in the
	 * cache and in currentSlideIndex, so a restored fragment resumes there.
	 */
	fun nextSlide() {
		val currentPosition = binding.hypenetArticleViewPager.currentItem
		binding.hypenetArticleViewPager.currentItem = currentPosition + 1
		HypenetArticleCache.idIndexMap!!.put(
			articlePosition,
			binding.hypenetArticleViewPager.currentItem
		)
		currentSlideIndex = binding.hypenetArticleViewPager.currentItem
	}


	fun getArticle(): TransformedArticle {
		return article
	}


	/**
	 * Resumes the bar at currentSlideIndex instead of restarting it, unlike advanceProgress, which
	 * reads the pager position.
	 */
	fun startCurrentBar() {
		if (progressBars.isNotEmpty())
			progressBars[currentSlideIndex].resumeProgress()
	}

	/**
	 * Starts the bar of the shown page, fills all earlier bars and resets later ones. For example,
	 * with 5 slides on page 2, bar 2 starts, bars 1 and 0 complete, and bars 3 and 4 reset. On
	 * page 0 the loops are skipped.
	 */
	fun advanceProgress() {
		val currentSlideIndex = binding.hypenetArticleViewPager.currentItem
		if (progressBars.isNotEmpty()) {
			startBarAt(currentSlideIndex)
			if (currentSlideIndex != 0) {
				for (index in currentSlideIndex - 1 downTo 0) {
					progressBars[index].completeProgress()
				}
				for (index in currentSlideIndex + 1 until progressBars.size) {
					progressBars[index].resetProgress()
				}
			}
		}
	}

	/**
	 * Indexes at or past the end are ignored, so a call for a page beyond the bars does nothing.
	 */
	fun startBarAt(index: Int) {
		if (progressBars.isNotEmpty()) {
			if (index < progressBars.size) {
				progressBars[index].startProgress()
			}
		}
	}

	/**
	 * Does nothing when the fragment is not attached to an activity. With zero slides the loop
	 * never runs, so the width division is never reached.
	 */
	fun addProgressBars() {
		val context = activity
		context?.let {
			val count = getArticle().slides.size
			for (i in 0 until count) {
				val view = LayoutInflater.from(it).inflate(R.layout.hypenet_slides_indicator, null)
				view.findViewById<InstagramProgressBar>(R.id.progress).apply {

					// The cast yields null if the bar's parent in the indicator layout is not a
					// LinearLayout, and the width is then left as inflated.
					val params = layoutParams as? LinearLayout.LayoutParams
					// Splits the screen width, less the indicator's left margin on both sides,
					// evenly across the slides; for example, (1080 − 2×24) / 4 slides = 258 px per
					// bar.
					params?.width = (displayMetrics.widthPixels - (binding.hypenetIndicatorLayout.layoutParams as RelativeLayout.LayoutParams).leftMargin * 2) / getArticle().slides.size
					if (callback == null) {
						callback = object : InstagramProgressBar.Callback {
							override fun onProgressComplete() {
								with(binding.hypenetArticleViewPager) {
									// On the last slide, completion asks the bus for the next
									// article; otherwise the pager moves on and the next bar
									// starts.
									if (currentItem == getArticle().slides.size - 1) {
										ArticleNavigationBus.directions.onNext(ArticleNavigationBus.ArticleNavigationDirection.nextArticle)
									} else if (currentItem != getArticle().slides.size - 1) {
										nextSlide()
										startBarAt(currentItem)
									}
								}
							}
						}
					}

					progressBars.add(this)
					binding.hypenetIndicatorLayout.addView(view)
				}

			}
		}

	}


	inner class SlideAdapter : GalleryAdapter() {
		/**
		 * Builds one page per slide and adds it to the container at index 0.
		 */
		override fun instantiateItem(container: ViewGroup, position: Int): Any {
			val slide = getArticle().slides[position]

			var layoutId: Int = R.layout.item_hypenet_layout_mobile
			// Only tablets showing media use the template layouts; for example, a tablet with
			// media and "image_template_text_right" gets the text_right layout. Phones, or slides
			// without media, always get the mobile layout.
			if (slide != null) {
				if (isTablet && slide.slideContent.media != null) {
					layoutId = when (slide.slideContent.template) {
						"image_template_text_left" -> {
							R.layout.item_hypenet_layout_text_left
						}
						"image_template_text_right" -> {
							R.layout.item_hypenet_layout_text_right
						}
						"text_template" -> {
							R.layout.item_hypenet_layout_mobile
						}
						else -> {
							R.layout.item_hypenet_layout_mobile
						}
					}
				}
			}

			val view: View = LayoutInflaterUtils.inflate(container, layoutId, container, false)
			val viewHolder = SlideViewHolder(view)
			slide.slideContent.media?.let { media ->
				val largeSizedImageUrl =
					MediumSizeHelper.getLargeSize(media)?.sourceUrl
				// The content image is made visible only when a non-empty large-size URL exists.
				if (!largeSizedImageUrl.isNullOrEmpty()) {
					viewHolder.contentImage.visibility = View.VISIBLE
					glideManager.asDrawable()
						.load(MediumSizeHelper.getLargeSize(media)?.sourceUrl?: "")
						.I(0.3f)
						.a(
							RequestOptions()
								.diskCacheStrategy(DiskCachePolicy.forContentImage)
						)
						.into(viewHolder.contentImage)
				}
			}

			if (slide.slideContent.description.isNotEmpty()) {
				if (slide.slideContent.fontSize != null) {
					if (slide.slideContent.fontSize.isNotEmpty()) {
						// Only "normal" and "large" produce a description view; any other value
						// adds no text to the page.
						when (slide.slideContent.fontSize) {
							"normal" -> {
								val textView =
									if (isTablet) layoutInflater.inflate(R.layout.hypenet_article_description_normal_tablet, null) as TextView
									else layoutInflater.inflate(R.layout.hypenet_article_description_normal_mobile, null) as TextView
								viewHolder.bindDescription(
									textView, slide, viewHolder.textLayout
								)
								// Auto-sizing is applied only when the slide's media has a large
								// size.
								slide.slideContent.media?.mediumDetail?.sizes?.largeSize?.let {
									viewHolder.applyAutoSize(
										textView, slide.slideContent.fontSize)
								}
							}
							"large" -> {
								val textView =
									if (isTablet) layoutInflater.inflate(R.layout.hypenet_article_description_large_tablet, null) as TextView
									else layoutInflater.inflate(R.layout.hypenet_article_description_large_mobile, null) as TextView
								viewHolder.bindDescription(
									textView, slide, viewHolder.textLayout
								)
								slide.slideContent.media?.mediumDetail?.sizes?.largeSize?.let {
									viewHolder.applyAutoSize(
										textView, slide.slideContent.fontSize)

								}
							}
						}
					}
				}

			}

			slide.slideContent.buttonConfig?.also {
				viewHolder.readFullArticleButton
					.apply {
						if (isTablet) {
							// On tablets the button text size is set in pixels from the
							// general_layout_margin dimension.
							setTextSize(TypedValue.COMPLEX_UNIT_PX, (resources.getDimension(R.dimen.general_layout_margin)))
						}
						text = it.text
						visibility = View.VISIBLE
						setOnClickListener(ClickDispatcher2(this@HypenetArticleFragment, slide, it))
					}
			}

			slide.slideContent.backgroundImage?.also {
				if (it.mediumDetail?.sizes != null) {
					viewHolder.backgroundImageView.visibility = View.VISIBLE
					// The bitmap cache is checked first, keyed by the large-size URL or by
					// "first_position" when there is none; Glide loads the image only on a cache
					// miss.
					val cacheBitmap =
						HypenetArticleCache.bitmapCache.get(it.mediumDetail?.sizes?.largeSize?.sourceUrl
							?: "first_position")

					// Inside this let, it is the cached bitmap; inside the run block below, it is
					// the background image again.
					cacheBitmap?.let {
						viewHolder.backgroundImageView.setImageBitmap(cacheBitmap)
					}
						?: run {
							glideManager.asDrawable()
								.load(
									MediumSizeHelper.getLargeSize(it)?.sourceUrl ?: ""
								)
								.I(0.3f)
								.a(
									RequestOptions()
										.diskCacheStrategy(DiskCachePolicy.forBackgroundImage)
								)
								.into(viewHolder.backgroundImageView)
						}
				}
				// The credit is shown only when non-empty, and on tablets its size comes from
				// indicator_size in pixels.
				it.credit?.let { credit ->
					if (credit.isNotEmpty()) {
						viewHolder.creditView
							.apply {
								if (isTablet) {
									setTextSize(TypedValue.COMPLEX_UNIT_PX, (this@HypenetArticleFragment.resources.getDimension(R.dimen.indicator_size)))
								}
								text = it.credit
								visibility = View.VISIBLE
							}
					}

				}
			}

			viewHolder.rootView.also {
				container.addView(it, 0)
			}
			return viewHolder.rootView
		}



		override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
			container.removeView(item as View)
		}

		override fun isViewFromObject(view: View, `object`: Any): Boolean {
			// Each page's root view serves as its own key object, so identity decides the match.
			return view == `object`
		}

		override fun getCount(): Int = getArticle().slides.size

		override fun getItemPosition(`object`: Any): Int {
			// POSITION_NONE makes it possible to reload the PagerAdapter
			return PagerAdapter.POSITION_NONE
		}


	}

	inner class SlideViewHolder(val rootView: View) {
		val textLayout = rootView.findViewById<ConstraintLayout>(R.id.textLayout)
		val contentImage = rootView.findViewById<ImageView>(R.id.hypenetArticleContentImage)
		val readFullArticleButton = rootView.findViewById<TextView>(R.id.hypenetReadFullArticle)
		val creditView = rootView.findViewById<TextView>(R.id.credential)
		val backgroundImageView = rootView.findViewById<ImageView>(R.id.backgroundImage)
		/**
		 * Returns "" when the date cannot be parsed. Dates at least 86400 s old become a medium
		 * date. Newer ones become a short relative label.
		 */
		fun formatRelativeTime(postUpdatedTimeString: String): String {
			val p = RelativeTimeCalculator()
			val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
			val date: Date
			try {
				date = simpleDateFormat.parse(postUpdatedTimeString) ?: Date()
			} catch (e: ParseException) {
				return ""
			}

			val dateDiff = (TimeUtils.currentTimeMillis() - date.time) / 1000

			if (dateDiff >= 24 * 60 * 60) {
				val dateFormat: DateFormat
				// Exact Locale equality decides here: fr_FR, fr and fr_CA keep the region locale,
				// and any other locale, fr_BE for example, formats in English.
				if (selectedRegion.locale == Locale.FRANCE
					|| selectedRegion.locale == Locale.FRENCH
					|| selectedRegion.locale == Locale.CANADA_FRENCH) {
					dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale)
				} else {
					dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)
				}
				return dateFormat.format(date)
			}

			val timeAgo = p.approximateDuration(date)
			return when {
				timeAgo.unit is JustNow -> {
					val format = "Just now"
					format.format()
				}
				timeAgo.unit is Second -> {
					val format = "%d s"
					// The quantity is negated for display; a Minute quantity of -5 becomes "5 m".
					format.format(timeAgo.quantity * -1)
				}
				timeAgo.unit is Minute -> {
					val format = "%d m"
					format.format(timeAgo.quantity * -1)
				}
				else -> {
					// Every unit not matched above, hours included, is labelled with the "Hrs"
					// suffix.
					val format = "%d Hrs"
					format.format(timeAgo.quantity * -1)
				}
			}
		}

		/**
		 * Auto-size bounds are in pixels with a 2 px step. The minimum comes from the tablet
		 * dimension for every case, and an unknown fontSize falls back to the mobile normal
		 * maximum.
		 */
		fun applyAutoSize(view: TextView, fontSize: String) {
			val minSize = view.resources.getDimensionPixelSize(R.dimen.hypenet_min_size_tablet)
			val maxSize: Int = when (fontSize) {
				"normal" -> {
					when {
						isTablet -> {
							view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_normal)
						}
						else -> {
							view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
						}
					}
				}
				"large" -> {
					when {
						isTablet -> {
							view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_tablet_large)
						}
						else -> {
							view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_large)
						}
					}
				}
				else -> {
					view.resources.getDimensionPixelSize(R.dimen.hypenet_max_size_mobile_normal)
				}
			}

			// Below API 27, auto-sizing applies only to views implementing AutoSizeableTextView;
			// other views are left unchanged.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
				TextViewAutoSizing.Api27.setUniformConfiguration(view,
					minSize,
					maxSize,
					2,
					TypedValue.COMPLEX_UNIT_PX)
			} else if (view is AutoSizeableTextView) {
				(view as AutoSizeableTextView).setAutoSizeTextTypeUniformWithConfiguration(minSize, maxSize, 2, TypedValue.COMPLEX_UNIT_PX)
			}
		}


		/**
		 * Appends the relative time on a new line after the description, and then styles only that
		 * time part before adding the view to container.
		 */
		fun bindDescription(view: TextView, slide: ArticleSlide, container: ViewGroup) {
			var updatedTimeText = ""
			if (slide.updatedTime.isNotEmpty()) {
				updatedTimeText += when {
					updatedTimeText.isNotEmpty() -> {
						"    ${formatRelativeTime(slide.updatedTime)}"
					}
					else -> {
						formatRelativeTime(slide.updatedTime)
					}
				}
			}

			val finalText = "${slide.slideContent.description ?: ""}\n$updatedTimeText"

			view.text = SpannableString(finalText)
				.apply {

					// The spans cover the tail of the text; for example, description "Hello" and
					// time "3 m" give finalText length 9, so the spans run from 6 to 9. When the
					// time is empty, start equals end.
					setSpan(AbsoluteSizeSpan(if (isTablet) 14 else 12, true), finalText.length - updatedTimeText.length, finalText.length, 0)
					// The secondary colour is applied only while attached to an activity.
					activity?.also {
						setSpan(ForegroundColorSpan(ColorResources.ColorLookup.getColor(it, R.color.secondary)), finalText.length - updatedTimeText.length, finalText.length, 0)
					}

					//some extra padding to prevent overlap
					setSpan(TopPaddingSpan(), finalText.length - updatedTimeText.length, finalText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
				}
			container.addView(view)
		}

		/**
		 * Making ascent 40 px more negative raises the height of each line the span touches, which
		 * leaves room above the time line.
		 */
		inner class TopPaddingSpan : LineHeightSpan {
			override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanstartv: Int, v: Int, fm: Paint.FontMetricsInt?) {
				fm?.ascent -= 40
			}

		}
	}

	companion object {
		const val INITIAL_INDEX = 0
	}
}
