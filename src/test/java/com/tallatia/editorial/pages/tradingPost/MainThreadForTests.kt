package com.tallatia.editorial.pages.tradingPost

import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor

/** Retrofit on the JVM calls back on OkHttp's thread (on a device: the main thread), so LiveData takes any thread in these tests. */
fun anyThreadIsMain() = ArchTaskExecutor.getInstance().setDelegate(object : TaskExecutor() {
    override fun executeOnDiskIO(runnable: Runnable) = runnable.run()
    override fun postToMainThread(runnable: Runnable) = runnable.run()
    override fun isMainThread() = true
})
