package unnamed

/**
 * One row of the search screen's suggestion list. viewType picks the row's holder in
 * SearchScreen.SearchResultsAdapter: 4 a section header, 8 a recent search (with its remove
 * button), 9 a suggestion.
 */
sealed class SearchListItem(val viewType: Int) {
    abstract val text: String

    class Header(override val text: String) : SearchListItem(4)

    class Recent(override val text: String) : SearchListItem(8)

    class Suggestion(override val text: String) : SearchListItem(9)
}
