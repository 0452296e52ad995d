/*
 * Lists the feed categories held by the shared YourFeedAction as check boxes and, on save, sends
 * every category with its ticked state through RecomClient. A successful answer writes that list
 * back to YourFeedAction and fires getSubscribedResponse before the dialog closes. A failed or
 * unsuccessful answer shows a toast and leaves the dialog open, so the user can press save again.
 * The client is set up in onViewCreated, before the save button can be pressed.
 */
package com.tallatia.editorial.pages.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.preference.PreferenceManager
import com.quarelix.android.common.recommendation.RecomClient
import com.quarelix.android.common.recommendation.requests.models.SubscribeCategory
import com.quarelix.android.common.recommendation.requests.models.SubscribeRequest
import com.quarelix.android.common.recommendation.responses.models.SubscriptionResponse
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import java.util.UUID
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The your-feed topic picker (opened on YourFeedAction's showTopicDialog event): one toggle per
 * available category, subscribed ones ticked. Saving sends every topic with its state to the
 * recommendation service, keeps the choice in YourFeedAction and posts getSubscribedResponse so
 * the feed reloads; the dialog then closes.
 */
class TopicPickerDialog : DialogFragment() {

    /**
     * Assigned by initRecomClient from onViewCreated; subscribe reads it, so nothing may call
     * subscribe before the view exists.
     */
    lateinit var recomClient: RecomClient

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.topic_picker_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRecomClient()

        val availableCategories = YourFeedAction.getInstance().availableCategories
        val topicContainer = view.findViewById<LinearLayout>(R.id.topicContainer)
        for (category in availableCategories) {
            // Boxes are added in the order of availableCategories, which the save handler relies
            // on to pair box i with category i.
            topicContainer.addView(CheckBox(requireContext()).apply {
                text = category.displayName
                // Only an explicit true ticks the box; any other value leaves it clear.
                isChecked = category.subscribed == true
            })
        }

        view.findViewById<Button>(R.id.topicSaveButton).setOnClickListener {
            // Every category goes into the request, ticked or not, so a cleared box is sent as
            // unsubscribed rather than left out; with no categories the list is empty.
            val list = ArrayList<SubscribeCategory>()
            // The toggles were added in the order of the available categories.
            for (i in 0 until topicContainer.childCount) {
                list.add(SubscribeCategory().apply {
                    categoryId = availableCategories[i].categoryId
                    isSubscribed = (topicContainer.getChildAt(i) as CheckBox).isChecked
                })
            }
            subscribe(list)
        }
    }

    /** The recommendation client as the your-feed list sets it up: JWT and device token. */
    protected fun initRecomClient() {
        val context = requireContext()
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        recomClient = RecomClient("3.3.4")
        recomClient.apiVersion = "2.8"
        // With no authentication session the client is still built, just with an empty token.
        recomClient.jwt = UserConfigHelper.with(context).authenticationSession?.jsonWebToken ?: ""
        // The first run stores a fresh random UUID, and later runs read the stored one back, so
        // the id stays the same for the install.
        val appUuid = preferences.getString(getString(R.string.key_uuid), UUID.randomUUID().toString())
        preferences.edit().putString(getString(R.string.key_uuid), appUuid).apply()
        // When no push token is stored, the app UUID is used as the device token instead.
        recomClient.deviceToken = preferences.getString("key_firebase_token", appUuid)
        recomClient.systemName = getString(R.string.systemName)
    }

    protected fun subscribe(list: ArrayList<SubscribeCategory>) {
        val request = SubscribeRequest().setSubscribedCategories(list)
        recomClient.subscribeCategories(request, object : Callback<SubscriptionResponse> {
            override fun onResponse(call: Call<SubscriptionResponse>, response: Response<SubscriptionResponse>) {
                // A non-success status is handled like a network failure: error toast, dialog
                // stays open.
                if (response.isSuccessful) {
                    val yourFeedAction = YourFeedAction.getInstance()
                    // The stored list is the one just sent, holding all categories with their
                    // states, not only the ticked ones.
                    yourFeedAction.selectedCategoryList = list
                    yourFeedAction.setYourFeedEvent(YourFeedAction.EventType.getSubscribedResponse)
                    // The answer may arrive after the dialog has closed, so isAdded skips the
                    // dismiss then; the state-loss variant avoids an exception when the host state
                    // is already saved.
                    if (isAdded) dismissAllowingStateLoss()
                } else {
                    showSaveError()
                }
            }

            override fun onFailure(call: Call<SubscriptionResponse>, t: Throwable) {
                showSaveError()
            }
        })
    }

    private fun showSaveError() {
        // requireContext throws once detached, so the toast is dropped when the answer comes after
        // the dialog is gone.
        if (isAdded) Toast.makeText(requireContext(), getString(R.string.experience_unknown_issue), Toast.LENGTH_LONG).show()
    }

    companion object {
        const val TAG = "topic_picker"
    }
}
