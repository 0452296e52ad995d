/*
 * Acts as a process-wide event hub built on RxJava PublishSubjects, plus mutable flags that
 * screens read and write directly. Posters call the set methods, and listeners subscribe through
 * the matching get...Observable methods. A PublishSubject replays nothing, so a subscriber sees
 * only events emitted after it subscribes. commentCountCacheEventSubject has no setter, so callers
 * emit on the field itself. The single instance is created on first access to instance or
 * getInstance.
 */
package com.tallatia.editorial

import android.os.Build
import android.text.Html
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.models.CommentEntry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlin.jvm.JvmStatic

/**
 * Simple centralized event bus to manage events across different Activities and Fragments
 */
class GeneralAppEventAction {
    enum class Event {
        languageChanged, userLoggedOut, updateOnboardingString, startMainActivity, onboardingNextPage, updateFeatureBanner
    }

    var appBarUpdateEventSubject: PublishSubject<AppBarUpdateEvent> = PublishSubject.create()
    var generalEventSubject: PublishSubject<Event> = PublishSubject.create()
    var baseEventSubject: PublishSubject<BaseEvent> = PublishSubject.create()
    var commentCountCacheEventSubject: PublishSubject<UpdateCommentCountEvent> = PublishSubject.create()
    var languageChanged = false
    var settingsParentScrollStateChanged = false
    var shouldReloadBookmark = true
    var bookmarkPosition = 0
    var bookmarkScreenViewUrl = ""

    class AppBarUpdateEvent {
        var shouldShowTopRightIcon = true
        var shouldShowMainLogo = false
        var title: String? = null
    }

    data class UpdateCommentCountEvent(var commentEntry: CommentEntry? = null)

    fun getAppBarEventObservable(): Observable<AppBarUpdateEvent> {
        return appBarUpdateEventSubject
    }

    fun setAppBarUpdateEvent(appBarUpdateEvent: AppBarUpdateEvent) {
        // The title's HTML is turned into plain text before emission, so "A &amp; B" reaches
        // subscribers as "A & B". API 24 and later use the legacy mode; older versions use the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (appBarUpdateEvent.title != null) {
                // The caller's event object is changed in place.
                appBarUpdateEvent.title = Html.fromHtml(appBarUpdateEvent.title, Html.FROM_HTML_MODE_LEGACY).toString()
            }
        } else {
            if (appBarUpdateEvent.title != null) {
                appBarUpdateEvent.title = Html.fromHtml(appBarUpdateEvent.title).toString()
            }
        }
        // Events with a null title are still emitted.
        appBarUpdateEventSubject.onNext(appBarUpdateEvent)
    }

    fun getGeneralEventObservable(): Observable<Event> {
        return generalEventSubject
    }

    fun setGeneralEvent(event: Event) {
        generalEventSubject.onNext(event)
    }

    fun getBaseEventObservable(): Observable<BaseEvent> {
        return baseEventSubject
    }

    fun setBaseEvent(event: BaseEvent) {
        baseEventSubject.onNext(event)
    }

    companion object {
        @JvmStatic
        var generalAppEventActionInstance: GeneralAppEventAction? = null
        @get:JvmName("instanceOf")
        val instance: GeneralAppEventAction
            get() {
                // The first call creates the object, and later calls return that same one.
                if (generalAppEventActionInstance == null) {
                    generalAppEventActionInstance = GeneralAppEventAction()
                }
                return generalAppEventActionInstance!!
            }

        @JvmStatic
        fun getInstance(): GeneralAppEventAction = instance
    }
}
