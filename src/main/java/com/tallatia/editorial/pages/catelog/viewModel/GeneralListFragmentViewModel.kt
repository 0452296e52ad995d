/*
 * Android ViewModel that gets a ZensatixClient from the app's Kodein container and holds two
 * LiveData lists, one for feature banners and one for posts. getData asks the client for posts at
 * the given url, passing 30 and an anonymous Retrofit callback.
 */
package com.tallatia.editorial.pages.catelog.viewModel

import android.app.Application
import android.transition.Slide
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.clients.ZensatixClient
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GeneralListFragmentViewModel(application: Application) : AndroidViewModel(application), KodeinAware {
    /**
     * Reads kodein from the application context cast to LifeCycleApp, so the cast throws if the
     * app class is anything else.
     */
    override val kodein by (getApplication<Application>().applicationContext as LifeCycleApp).kodein
    /**
     * Resolved from kodein by the `instance()` delegate, so the cast above runs before the client
     * is used.
     */
    val zensatixClient: ZensatixClient by instance<ZensatixClient>()
    val featureBanners: MutableLiveData<ArrayList<Slide>> = MutableLiveData<ArrayList<Slide>>()
    val posts: MutableLiveData<ArrayList<ArticleData>> = MutableLiveData<ArrayList<ArticleData>>()


    fun getData(url: String) {
        zensatixClient.getPostsResponse(url, 30, object : Callback<PostsResponse> {
            override fun onFailure(call: Call<PostsResponse>, t: Throwable) {
                TODO("not implemented")
            }

            override fun onResponse(call: Call<PostsResponse>, response: Response<PostsResponse>) {
                TODO("not implemented")
            }


        })
    }
}
