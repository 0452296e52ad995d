/*
 * Keeps bookmark state for observers: bookmarks publishes a resource of list items and lastQuery
 * holds a query string, beside the client and stores passed in.
 */
package com.tallatia.editorial.pages.bookmark

import com.tallatia.editorial.utils.ArticleAdapterHelper
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.AccountStore
import unnamed.ArticleLoggableHelper
import unnamed.ArticleLoggableViewModel
import unnamed.ConfigRepository
import unnamed.ListItem
import androidx.lifecycle.MutableLiveData
import unnamed.Resource

class BookmarkViewModel(
    private val client: ZensatixClient,
    private val accountRepository: AccountStore,
    private val configCacheManager: ConfigRepository,
    private val bookmarkStore: ArticleAdapterHelper,
    articleLoggableHelper: ArticleLoggableHelper
) : ArticleLoggableViewModel(articleLoggableHelper, null) {

    var lastQuery: String? = null
    val bookmarks = MutableLiveData<Resource<ListItem>>()
}
