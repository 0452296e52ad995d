package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.search.SearchScreen

/**
 * Clicks in the search screen's suggestion list: a row with a text searches that text; the remove
 * button of a recent-search row (built with the row's holder) removes that recent search.
 */
class ItemClickListener private constructor(
    private val screen: SearchScreen,
    private val text: String?,
    private val holder: RecyclerView.ViewHolder?
) : View.OnClickListener {

    constructor(screen: SearchScreen, text: String) : this(screen, text, null)

    constructor(screen: SearchScreen, holder: RecyclerView.ViewHolder) : this(screen, null, holder)

    override fun onClick(v: View) {
        if (holder != null) {
            val position = holder.adapterPosition
            if (position != RecyclerView.NO_POSITION && position < screen.viewList.size) {
                screen.viewModel.removeRecentSearch(screen.viewList[position].text)
            }
        } else if (text != null) {
            screen.binding.searchView.setQuery(text, true)
        }
    }
}
