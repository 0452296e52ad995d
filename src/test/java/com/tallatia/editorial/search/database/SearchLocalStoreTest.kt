/*
 * Exercises SearchLocalStore on the Robolectric application. Seven inserts, each followed by
 * deleteExceedRecentSearch, must leave queries 7 down to 3, newest first. Re-inserting query 4
 * with a second date of start + 100 moves it to the top while the rest keep their order. The first
 * date stays at start + 1, so the order follows the second date.
 */
package com.tallatia.editorial.search.database

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Recent searches: newest first, only the newest five stay, a repeated search moves to the top. */
@RunWith(RobolectricTestRunner::class)
class SearchLocalStoreTest {

    @Test
    fun keepsTheNewestFiveAndMovesARepeatedSearchUp() = runBlocking {
        val store = SearchLocalStore(RuntimeEnvironment.getApplication())
        val start = System.currentTimeMillis()
        for (i in 1..7) {
            // Both dates are start + i ms, so a larger i is newer; trimming after every insert
            // keeps at most five rows.
            store.insert(RecentSearchEntity("query $i", Date(start + i), Date(start + i)))
            store.deleteExceedRecentSearch()
        }
        assertEquals(listOf("query 7", "query 6", "query 5", "query 4", "query 3"), store.getAllRecentSearch())

        store.insert(RecentSearchEntity("query 4", Date(start + 1), Date(start + 100)))
        store.deleteExceedRecentSearch()
        assertEquals(listOf("query 4", "query 7", "query 6", "query 5", "query 3"), store.getAllRecentSearch())
    }
}
