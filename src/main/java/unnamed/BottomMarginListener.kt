/*
 * Once the bottom bar has been laid out, copies its height into the activity and gives the content
 * view a bottom margin of that height in landscape, or zero otherwise.
 */
package unnamed

import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import com.tallatia.editorial.ZoomedImageActivity
import com.tallatia.editorial.life.HBUtil

class BottomMarginListener(
    val activity: ZoomedImageActivity,
    val layoutParams: RelativeLayout.LayoutParams,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        activity.bottomBarHeight = activity.binding.bottomView.height
        if (
            HBUtil.isLandscape(activity)
        ) {
            layoutParams.setMargins(0, 0, 0, activity.bottomBarHeight)
        } else {
            layoutParams.setMargins(0, 0, 0, 0)
        }
        activity.binding.contentView.layoutParams = layoutParams
        // Unregistering here makes the listener run once, so later layout passes do not reset the
        // margins.
        activity.binding.bottomView.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
