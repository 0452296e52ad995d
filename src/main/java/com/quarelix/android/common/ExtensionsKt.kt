/*
 * Small Kotlin extensions and helpers for bundles, strings, views, LiveData, link lists and event
 * reporting. Several helpers write shared analytics state or send network events, so they act
 * beyond their arguments.
 */
@file:JvmName("ExtensionsKt")

package com.quarelix.android.common

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.zensatix.sdk.api.model.hbeditorial.Link
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extension method to get a non-null string or empty string.
 * @return [String] non-null String object.
 */
fun Bundle?.getNonNullString(key: String?): String {
    this ?: return ""
    // A null or empty key returns "" without a lookup.
    if (key.isNullOrEmpty()) return ""
    return this.getString(key) ?: ""
}

fun String?.trim100(): String {
    return when {
        this.isNullOrEmpty() -> ""
        // Keeps the first 100 characters: a 150-character string gives characters 0 to 99.
        this.length > 100 -> this.substring(0, 100)
        else -> this
    }
}

/**
 * Sets the three global FirebaseAnalyticsBundle source fields, so it overwrites whatever earlier
 * screens stored there.
 */
fun setFirebaseAnalyticsBundleFromList(arguments: Bundle?) {
    FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
    FirebaseAnalyticsBundle.source2 = Source2Label.NewsFeed.label
    FirebaseAnalyticsBundle.source3 = arguments.getNonNullString("ARG_URL")
}

fun sendHbLoggingEvent(eventLoggingClient: EventLoggingClient, event: Event) {
    // The event is sent in its own single-event request; both callbacks are empty, so failures and
    // responses are ignored.
    eventLoggingClient.sendEvents(EventSetRequest().apply { addEvent(event) }, object : Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {}
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {}
    })
}

fun TextView.setVisibleText(string: String) {
    this.text = string
    visibility = View.VISIBLE
}

/**
 * Detaches only the given owner's observers from each LiveData in the list.
 */
fun ArrayList<MutableLiveData<out Any>>.removeObservers(lifecycleOwner: LifecycleOwner) {
    this.forEach {
        it.removeObservers(lifecycleOwner)
    }
}

fun List<Link>.groupByName(): String {
    // Null or empty names become empty entries, so positions line up with groupByLink: names ["A",
    // null, "B"] give "A,,B".
    return this.map { if (it.name.isNullOrEmpty()) "" else it.name }.joinToString(",")
}

fun List<Link>.groupByLink(): String {
    return this.map { if (it.url.isNullOrEmpty()) "" else it.url }.joinToString(",")
}

/**
 * Unchecked cast; a value of the wrong type throws ClassCastException at the call site.
 */
inline fun <reified T> cast(any: Any?): T = any as T

fun Fragment.hideKeyboard(): Boolean {
    val inputMethodManager = context?.getSystemService(
            Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Returns false when the window does not hide a keyboard, for example when none was shown or
    // the fragment has no view.
    return inputMethodManager.hideSoftInputFromWindow(view?.rootView?.windowToken, 0)
}
