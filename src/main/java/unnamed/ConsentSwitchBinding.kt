package unnamed

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.tallatia.editorial.R

/**
 * The view binding of the search screen's layout (activity_search_screen), in the form the
 * view-binding generator gives: inflate() and one field per view with an id that the screen uses.
 */
class ConsentSwitchBinding private constructor(val root: LinearLayout) {
    val appBar: AppBarLayout = root.findViewById(R.id.appBar)
    val backButton: ImageView = root.findViewById(R.id.backButton)
    val searchView: SearchView = root.findViewById(R.id.searchView)
    val searchResultFrameLayout: FrameLayout = root.findViewById(R.id.searchResultFrameLayout)
    val trendingSearchContainer: LinearLayout = root.findViewById(R.id.trendingSearchContainer)
    val suggestionsContainer: FrameLayout = root.findViewById(R.id.suggestionsContainer)
    val resultsRecycler: RecyclerView = root.findViewById(R.id.resultsRecycler)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ConsentSwitchBinding =
            ConsentSwitchBinding(inflater.inflate(R.layout.activity_search_screen, null, false) as LinearLayout)

        @JvmStatic
        fun bind(view: View): ConsentSwitchBinding = ConsentSwitchBinding(view as LinearLayout)
    }
}
