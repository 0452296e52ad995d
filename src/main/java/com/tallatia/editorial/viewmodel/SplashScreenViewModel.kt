package com.tallatia.editorial.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Loads the mobile config set for the splash. The splash saves a successful answer and offers a
 * retry for any other.
 */
class SplashScreenViewModel(app: Application) : AndroidViewModel(app) {

    private val mobileConfigData = MutableLiveData<Response<Foundation>>()
    val mobileConfigResponse: LiveData<Response<Foundation>>
        get() = mobileConfigData

    /**
     * Requests the config set; [isRetry] is true when the user asked again after a failure.
     */
    fun loadAssets(isRetry: Boolean) {
        val zensatixClient = getApplication<LifeCycleApp>().zensatixClient
        zensatixClient.getMobileConfig(object : Callback<Foundation> {
            override fun onResponse(call: Call<Foundation>, response: Response<Foundation>) {
                mobileConfigData.postValue(response)
            }

            override fun onFailure(call: Call<Foundation>, t: Throwable) {
                // No answer at all (no connection, timeout) counts as the server being unavailable.
                mobileConfigData.postValue(Response.error(503, (t.message ?: "").toResponseBody(null)))
            }
        })
    }
}
