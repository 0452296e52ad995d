package unnamed

/** One row of a feed: its type (0 a post, 2 the end of a batch, 7 a header block) and its data. */
data class ListItem(val type: Int, val data: Any?)
