/*
 * Keeps the zoomed image activity in step with its pager. Scrolling records the current page and
 * shows it as a one-based indicator. Selecting a page forwards to updatePage. When scrolling
 * settles, the PhotoView of an adjacent page has its attacher refreshed.
 */
package unnamed

import androidx.viewpager.widget.ViewPager
import android.view.ViewGroup
import com.github.chrisbanes.photoview.PhotoView
import com.tallatia.editorial.ZoomedImageActivity

class ZoomPageChangeListener(private val activity: ZoomedImageActivity)  : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {

        if (state == ViewPager.SCROLL_STATE_IDLE) {
            val pager = activity.binding.viewPager
            // Picks the page whose left edge is nearest below the scroll position, or else nearest
            // above it. For example, a position of 1080 with page lefts 0, 1080 and 2160 picks 0.
            // That page's second child must be a PhotoView.
            val current = pager.scrollX + pager.paddingLeft
            val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
            val neighbour = pages.filter { it.left < current }.maxByOrNull { it.left }
                ?: pages.filter { it.left > current }.minByOrNull { it.left }
            (neighbour as ViewGroup?)?.let { child ->
                (child.getChildAt(1) as PhotoView).attacher.update()
            }
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        activity.currentPage = position
        // The indicator is one-based, so position 0 shows "1".
        activity.binding.pageIndicator.text = "${position + 1}"
    }

    override fun onPageSelected(position: Int) {
        activity.updatePage(position)
    }
}
