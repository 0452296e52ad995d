/*
 * Holds five global PublishSubject buses, one for each event type declared below, that any code
 * can emit to and observe.
 */
package com.tallatia.editorial.pages.tradingPost

import androidx.fragment.app.Fragment

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint

import io.reactivex.subjects.PublishSubject

object TradingPostAction {

    /**
     * Subscribers of a PublishSubject receive only events emitted after they subscribe, and
     * because each subject is a var, reassigning it leaves existing subscribers on the old
     * instance.
     */
    var eventSubject = PublishSubject.create<Event>()
    var showAlphabetEventSubject = PublishSubject.create<ShowAlphabetEvent>()
    var pushFragmentEventSubject = PublishSubject.create<PushFragmentEvent>()
    var dropChooseFeedEventSubject = PublishSubject.create<TradingPostAction.ChooseFeedEvent>()
    var refineFeedEventSubject = PublishSubject.create<RefineFeedEvent>()

    data class ChooseFeedEvent(var feedType: String, var endPoint: Endpoint, var selectedPosition: Int)

    data class ShowAlphabetEvent(var showAlphabet: Boolean, var alphabet: String = "")

    /**
     * Only fragmentClass is required; the nullable text fields and url default to empty strings.
     */
    data class PushFragmentEvent(var fragmentClass: Class<out Fragment>, var highlightTitle: String? = "", var highlightDesc: String? = "", var toolbarTitle: String? = "", var url: String = "")

    data class RefineFeedEvent(var url: String)

    data class Event(var position: Int)
}
