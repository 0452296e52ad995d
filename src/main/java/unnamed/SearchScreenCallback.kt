package unnamed

import androidx.appcompat.widget.SearchView
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.search.SearchViewListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Callbacks of the search screen's search box, by index: 0 is its close listener (the box empties
 * and stays open), 1 is the source of the typed text (it puts a SearchViewListener on the box).
 */
class SearchScreenCallback(private val screen: SearchScreen, private val index: Int) :
    SearchView.OnCloseListener, ObservableOnSubscribe<String> {

    override fun onClose(): Boolean {
        screen.binding.searchView.setQuery("", false)
        return true
    }

    override fun subscribe(emitter: ObservableEmitter<String>) {
        screen.binding.searchView.setOnQueryTextListener(SearchViewListener(screen, emitter))
        emitter.setCancellable { screen.binding.searchView.setOnQueryTextListener(null) }
    }
}
