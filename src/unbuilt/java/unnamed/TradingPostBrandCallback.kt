/*
 * Handles a brand trading-post response for a view model. A failure, or a response with a non-2xx
 * code, posts a LoadError to errorEvent; the latter also logs the response and saves the request
 * URL. A successful body adds the upcoming and released items to pageCount, to one combined list,
 * to allItems and to the tracker. Each non-empty section is stored in the dropsByTab map under key
 * 13 or 20, and the map is then posted back.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostBrandResponse
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

import java.util.ArrayList
import java.util.LinkedHashMap

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class TradingPostBrandCallback(val viewModel: TradingPostByBrandViewModel, name: String, val brandId: String): Callback<TradingPostBrandResponse> {
    override fun onFailure(
        call: Call<TradingPostBrandResponse>,
        t: Throwable
    ) {
        viewModel.errorEvent.update(LoadError(error = t))
    }

    override fun onResponse(
        call: Call<TradingPostBrandResponse>,
        response: Response<TradingPostBrandResponse>
    ) {
        // isSuccessful is true only for HTTP codes 200 to 299.
        if (!response.isSuccessful){
            ResponseLogger.logFailure(response, "getTradingPostBrandResponse")
            viewModel.lastRequestUrl = call.request().a_5.f
            // A 404, for example, gives the message "Failed to load. \nError: 404".
            viewModel.errorEvent.update(LoadError(error = Throwable("Failed to load. \nError: ${response.code()}")))
            return
        }
        val listResponse = response.body()
        // A null body or a null dropsByTab value ends handling with nothing updated, not even the
        // map re-post.
        listResponse?.let { response ->
            val dropMap = viewModel.dropsByTab.value as LinkedHashMap<Int,Any?>?
            dropMap?.let { dropMap ->
                response?.drops?.let { dropResponse ->
                    val filteredList = ArrayList<TradingPostData>()
                    if (dropResponse?.upcoming?.items?.isNotEmpty() == true){
                        dropResponse.upcoming?.items?.let {
                            // A null current count stays null instead of starting at zero.
                            // Example: a count of 10 with 5 upcoming and 3 released items ends at
                            // 18.
                            viewModel.pageCount.update(viewModel.pageCount.value?.let { prev ->
                                prev + it.size
                            })
                            filteredList.addAll(it)
                        }
                        // A section is stored only when it has items, so an earlier entry under
                        // that key is kept otherwise.
                        dropMap[13] = dropResponse.upcoming
                    }
                    if (dropResponse?.released?.items?.isNotEmpty() == true){
                        dropResponse.released?.items?.let {
                            viewModel.pageCount.update(viewModel.pageCount.value?.let { prev ->
                                prev + it.size
                            })
                            filteredList.addAll(it)
                        }
                        dropMap[20] = dropResponse.released
                    }

                    // upcoming receives the combined list of both sections, upcoming items first.
                    viewModel.upcoming.update(filteredList)
                    // The existing list is changed in place, and nothing happens if allItems has
                    // no value.
                    viewModel.allItems.value?.addAll(filteredList)
                    viewModel.tracker.track(filteredList, brandId)

                }
                (viewModel.dropsByTab as MutableLiveValue<LinkedHashMap<Int, Any?>>).update(dropMap)
            }
        }
    }
}
