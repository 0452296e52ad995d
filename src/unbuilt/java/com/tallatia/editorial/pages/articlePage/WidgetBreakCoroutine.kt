/*
 * Logs one widget break through the fragment's article adapter helper, wrapping the break and its
 * holder's element in an item sent with the current article's id.
 */
package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import unnamed.MiddleXHolder
import unnamed.WidgetBreakItem

class WidgetBreakCoroutine(val fragment: SingleArticleFragment,val widgetBreakPosition:MiddleXHolder,
                           val widgetBreak:WidgetBreaks){
    suspend fun execute(
    ){
        fragment.articleAdapterHelper.logWidgetBreak(
            WidgetBreakItem(
                widgetBreak,
                2,
                widgetBreakPosition.element
            ),
            fragment.viewModel().articleLiveData.value?.articleId
        )
    }
}
