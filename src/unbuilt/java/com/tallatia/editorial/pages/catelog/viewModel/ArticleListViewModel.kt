package com.tallatia.editorial.pages.catelog.viewModel

import com.quarelix.android.common.BaseViewModel
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import unnamed.ArticleListState
import unnamed.ArticleLoggableHelper
import unnamed.ConfigRepository
import unnamed.ListItem
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import unnamed.SeenArticleIds

open class ArticleListViewModel(
    mobileConfigCacheManager: ConfigRepository,
     articleLoggableHelper: ArticleLoggableHelper
) : BaseViewModel(articleLoggableHelper){
    val logTag = javaClass.simpleName
    val lazyItems: Lazy<SeenArticleIds> = lazy {
        SeenArticleIds(6)
    }

    val stateLiveData: MediatorLiveData<ArticleListState>

    init {
        val articleData = MutableLiveData<ArticleData>()
        val listData = MutableLiveData<List<Any>>()
        val homeData = MutableLiveData<Any?>()
        val errorBanner = MutableLiveData<String>()
        val progressBar = MutableLiveData<Boolean>()
        val numOfLoadingNextPage = MutableLiveData<Boolean>()
        stateLiveData = MediatorLiveData()
        stateLiveData.value = ArticleListState()

        // Section data keyed by view type
        val sectionSources = LinkedHashMap<Int, Any?>()
        sectionSources[7] = null
        sectionSources[0] = null
        val sectionsLiveData = MutableLiveData(sectionSources)


        stateLiveData.addSource(sectionsLiveData) {


            val currentState = stateLiveData.value
            // If the current state has no item list, nothing is merged and the state is left
            // unchanged.
            val mAllLoadMoreItems =  currentState?.items ?: return@addSource

           val mFinalItemList = it.map { entry ->
               entry.value?.let { xp ->
                   if(mAllLoadMoreItems.isNotEmpty() && mAllLoadMoreItems.last.viewType == 2){
                       mAllLoadMoreItems.removeLast()
                   }
                   if(entry.key == 0) {
                       var counter = 0
                       // The section 0 value must be an ArrayList, otherwise the cast throws.
                       while (counter <= (xp as ArrayList<*>).size - 1) {
                           mAllLoadMoreItems.add(
                               ListItem(
                                   entry.key,
                                   (xp as ArrayList<*>)[counter]
                               )
                           )
                           counter++
                       }
                       mAllLoadMoreItems.add(
                           ListItem(
                               2,
                               null
                           ))
                   }



                   if(entry.key == 7){
                       // Section 7 is added only as the first item of an empty list.
                       if (mAllLoadMoreItems.isEmpty()) {
                           mAllLoadMoreItems.add(ListItem(entry.key, xp))
                       }

                   }
               }

            }

            // The item list is changed in place, then wrapped in a new state object.
            stateLiveData.value = ArticleListState(
                items = mAllLoadMoreItems
            )




        }
    }
}
