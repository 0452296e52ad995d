/*
 * Caches comment counts per article in a Room database. Each method wraps one DAO call in a Single
 * that runs on the IO scheduler, and results reach the callbacks on the Android main thread.
 * Callers get results later, never when the call returns. The observers ignore errors, so a failed
 * query never calls its callback. Separate calls are not ordered against each other, so a read
 * issued right after addOrUpdateComment may still see the old row.
 */
package com.quarelix.android.common.models

import android.content.Context
import androidx.room.Room
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Date

class CommentCountCache(context: Context) {

    /**
     * Each instance builds its own database handle; Room opens the file on first use, not here.
     */
    val commentCountDatabase: CommentCountDatabase =
        Room.databaseBuilder(context, CommentCountDatabase::class.java, "comment_db").build()

    fun clearCommentCache(){
        // Room refuses to run clearAllTables on the main thread, which is why it runs on the IO
        // scheduler.
        Single.fromCallable {
             commentCountDatabase.clearAllTables()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Any> {
            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(t: Any) {

            }

        })
    }

    /**
     * The lock only covers building and subscribing the Single; the insert itself runs later on an
     * IO thread, outside the lock.
     */
    @Synchronized
    fun addOrUpdateComment(entry : CommentEntry){
        Single.fromCallable {
            commentCountDatabase.commentDao().addOrReplace(entry)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Any> {
            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onSuccess(t: Any) {

            }


        })
    }

    /**
     * articleId is the primary key, so the callback gets at most one row; an empty list means
     * nothing is cached.
     */
    fun getCommentCountById(articleId:Long , callback:(List<CommentEntry>)->Unit){
        Single.fromCallable {
            commentCountDatabase.commentDao().getCommentCountByArticleid(articleId)
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<List<CommentEntry>> {
            override fun onSuccess(t: List<CommentEntry>) {
                callback(t)
            }

            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {
            }


        })
    }

    /**
     * The result is true whenever a row exists, however old it is.
     */
    fun isCommentCountExist(articleId: Long, callback: (Boolean) -> Unit){
        Single.fromCallable{
            val commentEntries = commentCountDatabase.commentDao().getCommentCountByArticleid(articleId)
            commentEntries.isNotEmpty()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : SingleObserver<Boolean>{
            override fun onSuccess(t: Boolean) {
                callback(t)
            }

            override fun onError(e: Throwable) {

            }

            override fun onSubscribe(d: Disposable) {

            }

        })
    }

    /**
     * The result is true once the cached entry is at least 60 000 ms old. For example, an entry
     * created 61 s ago gives true. With no cached entry, the result is true.
     */
    fun shouldMakeRequest(articleId: Long, callback: (Boolean) -> Unit){
        Single.fromCallable {
            val cachedentries =  commentCountDatabase.commentDao().getCommentCountByArticleid(articleId)
            // createdAt defaults to the time the CommentEntry object was built, not the time it
            // was stored, so an entry built earlier looks older.
            cachedentries.isEmpty() || Date().time - cachedentries[0].createdAt >= 1000 * 60 // 60 sec
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            object : SingleObserver<Boolean>{
                override fun onSuccess(t: Boolean) {
                    callback(t)
                }

                override fun onError(e: Throwable) {

                }

                override fun onSubscribe(d: Disposable) {

                }

            }
        )
    }

}
