/*
 * Holds the list position, counters and labels for one list log entry, with equals and hashCode
 * written out over all eight properties.
 */
package unnamed

data class ListLogData(
    val lastVisiblePosition: Int,
    val refreshCount: Int = 0,
    val url: String? = "",
    val listName: String? = "",
    val label: String? = "",
    val articleLoggable: ArticleLoggable? = null,
    val searchCount: Int = 0,
    val viewType: Int = 0
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ListLogData) return false

        if (lastVisiblePosition != other.lastVisiblePosition) return false
        if (refreshCount != other.refreshCount) return false
        // url defaults to "" rather than null, so an entry built with url = null is not equal to
        // one that uses the default.
        if (url != other.url) return false
        if (listName != other.listName) return false
        if (label != other.label) return false
        // articleLoggable is compared through its own equals.
        if (articleLoggable != other.articleLoggable) return false
        if (searchCount != other.searchCount) return false
        if (viewType != other.viewType) return false

        return true
    }

    /**
     * Folds each field in with the multiplier 31, and a null counts as 0. For example,
     * lastVisiblePosition 2 and refreshCount 1 give 31*2+1 = 63 before url is mixed in.
     */
    override fun hashCode(): Int {
        var result = lastVisiblePosition
        result = 31 * result + refreshCount
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (listName?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (articleLoggable?.hashCode() ?: 0)
        result = 31 * result + searchCount
        result = 31 * result + viewType
        return result
    }
}
