/*
 * Hosts the search screen, which has a search box, a suggestion list fed by the view model, and a
 * SearchListFragment that shows the results. Typed text goes through a debounced observable to
 * viewModel.fetchSuggestions. The suggestions LiveData then refills viewList, which
 * SearchResultsAdapter reads directly. Subscriptions to app-wide share and bookmark events and to
 * query changes are built in onResumeFragments and dropped in onStop, so each start builds them
 * again. Whether the trending container is visible serves as the record of whether results are
 * showing: back handling, view tracking and the query listener all read or set it.
 */
package com.tallatia.editorial.search

import android.app.SearchManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.analytics.FirebaseAnalytics
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.pages.catelog.SearchListFragment
import dagger.hilt.android.AndroidEntryPoint
import org.kodein.di.generic.instance
import com.hypebae.editorial.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import unnamed.AppBarStyler
import unnamed.ConsentSwitchBinding
import com.quarelix.android.common.eventLogging.EventLoggingClient
import unnamed.ItemClickListener
import unnamed.SearchListItem
import unnamed.SearchScreenCallback
import unnamed.SuggestionHeaderViewHolder

@AndroidEntryPoint
class SearchScreen : Hilt_SearchScreen() {
    val viewModel  by viewModels<SearchScreenViewModel>()
    /**
     * Backing list for SearchResultsAdapter. The suggestions observer replaces it whole and the
     * query listener empties it on submit, and each change is followed by a full
     * notifyDataSetChanged.
     */
    val viewList = ArrayList<SearchListItem>()
    var searchMode = SearchMode.SEARCH_BOX
    lateinit var binding : ConsentSwitchBinding
    /**
     * True from a submit until the next text change; while it is true, debounced text reaching
     * onQueryChanged fetches no suggestions.
     */
    var ignoreTextChange = false
    fun screenName() = "SearchScreen"
    val eventLoggingClient: EventLoggingClient by instance()
    /**
     * Set in onCreate. The query listener casts it to SearchListFragment, so it must stay that
     * type.
     */
    lateinit var currentFragment: Fragment
    /**
     * Holds the event and query subscriptions, and its size doubles as the flag that they are
     * live.
     */
    private val disposables  = CompositeDisposable()

    /**
     * Called from back handling and onResumeFragments whenever the trending container is visible
     * or becomes visible again.
     */
    fun trackSearchView() {
        FirebaseAnalytics.getInstance(this).logEvent("search_articles", Bundle().apply { putString("content_type", "article"); putString("screen_name", "Search") })
    }

    /**
     * Back unwinds in three steps. First it only drops focus from the search box. With focus gone
     * and results showing (trending hidden), it restores the trending view and resets searching.
     * Only when trending is already visible does the activity close.
     */
    override fun onBackPressed() {
        if(binding.searchView.hasFocus()){
            binding.searchView.clearFocus()
        } else if(binding.trendingSearchContainer.visibility == View.GONE){
            binding.trendingSearchContainer.visibility = View.VISIBLE;
            trackSearchView()
            viewModel.setSearching(false)
        }
        else {
            super.onBackPressed()
        }
    }

    open inner class TextViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = itemView.findViewById(R.id.tv_basic)
        /**
         * Strips any HTML markup for display, using the flags overload from API 24 on. The click
         * listener still receives the raw text, markup included.
         */
        fun bind(text: String) {
            textView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(text).toString()
            }
            itemView.setOnClickListener(ItemClickListener(this@SearchScreen, text))
        }
    }

    inner class RecentSearchViewHolder(view: View) : TextViewHolder(view) {
        /**
         * Uses the same row layout as a suggestion but reveals the close button, whose listener
         * receives the holder itself rather than the text.
         */
        init {
            itemView.findViewById<ImageView>(R.id.closeButton).apply {
                visibility = View.VISIBLE
                setOnClickListener(ItemClickListener(this@SearchScreen, this@RecentSearchViewHolder))
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ConsentSwitchBinding.inflate(layoutInflater);
        setContentView(binding.root)
        // Each emission replaces the whole list. The adapter is null-checked because it is only
        // attached further down in this method.
        viewModel.suggestions.observe(this) { items ->
            viewList.clear()
            viewList.addAll(items)
            binding.resultsRecycler.adapter?.notifyDataSetChanged()
        }
        // Starts in the not-searching state; submit sets it to true and back handling sets it to
        // false again.
        viewModel.setSearching(false)
        binding.searchView.apply {
            queryHint = getString(R.string.search_hint)
            // Shows the search view expanded from the start instead of as the search icon alone.
            isIconified = false
        }
        // callback index 0 acts as the search view's close listener
        binding.searchView.setOnCloseListener(SearchScreenCallback(this,0))
        binding.backButton.setOnClickListener { onBackPressed() }

        // Creates the results fragment once, with empty arguments; later searches reach it through
        // triggerSearch rather than a new fragment.
        currentFragment = SearchListFragment.newInstance(Bundle())
        supportFragmentManager.beginTransaction().also {
            it.replace(R.id.searchResultFrameLayout,currentFragment)
        }.commit()

        binding.resultsRecycler.apply {
            visibility = View.VISIBLE
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            adapter = SearchResultsAdapter()
        }
    }

    inner class SearchResultsAdapter  : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = viewList.size

        /**
         * The view type comes from the item itself and must match the holder that onBindViewHolder
         * casts to. A Header must report 4 and a Recent must report 8, or the cast fails.
         */
        override fun getItemViewType(position: Int) = viewList[position].viewType

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(val listItem = viewList[position]) {
                is SearchListItem.Header -> {
                    (holder as SuggestionHeaderViewHolder).textView.text = listItem.text
                }
                is SearchListItem.Recent -> {
                    (holder as RecentSearchViewHolder).bind(listItem.text)
                }
                is SearchListItem.Suggestion -> {
                    (holder as TextViewHolder).bind(listItem.text)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Any type other than 4 and 8 falls back to a plain text row, so type 9 and unknown
            // types build the same holder.
            return when(viewType) {
                4 -> {
                    val view = inflater.inflate(R.layout.item_search_suggestion_header, parent, false)
                    SuggestionHeaderViewHolder(view)
                }
                8 -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    RecentSearchViewHolder(view)
                }
                9 -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    TextViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    TextViewHolder(view)
                }
            }
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only ACTION_SEARCH intents are handled. A missing query becomes an empty string, and
        // setQuery with true submits it as if the search key had been pressed.
        if (intent?.action.equals(Intent.ACTION_SEARCH, false)) {
            searchMode = SearchMode.SEARCH_BOX
            binding.searchView?.apply {
               var query = intent?.getStringExtra(SearchManager.QUERY)?:""
                setQuery(query, true)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding.searchView.clearFocus()
    }

    override fun onResumeFragments() {
        // While results are showing, no search view is logged.
        if (binding.trendingSearchContainer?.visibility == View.VISIBLE) {
            trackSearchView()
        }
            super.onResumeFragments()
            AppBarStyler.applyDefaultBackground(this, binding.appBar)
        val searchHistory = SearchRecentSuggestions(this, "com.hypebae.editorial.SuggestionProvider", 1)
            searchHistory.clearHistory()
            // Screens opened with an ARG_DROP extra drop the app bar elevation to zero.
            intent?.extras?.let {
                if (it.containsKey("ARG_DROP")) {
                    binding.appBar.elevation = 0F
                }
            }
        // Subscriptions are built only when none are live. onStop clears the composite, so a
        // resume after a stop subscribes again, while a resume after only a pause keeps the
        // existing ones.
        if (disposables.size() == 0) {
            // Events are read on an IO thread and handled on the main thread, because both
            // handlers act on the screen; other event types are ignored.
            val disposable1 = GeneralAppEventAction.getInstance().getBaseEventObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<BaseEvent>() {
                    override fun onNext(baseEvent: BaseEvent) {
                        when (baseEvent.eventType) {
                            EventType.ArticleShareRequested -> showShareArticleDialog(
                                (baseEvent as ArticleShareEvent).shareRequest
                            )
                            EventType.BookmarkRequested -> {
                                toggleBookmark( baseEvent as BookmarkRequestEvent)
                            }
                            else -> {}
                        }
                    }

                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}
                })
            // The flag is read when the debounced value arrives, not when the text was typed, so
            // text still queued when a submit sets the flag is dropped.
            val onQueryChanged: (String) -> Unit = { text ->
                if(!ignoreTextChange){
                    // With the 250 ms debounce, typing "shoe" in four quick keystrokes yields one
                    // fetch for "shoe" rather than four.
                    viewModel.fetchSuggestions(text)
                }
            }
            // callback index 1 emits the search view's query text changes
            val disposable2= Observable
                .create<String>(SearchScreenCallback(this, 1))
                .debounce(250L, TimeUnit.MILLISECONDS)
                .subscribe(onQueryChanged)
            disposables.addAll(disposable1, disposable2)
        }
        // Clearing focus last lets the screen resume without the search box focused, even after
        // the setup above.
        binding.searchView.clearFocus()
    }

    override fun onStop() {
        super.onStop()
        binding.searchView.clearFocus()
        // clear disposes both subscriptions and empties the set, which re-arms the size check in
        // onResumeFragments.
        disposables.clear()
    }

    companion object {
        /** Marks the arguments of the drop screens opened for a drop search. */
        const val ARG_DROP_SEARCH = "ARG_DROP_SEARCH"
    }
}
