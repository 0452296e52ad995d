/*
 * Walks a shared WidgetBreakHelper's list of widget breaks one step per fetch call. A break's
 * items are loaded over the network only while they are still empty. The helper holds the cursor,
 * the completion flag and the position-to-break map, so fetchers sharing one helper advance the
 * same sequence. After the last break the cursor wraps to zero and the list is marked completed.
 * Without repeat, later fetches then return null.
 */
package unnamed

import com.tallatia.editorial.utils.WidgetBreakException
import com.tallatia.editorial.utils.WidgetBreakHelper
import com.zensatix.sdk.api.model.common.WidgetBreakBrand
import com.zensatix.sdk.api.model.common.WidgetBreakProduct
import com.zensatix.sdk.api.model.hbeditorial.GenericResponse
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

class WidgetBreakItemFetcher(private val helper: WidgetBreakHelper, private val repeat: Boolean, private val outerListPosition: Int?) {

    @Throws(Exception::class)
    suspend fun fetch(): WidgetBreaks? {
        if(helper.widgetBreaks.isNullOrEmpty())
            return null

        val currentBreak = helper.widgetBreaks[helper.currentWidgetBreaksPosition]

        // With repeat set, fetching continues past completion and cycles again from the wrapped
        // cursor.
        if(!repeat && helper.widgetBreaksCompleted)
            return null

        // a break whose items are already loaded, or of an unknown type, is not requested again
        val hasItems = when (currentBreak.type) {
            WidgetBreaks.WidgetBreakType.Post.type -> !currentBreak.postItems.isEmpty()
            WidgetBreaks.WidgetBreakType.Drops.type-> !currentBreak.dropsItems.isEmpty()
            WidgetBreaks.WidgetBreakType.Brands.type-> !currentBreak.brandsItems.isEmpty()
            WidgetBreaks.WidgetBreakType.Products.type-> !currentBreak.productItems.isEmpty()
            else -> true
        }

        if(!hasItems){
            val nextUrl = currentBreak.href

            // An empty href cannot be requested, so a break with no items and no URL fails the
            // whole fetch.
            if(nextUrl.isEmpty())
                throw Exception("url not valid")
            else{
                val response = with(helper.apiClient){
                    when (currentBreak.type) {
                        WidgetBreaks.WidgetBreakType.Post.type -> getWidgetBreakPostItems(nextUrl)
                        WidgetBreaks.WidgetBreakType.Drops.type-> getWidgetBreakDropsItems(nextUrl)
                        WidgetBreaks.WidgetBreakType.Brands.type-> getWidgetBreakBrandItems(nextUrl)
                        WidgetBreaks.WidgetBreakType.Products.type-> getWidgetBreakProductItems(nextUrl)
                        else -> throw WidgetBreakException("widget break type not match current widget break type")
                    }
                }
                // A failed status or an empty body is logged and raised as WidgetBreakException,
                // and the cursor stays where it was.
                if(!response.isSuccessful || response.body() == null){
                    ResponseLogger.logError(response, "getWidgetBreakItem")
                    throw WidgetBreakException("response error")
                }

                val responseItem = response.body()
                // The runtime type of the body, not the break's type, decides which list receives
                // the items.
                when(responseItem){
                    is GenericResponse<*> -> {
                        currentBreak.addPostItems(responseItem as GenericResponse<BaseContent>)
                    }
                    is DropsResponse -> {
                        currentBreak.addDropsItems(responseItem)
                    }
                    is WidgetBreakBrand -> {
                        currentBreak.addBrandsItems(responseItem)
                    }
                    is WidgetBreakProduct -> {
                        currentBreak.addProductItems(responseItem)
                    }
                    else -> throw WidgetBreakException("response item not match: ${responseItem}")
                }
            }
        }

        // When a position is given, the helper maps that position to this break.
        outerListPosition?.run {
            helper.breaksByPosition[outerListPosition] = currentBreak
        }

        // Example: with 3 breaks, cursor 2 wraps to 0 and sets completed, while cursor 0 or 1 just
        // advances by one.
        if(helper.currentWidgetBreaksPosition == helper.widgetBreaks.size - 1){
            helper.currentWidgetBreaksPosition = 0
            helper.widgetBreaksCompleted = true
        }else{
            helper.currentWidgetBreaksPosition++
        }

        currentBreak.display

        return currentBreak
    }
}
