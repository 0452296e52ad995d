/*
 * Shows a personalised article feed for a signed-in user, backed by a recommendation client
 * (RecomClient) that registers the device and then pages through subscribed posts. onAttach builds
 * the client from stored preferences. onViewCreated reads the shared YourFeedAction singleton
 * (account changed, server error, device registered) to choose between reloading, showing a retry
 * button and prompting the user to add topics. reloadPostResponse clears the list, re-registers
 * the device and, on success, fetches categories and posts; yourfeedCallback appends each page and
 * moves paging forward. onResume subscribes to YourFeedAction events and onStop clears that
 * subscription, so event handling only runs between those two calls.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.recommendation.RecomClient
import com.quarelix.android.common.recommendation.requests.models.RegisterRequest
import com.quarelix.android.common.recommendation.responses.models.AvailableCategoriesResponse
import com.quarelix.android.common.recommendation.responses.models.RegisterResponse
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.UUID
import java.util.concurrent.TimeUnit
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class YourFeedFragment : GeneralArticleListFragment() {

    /**
     * Assigned in onAttach and rebuilt when the account changes; onResume reads it, so it must
     * already be initialised at that point.
     */
    lateinit var recomClient: RecomClient
    /**
     * Set to true after a successful posts response and to false after an unsuccessful one.
     */
    var reloaded = false
    lateinit var sharedPreference: SharedPreferences
    /**
     * Holds the YourFeedAction event subscription; onResume checks whether it is empty to decide
     * whether to subscribe again.
     */
    private var compositeDisposable = CompositeDisposable()
    var TAG = YourFeedFragment::class.java.simpleName

    /**
     * Singleton state shared with other screens: account-change, server-error and registration
     * flags, available categories and an event stream.
     */
    private var yourFeedAction = YourFeedAction.getInstance()
    /**
     * Stays empty until onResume or the first successful feed response fills it; it is reported as
     * source3 in analytics.
     */
    var firebaseSourceUrl = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must be set before initRecomClient, which reads the stored UUID and token from these
        // preferences.
        sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
        initRecomClient()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!userConfigHelper.isAuthenticated)
            return

        hideYourFeedLoginLayout()
        // Checks run in a fixed order: account change, then server error, then registration. A
        // pending account change always forces a rebuilt client and a full reload. The !! throws
        // if accountChanged is null.
        if (yourFeedAction.accountChanged!!) { //if accountchanged reset recomclient and reload
            Log.d(TAG, "account changed")
            initRecomClient();
            reloadPostResponse()

        }


        else if (yourFeedAction.isServerError) {
            Log.d(TAG, "server error");
            showRetryButton();
        }

        else if (yourFeedAction.isDeviceRegistered) {   //can operate data
            Log.d(TAG, "device registered")

            // When the fragment returns with articles already loaded, the network is skipped and
            // only the progress bars are hidden.
            if (articleList.size == 0) {   // only when list is not filled
                hideYourFeedLoginLayout()
                reloadPostResponse() //get posts
            } else {
                hideYourFeedLoginLayout()
                hideAllProgressBar()
            }
        }

        else if (!yourFeedAction.isDeviceRegistered){ //go to add topics
            // An unregistered device gets the add-topics prompt instead of a feed.
            Log.d(TAG, "device not registered")
            initAddTopics()
        }
    }

    /**
     * Starts the categories request and the posts request together; both are asynchronous and
     * their callbacks can arrive in either order.
     */
    override fun getPostResponse() {
        if (!this.userConfigHelper.isAuthenticated)
            return

        getAvailableCategories()
        getSubscribedPostResponse()
    }

    override fun onResume() {
        super.onResume()
        Log.d(TAG, "lifecycle, onresume; yourfeedfragment")

        // track feed source for firebase
        if(firebaseSourceUrl.isEmpty()){
            // Calling request() on the Retrofit Call only builds the request and does not send it,
            // so this just captures the page-one URL for analytics.
            val NUM_ARTICLE_TO_FETCH = resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            val requestUrl = recomClient.getSubscribeCategories(0, NUM_ARTICLE_TO_FETCH,userConfigHelper.contentRegion!!).request().url.toString()
            firebaseSourceUrl = requestUrl
        }

        // Prevents a second subscription when onResume runs again without an onStop in between.
        if (compositeDisposable.size() == 0) {
            compositeDisposable.addAll(
                    yourFeedAction.yourFeedEventObservable!!.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(object : DisposableObserver<YourFeedAction.EventType>() {

                                override fun onNext(type: YourFeedAction.EventType) {
                                    when (type) {

                                        // Only this event type triggers a reload here; every other
                                        // type falls through to the empty branch.
                                        YourFeedAction.EventType.getSubscribedResponse -> {
                                            hideYourFeedLoginLayout()
                                            val loadingLayout = requireView().findViewById(R.id.loadingCircleLayout) as RelativeLayout
                                            loadingLayout.visibility = View.VISIBLE
                                            reloadPostResponse()
                                        }
                                        else -> {
                                        }
                                    }
                                }

                                override fun onError(e: Throwable) {}
                                override fun onComplete() {}
                            })!!
            )
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() disposes the subscription but leaves the container usable, so its size drops to
        // zero and the next onResume subscribes again.
        compositeDisposable.clear() //dispose observables
    }

    protected fun createRegisterRequest(): RegisterRequest {
        //for request: Registering a Device. Inject request parameters.
        val request =  RegisterRequest();
        request.systemName = getString(R.string.systemName);
        request.regionCode = userConfigHelper.contentRegion;

        // investigate if this device has FCM token
        val token = if (sharedPreference.contains("key_firebase_token")) {
            val tk = sharedPreference.getString("key_firebase_token", "")
            if(tk.isNullOrEmpty()) getString(R.string.platform_nofcm) else getString(R.string.platform)
        }else{
            getString(R.string.platform_nofcm)
        }

        request.platform = token;
        request.version = 2197.toString();
        // The raw offset is converted from milliseconds to whole hours, truncating and ignoring
        // daylight saving. For example, +5:30 (19,800,000 ms) becomes 5, sent as 5.0.
        request.timezone = TimeUnit.HOURS.convert(Calendar.getInstance().getTimeZone().getRawOffset().toLong(), TimeUnit.MILLISECONDS).toDouble();
        return request;
    }

    override fun reloadPostResponse() {
        // The flag is raised here and is not cleared anywhere in this class.
        isLoading = true

        val recyclerView = requireView().findViewById(R.id.baseRecyclerView) as RecyclerView?
        if (recyclerView != null) {
            // Detaching the adapter empties what is on screen before the new data arrives.
            recyclerView.adapter = null
        }
        initLoadingConfig()
        registerForRecom()
    }

    /**
     * Set up recomclient with API version, JWT, and DeviceToken.
     */
    protected fun initRecomClient() {
        // The client is built with the JWT of the current session; without a session the JWT is an
        // empty string.
        val versionString = "3.3.4"
        // set up recomclient
        recomClient = RecomClient(versionString);
        recomClient.apiVersion = "2.8";
        recomClient.jwt = userConfigHelper.authenticationSession?.jsonWebToken ?: ""

        // fetch UUID from the app
        var appUuid = sharedPreference.getString(getString(R.string.key_uuid),
                UUID.randomUUID().toString()!!)
        sharedPreference.edit().putString(getString(R.string.key_uuid), appUuid).apply()

        // use the available token for recomclient
        recomClient.deviceToken = sharedPreference.getString("key_firebase_token", appUuid);
        recomClient.systemName = getString(R.string.systemName);
    }


    /**
     * Register for subscribed App.
     */
    private fun registerForRecom() {
        var loadingLayout = requireView().findViewById(R.id.loadingCircleLayout) as RelativeLayout?
        loadingLayout?.visibility = View.VISIBLE
        hideYourFeedLoginLayout()
        //get updated data and try again
        val request = createRegisterRequest() as RegisterRequest

        // Registration is refreshed on every reload, before any posts are requested.
        recomClient.updateDeviceRegistration(request, object : Callback<RegisterResponse> {

            override fun onResponse(call: Call<RegisterResponse>?, response: Response<RegisterResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    yourFeedAction.isServerError = false // server has responded
                    // isSubscriptionInitialized decides the branch: an existing subscription loads
                    // posts, while a first-time user is sent to the add-topics prompt.
                    yourFeedAction.isDeviceRegistered = response.body()!!.isSubscriptionInitialized
                    getAvailableCategories()
                    if (response.body()!!.isSubscriptionInitialized) { // its token owner has prev subscription list

                        // accountChanged is cleared only on this success path. A failed
                        // registration or a first-time registration leaves it set, so the next
                        // onViewCreated rebuilds the client again.
                        if (yourFeedAction!!.accountChanged!!) {
                            yourFeedAction!!.accountChanged = false
                        }

                        // getPostResponse also requests categories, so this path sends the
                        // categories request a second time.
                        getPostResponse()
                    } else {
                        //its token user is first time to get topics
                        if (view != null) initAddTopics()
                    }
                } else {
                    // Recorded in the shared state so that the next onViewCreated shows the retry
                    // button instead of loading.
                    yourFeedAction.isServerError = true
                    if (view != null) showRetryButton()
                }
            }

            // A transport failure shows the retry button but leaves isServerError unchanged.
            override fun onFailure(call: Call<RegisterResponse>?, t: Throwable?) {
                if (view == null) return
                showRetryButton()
            }
        })
    }
    /**
     * Stores the available categories in yourFeedAction.
     * If not successful, shows the retry button.
     */
    protected fun getAvailableCategories() {
        // The response is narrowed to the currently selected region before it is stored in the
        // shared state.
        recomClient.getAvailableCategories(object : Callback<AvailableCategoriesResponse> {
            override fun onResponse(call: Call<AvailableCategoriesResponse>, response: Response<AvailableCategoriesResponse>) {
                if (response.isSuccessful && response.body() != null) {
                    if (response.body() != null) {
                        yourFeedAction.availableCategories = response.body()!!.getAvailableCategories(selectedRegion.key) //set available
                    }
                } else {
                    if (view != null) showRetryButton()
                }
            }

            override fun onFailure(call: Call<AvailableCategoriesResponse>, t: Throwable) {
                // The failure is posted as an event rather than changing this view; this
                // fragment's own observer ignores the showRetryButton type.
                yourFeedAction!!.setYourFeedEvent(YourFeedAction.EventType.showRetryButton)
            }
        })
    }
    protected fun getSubscribedPostResponse() {
        if (activity == null) return
        // Page one starts at offset 0 with itemsPerPage items. Later pages follow nextPageUrl, and
        // when that is null nothing is requested.
        if (this.currentPage == 1) {

            val NUM_ARTICLE_TO_FETCH = itemsPerPage
            recomClient.getSubscribeCategories(0, NUM_ARTICLE_TO_FETCH, userConfigHelper.contentRegion!!).enqueue(yourfeedCallback)

        } else {
            this.nextPageUrl?.also {  nnNextPageUrl ->
                recomClient.getSubscribeCategories(nnNextPageUrl, yourfeedCallback)
            }
        }
    }

    /**
     * The getter builds a new callback object every time it is read.
     */
    val yourfeedCallback: Callback<PostsResponse>
        get() = object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) { //if got response
                // The response can arrive after the view has been destroyed, so it is dropped in
                // that case.
                if (view == null) return
                hideYourFeedLoginLayout()
                if (response.isSuccessful && response.body() != null) {
                    reloaded = true

                    // track feed source for firebase
                    if(firebaseSourceUrl.isEmpty()){
                        firebaseSourceUrl = call.request().url.toString()
                    }

                    val nonNullBody = response?.body() ?: return
                    // Paging continues only while the response links to a next page; that link's
                    // URL becomes nextPageUrl for the next call.
                    canLoadMore = nonNullBody.posts.links?.next != null
                    nextPageUrl = if (nonNullBody.posts.links != null) {
                        nonNullBody.posts.links.next?.url
                    } else {null}

                    //decide display feed ad
                    nonNullBody.adTargetingListObject?.also { nonNullAdTargetingListObject ->
                        nonNullAdTargetingListObject.showAd?.let {  nnNonNullAdTargetingListObject ->
                            shouldShowFeedAd = nnNonNullAdTargetingListObject && mobileConfig.isEnableAd
                            //store adTargetingListObject for first request
                            if (currentPage == 1 && shouldShowFeedAd) {
                                adTargetingListObject = nonNullAdTargetingListObject
                            }
                        }
                    }

                    //add response to articlelist
                    val recyclerViewItemPrevLength = recyclerViewAdapter!!.itemCount

                    // Articles already tracked are removed first. The adapter count taken just
                    // before gives updateVideoList the new range: with 20 items before and 30
                    // after, it receives start 20 and count 10.
                    var filteredArticleData = pageTracker.filterOutExistingArticlesFromPostsObject(ArrayList(nonNullBody.posts.articles))

                    articleList.addAll(filteredArticleData)

                    putAdViewToList(filteredArticleData)

                    updateVideoList(recyclerViewItemPrevLength, viewList.size - recyclerViewItemPrevLength);

                    // Advancing past 1 makes the next getSubscribedPostResponse call follow
                    // nextPageUrl.
                    currentPage++;

                    //set enable swiperefresh
                    val swipeRefreshLayout = requireView().findViewById(R.id.swipeRefreshLayout) as SwipeRefreshLayout?
                    swipeRefreshLayout?.isEnabled = true

                    // Pull-to-refresh is enabled only after a successful page, and the progress
                    // bars are hidden last.
                    hideAllProgressBar()

                } else {
                    // An unsuccessful response shows the full retry button, which re-registers the
                    // device before fetching again.
                    reloaded = false
                    showRetryButton()
                }
            }

            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                if (view == null) return
                // A transport failure uses the lighter retry, which refetches the current page
                // without registering again.
                showRetryButtonGetFeed();
            }
        }




    /**
     * Shows the login layout with only the add-topics button; a click posts showTopicDialog for
     * another listener to handle.
     */
    protected fun initAddTopics() {
        val yourfeedLoginLayout = requireView().findViewById(R.id.yourfeedLoginLayout) as LinearLayout?
        yourfeedLoginLayout?.visibility = View.VISIBLE
        var addTopicsButton = requireView().findViewById(R.id.btn_yourfeed_addtopics) as Button?
        addTopicsButton?.visibility = View.VISIBLE
        var loginButton = requireView().findViewById(R.id.btn_yourfeed_login) as Button?
        loginButton?.visibility = View.GONE
        var registerButton = requireView().findViewById(R.id.btn_yourfeed_register) as Button?
        registerButton?.visibility = View.GONE
        hideAllProgressBar()
        addTopicsButton = requireView().findViewById(R.id.btn_yourfeed_addtopics) as Button?
        addTopicsButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                yourFeedAction!!.setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
            }
        })
    }

    /**
     * The retry click hides the retry container and runs the full reload, registration included.
     * Each call replaces the button's previous listener.
     */
    protected fun showRetryButton() {
        hideAllProgressBar()
        hideYourFeedLoginLayout()
        val retryButtonContainer = requireView().findViewById(R.id.retry_button_container) as LinearLayout?
        retryButtonContainer?.visibility = View.VISIBLE
        val retryButton = requireView().findViewById(R.id.btn_yourfeed_retry) as Button?
        retryButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var loadingLayout = requireView().findViewById(R.id.loadingCircleLayout) as RelativeLayout?
                loadingLayout?.visibility = View.VISIBLE
                val retryButtonContainer = requireView().findViewById(R.id.retry_button_container) as LinearLayout?
                retryButtonContainer?.visibility = View.GONE

                reloadPostResponse()
            }
        })
    }

    /**
     * Same layout as showRetryButton, but the click calls getSubscribedPostResponse, so the
     * current page and paging position are kept.
     */
    private fun showRetryButtonGetFeed() {
        hideAllProgressBar()
        hideYourFeedLoginLayout()
        val retryButtonContainer = requireView().findViewById(R.id.retry_button_container) as LinearLayout?
        retryButtonContainer?.visibility = View.VISIBLE
        val retryButton = requireView().findViewById(R.id.btn_yourfeed_retry) as Button?
        retryButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var loadingLayout = requireView().findViewById(R.id.loadingCircleLayout) as RelativeLayout?
                loadingLayout?.visibility = View.VISIBLE
                val retryButtonContainer = requireView().findViewById(R.id.retry_button_container) as LinearLayout?
                retryButtonContainer?.visibility = View.GONE

                getSubscribedPostResponse()
            }
        })
    }

    /**
     * Uses requireView(), so it must only run while the fragment has a view.
     */
    protected fun hideYourFeedLoginLayout() {
        val yourfeedLoginLayout = requireView().findViewById(R.id.yourfeedLoginLayout) as LinearLayout?
        yourfeedLoginLayout?.visibility = View.GONE
    }

    /**
     * Writes the labels into the global FirebaseAnalyticsBundle object. source3 is empty if
     * neither onResume nor a successful response has set firebaseSourceUrl yet.
     */
    override fun setFirebaseAnalyticsBundle() {
        FirebaseAnalyticsBundle.apply {
            source1 = Source1Label.Feed.label
            source2 = Source2Label.YourFeed.label
            source3 = firebaseSourceUrl
        }
    }
}
