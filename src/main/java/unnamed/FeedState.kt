package unnamed

import java.util.LinkedList

/** The items of a feed, in the order they are shown. */
data class FeedState(val items: LinkedList<ListItem> = LinkedList())
