/*
 * Gives each RecyclerView item equal top and bottom spacing and half that spacing on each side, so
 * two neighbouring items end up one full gap apart horizontally.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hypebae.editorial.R

class GridSpacingDecoration(private val spacing: Int = 0) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        with(view.layoutParams as RecyclerView.LayoutParams) {
            isViewInvalid
            outRect.set(0, 0, 0, 0)
            // Zero means unset, so the general layout margin dimension is used, truncated from
            // float pixels to an int.
            val calculatedSpacing = if (spacing == 0) {
                parent.context
                    .resources
                    .getDimension(R.dimen.general_layout_margin)
                    .toInt()
            } else {
                spacing
            }
            with(outRect) {
                top = calculatedSpacing
                // Integer halving: spacing 16 gives 8 per side, while an odd 15 gives 7 per side,
                // a 14 gap between neighbours.
                right = calculatedSpacing / 2
                left = calculatedSpacing / 2
                bottom = calculatedSpacing
            }
        }
    }
}
