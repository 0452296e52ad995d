/*
 * Two PublishSubjects on a singleton object carry article navigation and preview events, plus
 * progress commands that pair an action with a slide position.
 */
package com.tallatia.editorial

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

object HypenetEventAction {
    enum class Event {
        nextArticle, previousArticle, updatePreview
    }

    class ProgressEvent {
        enum class Action {
            noAction, restartProgress, startProgress, stopProgress, pauseProgress, resumeProgress, prepareProgress
        }

        /**
         * Until the caller sets them, these hold noAction and position 0.
         */
        var action = Action.noAction
        var slidePosition = 0
    }

    var eventSubject: PublishSubject<Event> = PublishSubject.create()
    val observable: Observable<Event>
        get() = eventSubject

    fun setHypenetEvent(event: Event) {
        eventSubject.onNext(event)
    }

    var progressEventSubject: PublishSubject<ProgressEvent> = PublishSubject.create()
    val progressOvservable: Observable<ProgressEvent>
        get() = progressEventSubject

    fun setProgressEvent(progressEvent: ProgressEvent) {
        // Subscribers get this same object, so changes made to it after emission are visible to
        // them.
        progressEventSubject.onNext(progressEvent)
    }
}
