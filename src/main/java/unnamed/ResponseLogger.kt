package unnamed

import android.util.Log
import retrofit2.Response

/** Logs a failed answer: the request it answered, its status and error body. */
object ResponseLogger {
    fun log(response: Response<*>, requestName: String) {
        Log.w("ResponseLogger", "$requestName: ${response.code()} ${response.raw().request.url} ${response.errorBody()?.string() ?: ""}")
    }
}
