package unnamed

import com.tallatia.editorial.GeneralAppEventAction
import io.reactivex.Observable

/**
 * The onboarding pages' events as the splash hears them: a page's next button, and the last
 * page's start of the main screen (the onboarding is then done).
 */
object OnboardingEventBus {
    enum class Event { NEXT_PAGE, SKIP_ONBOARDING }

    val events: Observable<Event>
        get() = GeneralAppEventAction.getInstance().getGeneralEventObservable()
            .filter { it == GeneralAppEventAction.Event.onboardingNextPage || it == GeneralAppEventAction.Event.startMainActivity }
            .map { if (it == GeneralAppEventAction.Event.startMainActivity) Event.SKIP_ONBOARDING else Event.NEXT_PAGE }
}
