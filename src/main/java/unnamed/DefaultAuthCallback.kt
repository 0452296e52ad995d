package unnamed

import android.util.Log
import okhttp3.Response

/**
 * Sees every response TokenRefreshInterceptor is asked to authenticate; logs which request was
 * refused.
 */
object DefaultAuthCallback : (Response) -> Unit {
    override fun invoke(response: Response) {
        Log.d("DefaultAuthCallback", "${response.code} for ${response.request.url}")
    }
}
