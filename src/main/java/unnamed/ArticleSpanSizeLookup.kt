/*
 * Chooses how many grid spans each adapter position takes from its view type. The six listed
 * full-width types take 6, and a carousel view takes fewer on tablets. Every other type takes 1.
 */
package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ArticleSpanSizeLookup(
    val adapter: RecyclerView.Adapter<*>,
    val isTablet: Boolean,
    val oneSpanHeader: Boolean,
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            // On a tablet a carousel takes 2 spans when oneSpanHeader is set and 3 when it is not.
            // On a phone it takes 6, the same as the full-width types.
            CAROUSEL_VIEW -> if (isTablet) {
                if (oneSpanHeader) 2 else 3
            } else 6
            CAROUSEL_IMAGE, FEATURED_TAG_LABEL, FULL_IMAGE,
            ALTERNATE_FULL_BLEED_IMAGE, TEXT_ONLY, IMAGE_PARALLAX -> 6
            else -> 1
        }
    }

    companion object {
        private const val CAROUSEL_IMAGE = 7
        private const val FEATURED_TAG_LABEL = 3
        private const val FULL_IMAGE = 2
        private const val ALTERNATE_FULL_BLEED_IMAGE = 1
        private const val TEXT_ONLY = 5
        private const val CAROUSEL_VIEW = 0
        private const val IMAGE_PARALLAX = 21
    }
}
