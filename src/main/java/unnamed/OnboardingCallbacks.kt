package unnamed

import androidx.viewpager.widget.ViewPager
import com.tallatia.editorial.SplashScreen

/** An onboarding page is done: the splash shows the next onboarding page. */
class NextPageCallback(private val screen: SplashScreen) : () -> Unit {
    override fun invoke() = SplashScreen.showNextPage(screen)
}

/** The feature page's callback is the same next-page step. */
typealias OnboardingPageCallback = NextPageCallback

/** The onboarding pager moved: the indicator dots follow. */
class OnboardingPageChangeListener(private val screen: SplashScreen) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        screen.updateIndicatorDots()
    }
}
