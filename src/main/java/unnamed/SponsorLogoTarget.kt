package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.tallatia.editorial.SplashScreen

/**
 * The sponsor logo of the splash: shown in place of the app logo when it loads; the onboarding
 * follows either way.
 */
class SponsorLogoTarget(private val screen: SplashScreen, val url: String, width: Int, height: Int) : CustomTarget<Bitmap>(width, height) {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        screen.binding.splash.setImageBitmap(resource)
        screen.showOnboarding()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        screen.showOnboarding()
    }

    override fun onLoadCleared(placeholder: Drawable?) {
    }
}
