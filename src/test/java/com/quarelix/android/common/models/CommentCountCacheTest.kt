/*
 * Stores two comment counts in CommentCountCache, one stamped 61 seconds ago and one stamped now.
 * It checks that only the older one calls for a new request and that the newer count reads back as
 * 7.
 */
package com.quarelix.android.common.models

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Date
import java.util.concurrent.CompletableFuture

/** A cached comment count is asked for again only once it is a minute old. */
@RunWith(RobolectricTestRunner::class)
class CommentCountCacheTest {
    /**
     * The cache answers through callbacks, so the main looper is run until the callback fires; a
     * callback that never comes keeps this loop going forever.
     */
    private fun <T> await(call: ((T) -> Unit) -> Unit): T {
        val result = CompletableFuture<T>()
        call { result.complete(it) }
        while (!result.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result.get()
    }

    @Test
    fun requestOnlyOnceTheCachedCountIsAMinuteOld() {
        val cache = CommentCountCache(RuntimeEnvironment.getApplication())
        cache.addOrUpdateComment(CommentEntry(1L, Date().time - 61_000, 4))
        cache.addOrUpdateComment(CommentEntry(2L, Date().time, 7))
        // The adds may complete later, so the test polls until both entries exist before asking
        // about their age.
        while (!await<Boolean> { cache.isCommentCountExist(1L, it) } || !await<Boolean> { cache.isCommentCountExist(2L, it) }) Thread.sleep(5)
        assertEquals(true, await<Boolean> { cache.shouldMakeRequest(1L, it) })
        assertEquals(false, await<Boolean> { cache.shouldMakeRequest(2L, it) })
        assertEquals(7, await<List<CommentEntry>> { cache.getCommentCountById(2L, it) }.single().commentCount)
    }
}
