package standin

import android.os.Looper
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
