package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R

/**
 * The section header row of the search screen's suggestion list ("Recent searches", "Suggestions").
 */
class SuggestionHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.tv_basic)
}
