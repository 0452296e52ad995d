/*
 * Turns the URL passed as ARG_URL into a screen. onCreate starts observing genericResponse before
 * asking the view model to load that URL. It then shows a list, a tabbed list or a single article,
 * depending on what the response holds. A null response, or one with neither posts nor a post,
 * hands the same URL to the in-app browser and closes this activity. While fragments are resumed,
 * share and bookmark events from the app-wide event stream are handled here; that subscription is
 * dropped on pause and rebuilt on the next resume.
 */
package com.tallatia.editorial.generic

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.commit
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.pages.articlePage.SingleArticleFragment
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.hypebae.editorial.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ListItemBinding

@AndroidEntryPoint
class GenericResponseActivity : Hilt_GenericResponseActivity() {
    private val viewModel: GenericViewModel by viewModels()
    private var subscriptions = CompositeDisposable()
    private lateinit var binding: ListItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ListItemBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initActivityOrientation()
        viewModel.genericResponse.observe(this) { genericResponse ->
            if (genericResponse == null) {
                // A null is what loadGenericResponse posts when the request throws or yields
                // nothing.
                openBrowserAndFinish()
            } else {
                // Only the first non-null response is handled: removing the observers before the
                // swap means a later post to genericResponse can't replace the fragment again.
                viewModel.genericResponse.removeObservers(this)
                binding.loadingVeil.visibility = View.GONE
                if (genericResponse.posts != null) {
                    // Posts without tabs get one list fed from the posts' self link, or an empty
                    // string when it is absent; posts with tabs get the tabbed fragment.
                    if (genericResponse.tabs.isNullOrEmpty()) {
                        supportFragmentManager.commit {
                            replace(R.id.fragmentContainer, GenericListFragment().also {
                                it.url = genericResponse.posts?.links?.self?.url ?: ""
                                it.arguments = Bundle().apply {
                                    putString("ARG_TAB_NAME", genericResponse.term ?: "")
                                    putString("ARG_TAB_LABEL", genericResponse.term ?: "")
                                    putString("ARG_FEED_NAME", genericResponse.term ?: "")
                                }
                            })
                        }
                    } else {
                        supportFragmentManager.commit {
                            replace(R.id.fragmentContainer, GenericListTabbedFragment().also {
                                it.termName = genericResponse.term
                                it.termSlug = genericResponse.term
                            }, "genericlisttabbedfragment")
                        }
                    }
                } else if (genericResponse.post != null) {
                    supportFragmentManager.commit {
                        replace(R.id.fragmentContainer, SingleArticleFragment(),
                            null)
                    }
                } else {
                    openBrowserAndFinish()
                }
            }
        }
        // The extra is trimmed, or null when absent; the view model keeps an empty string for the
        // browser fallback, but loadGenericResponse receives the null as is.
        val url = intent?.getStringExtra("ARG_URL")?.trim()
        viewModel.url = url ?: ""
        viewModel.loadGenericResponse(url)
    }

    override fun onPause() {
        super.onPause()
        // clear disposes of and empties the container, so size() drops to zero and
        // onResumeFragments subscribes again.
        subscriptions.clear()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()

        // No subscriptions to set up if one already exists.
        if (subscriptions.size() > 0) {
            return
        }
        // Subscribe for content events.
        subscriptions.addAll(GeneralAppEventAction.getInstance().getBaseEventObservable().subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<BaseEvent>() {
            // An error ends the stream, but the observer stays in the container, so there is no
            // resubscription until the next pause clears it.
            override fun onError(e: Throwable) {
                // NOOP
            }

            override fun onComplete() {
                // NOOP
            }

            override fun onNext(event: BaseEvent) {
                when (event.eventType) {
                    // A share is forwarded only when the event carries a request; the casts assume
                    // each event type arrives in its matching event class.
                    EventType.ArticleShareRequested -> (event as ArticleShareEvent).shareRequest?.let {
                        showShareArticleDialog(it) }
                    EventType.BookmarkRequested -> toggleBookmark(event as BookmarkRequestEvent)
                    else -> {
                        // NOOP
                    }
                }
            }
        }))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }

    /**
     * Hands over the view model's url, which is the trimmed ARG_URL or an empty string, and
     * finishes so this screen isn't left behind the browser.
     */
    fun GenericResponseActivity.openBrowserAndFinish() {
        val intent = Intent(this, ZensatixInAppBrowserActivity::class.java)
        intent.putExtra("ARG_URL", viewModel.url)
        startActivity(intent)
        finish()
    }
}
