/*
 * Keeps seen posts in a local database, with each query scoped to blogIdFromSelectedRegion, which
 * stays at -1 until a caller sets it. Reads suspend while the DAO query runs on the IO dispatcher,
 * but writes and clears are launched without waiting. Database work runs under the shared
 * parentJob. closeDatabase cancels that job, and the next method that uses it replaces a cancelled
 * job with a new one.
 */
package com.quarelix.android.common.models.hypenet

import android.util.Log
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import javax.inject.Inject
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

// seen post entries are looked up by the blogId of the selected region from mobile config
class HypenetSeenPostCache @Inject constructor(
    val hypenetDatabase: HypenetDatabase,
    val mobileConfigCacheManager: MobileConfigCacheManager
) {

    var TAG: String = HypenetSeenPostCache::class.java.simpleName

    var blogIdFromSelectedRegion = -1

    /**
     * Maps each mobile config key to its blogId. It is built once, on first access, and is null
     * when the config set or its keys are null.
     */
    val languageToBlogIdMap: Map<String, Int?>? by lazy {
        mobileConfigCacheManager.mobileConfigSet?.let { mobileConfigSet ->
            mobileConfigSet.keys?.let { keySet ->
                val map: MutableMap<String, Int?> = mutableMapOf()
                for (i in 0 until keySet.size) {
                    map[keySet.toTypedArray()[i]] = mobileConfigSet[keySet.toTypedArray()[i]]?.blogId
                }
                map
            }
        }
    }

    /**
     * This is 86,400,000 ms. clearExpiredEntry widens the day count to Long before multiplying, so
     * large limits don't overflow Int.
     */
    val dayInMilliSeconds = 24 * 60 * 60 * 1000

    var parentJob: CompletableJob = Job()

    suspend fun getSeenPostIds(): List<Long> {
        // A cancelled job must be replaced here, or withContext would run in a cancelled context
        // and throw at once.
        if (parentJob.isCancelled)
            parentJob = Job()

        return coroutineScope {
            withContext(Dispatchers.IO + parentJob) {
                hypenetDatabase.hypenetDao().getSeenPostIds(blogIdFromSelectedRegion)
            }
        }
    }

    suspend fun getAllSeenPostEntry(): List<HypenetEntry> {
        if (parentJob.isCancelled)
            parentJob = Job()

        return coroutineScope {
            withContext(Dispatchers.IO + parentJob) {
                hypenetDatabase.hypenetDao().getAllEntries(blogIdFromSelectedRegion)
            }
        }
    }

    suspend fun isHypenetExist(postId: Long): Boolean {
        if (parentJob.isCancelled)
            parentJob = Job()

        return coroutineScope {
            withContext(Dispatchers.IO + parentJob) {
                hypenetDatabase.hypenetDao().getHypenetByPostId(postId, blogIdFromSelectedRegion).isNotEmpty()
            }
        }
    }

    /**
     * Runs the count query on the calling thread, with no dispatcher or parentJob.
     */
    @Synchronized
    fun getHypenetCount(): Int {
        return hypenetDatabase.hypenetDao().getCount()
    }

    @Synchronized
    fun addToCache(entry: HypenetEntry) {
        if (parentJob.isCancelled)
            parentJob = Job()

        try {
            // Returns at once, and the insert runs later on the IO dispatcher. It is skipped if
            // parentJob is cancelled before it starts.
            CoroutineScope(Dispatchers.IO + parentJob).launch {
                hypenetDatabase.hypenetDao().addOrReplace(entry)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    // default limit is set to 1 days
    fun clearExpiredEntry(timeLimitInDays: Int = 1, callback: (Boolean) -> Unit) {
        val timeLimit = timeLimitInDays.toLong() * dayInMilliSeconds
        if (parentJob.isCancelled)
            parentJob = Job()

        try {
            CoroutineScope(Dispatchers.IO + parentJob).launch {

                // The callback runs on the IO thread after clearExpired returns. With the default
                // of 1 day, timeToExpire is 86,400,000.
                hypenetDatabase.hypenetDao().clearExpired(timeToExpire = timeLimit)
                callback(true)
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
            callback(false)
        }
    }

    fun clearDatabase() {
        if (parentJob.isCancelled)
            parentJob = Job()

        try {
            CoroutineScope(Dispatchers.IO + parentJob).launch {
                hypenetDatabase.clearAllTables()
                Log.d("HypenetSeenPostCache", "clear database")
            }
        } catch (e: Exception) {
            Log.e(TAG, e.toString())
        }
    }

    fun closeDatabase() {
        parentJob.cancel()
    }
}
