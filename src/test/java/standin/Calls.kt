package standin

import android.os.Looper
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.concurrent.CompletableFuture

/** Runs an enqueued Retrofit call to its callback, which Retrofit hands to the main looper. */
fun <T> await(enqueue: (Callback<T>) -> Unit): Response<T> {
    val result = CompletableFuture<Response<T>>()
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) { result.complete(response) }
        override fun onFailure(call: Call<T>, t: Throwable) { result.completeExceptionally(t) }
    })
    while (!result.isDone) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    return result.get()
}

/** Runs the main looper until [done] holds, up to 10 s. */
fun waitFor(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The splash's config step: the stand-in's mobile config, saved before a screen opens. */
fun saveMobileConfig(): Foundation {
    val app = RuntimeEnvironment.getApplication() as LifeCycleApp
    val config = await { app.zensatixClient.getMobileConfig(it) }.body()!!
    app.mobileConfigCacheManager.updateMobileConfigSet(config)
    return config
}

/**
 * Runs [block] with an error handed to the thread's uncaught-exception handler (as RxJava hands
 * one that no subscriber takes: a crash on a device) thrown where it happens, so the test fails.
 */
fun crashingOnUncaught(block: () -> Unit) {
    val thread = Thread.currentThread()
    val before = thread.uncaughtExceptionHandler
    thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { _, e -> throw e }
    try { block() } finally { thread.uncaughtExceptionHandler = before }
}
