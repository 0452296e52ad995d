package unnamed

import android.app.Activity
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.tallatia.editorial.R

/**
 * Gives a screen's app bar the app's default background colour.
 */
object AppBarStyler {
    fun applyDefaultBackground(activity: Activity, appBar: AppBarLayout) {
        appBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.background))
    }
}
