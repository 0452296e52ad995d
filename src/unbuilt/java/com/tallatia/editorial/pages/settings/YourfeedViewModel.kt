/*
 * Holds state for a feed settings screen: loading and refreshing flags, a resource of article data
 * and a mutable list of category items, next to the config, account and preference stores it is
 * given.
 */
package com.tallatia.editorial.pages.settings

import android.app.Application
import android.content.SharedPreferences
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import java.util.ArrayList
import unnamed.AccountStore
import unnamed.BaseViewModel2
import unnamed.CategoryItem2
import unnamed.ConfigRepository
import androidx.lifecycle.MutableLiveData
import unnamed.PreferenceStore
import unnamed.Resource

class YourfeedViewModel :BaseViewModel2 {
    val configCacheManager: ConfigRepository
    val feedRepository: AccountStore
    val preferenceStore: PreferenceStore
    val feedItems = ArrayList<CategoryItem2>()

    init {
        ArrayList<CategoryItem2>()
    }

    val isLoading = MutableLiveData<Boolean>()
    val isRefreshing = MutableLiveData<Boolean>()
    /**
     * Declared var, so the live data object itself can be swapped; observers still attached to the
     * old one get none of the new one's values.
     */
    var articlesLiveData = MutableLiveData<Resource<ArticleData>>()


    constructor(application: Application,
           configCacheManager :ConfigRepository,
          preferences:SharedPreferences,
           feedRepository : AccountStore,
           preferenceStore : PreferenceStore
    ):super(application){
      this.configCacheManager = configCacheManager
      this.feedRepository = feedRepository
      this.preferenceStore = preferenceStore
    }
}
