package unnamed

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The request log shared by the API clients; silent until a level is set.
 */
class LoggingInterceptor : Interceptor {
    private val delegate = HttpLoggingInterceptor()

    var level: HttpLoggingInterceptor.Level
        get() = delegate.level
        set(value) {
            delegate.level = value
        }

    override fun intercept(chain: Interceptor.Chain): Response = delegate.intercept(chain)
}
