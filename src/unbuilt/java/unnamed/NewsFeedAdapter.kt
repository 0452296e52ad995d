/*
 * Feeds a list of ListItem rows into a RecyclerView, diffed through ListItemDiffCallback.
 * getItemViewType reads each item's view type, and onCreateViewHolder turns that type into a
 * holder: 7 is an article list, 0 an article, 1 an ad, 21 a widget break, and any other type an
 * article whose selection is ignored. onBindViewHolder then casts the item's data to what that
 * holder expects. Ad rows build a Google Ad Manager request from the user's target value, optional
 * Permutive targeting and the item's key/value list. Heights reported through recordItemHeight are
 * stored by position and handed to widget break holders when that position is bound.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.tallatia.editorial.utils.ArticleAdapterHelper
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.hypebae.editorial.R
import com.permutive.android.ads.AdManagerAdRequestUtils

/**
 * onClickArticle and onWidgetBreakScrollListener default to no-op callbacks. Because
 * onClickArticle is followed by required parameters, callers that rely on its default must pass
 * the later arguments by name.
 */
class NewsFeedAdapter(
    val userConfigHelper: AccountStore,
    val loggingManagerHelper: LoggingManagerHelper,
    val useTabLayout: Boolean,
    val bookmarkCache: BookmarkCache,
    val arguments: Bundle?,
    val loginCallback: LoginCallback<Unit>,
    val onClickArticle: (Int) -> Unit = DefaultClickArticleCallback,
    val widgetBreakOnClickItemListener: ArticleAdapterHelper.OnItemClickListener,
    val widgetBreakOnClickMoreListener: ArticleAdapterHelper.OnMoreClickListener,
    val articleOnSelectListener: (ArticleData) -> Unit,
    val sourceTag: String? = null,
    val onWidgetBreakScrollListener: (WidgetBreakItem) -> Unit = DefaultWidgetBreakScrollCallback
): DiffListAdapter<ListItem, RecyclerView.ViewHolder>(ListItemDiffCallback()), ItemHeightListener {
    /**
     * Keyed by adapter position. recordItemHeight fills it, and binding a widget break reads it,
     * using 0 when no height has been recorded for that position.
     */
    var tallestPostItemHeightMap: HashMap<Int, Int> = HashMap()
    /**
     * Only consulted through getItemLayout when a holder is created, so holders already inflated
     * keep their old layout after this changes.
     */
    var compactMode: Boolean = false

    /**
     * The compact layout wins whenever the user is logged in or compactMode is set; otherwise
     * useTabLayout chooses. For example, a logged-out user with compactMode false and useTabLayout
     * true gets item_newsfeed_tab.
     */
    fun getItemLayout(): Int {
        return if (userConfigHelper.isLoggedIn() || compactMode) {
            R.layout.item_newsfeed_compact
        } else {
            if (useTabLayout) {
                R.layout.item_newsfeed_tab
            } else {
                R.layout.item_newsfeed
            }
        }
    }

    /**
     * Returns null for negative or past-the-end indexes instead of throwing; for example, index 5
     * in a five-item list gives null.
     */
    fun getItemAt(index: Int): ListItem? {
        return if (index in 0 until itemCount) getItem(index) else null
    }

    /**
     * Never indexes out of range. An empty list, a negative position or a null item gives -1,
     * which onCreateViewHolder sends to its fallback article holder. A position past the end
     * reuses the last item's type, so with 3 items position 4 yields item 2's type.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemCount != 0) {
            if (position < 0) {
                return -1
            }
            if (position > itemCount - 1) {
                val lastItemIndex: Int = itemCount - 1
                return getItem(lastItemIndex)?.getViewType() ?: -1
            }
            return getItem(position)?.getViewType() ?: -1
        }
        return -1
    }

    /**
     * Dispatches on the holder's runtime class. Each branch casts the item data with as?, so a
     * payload of the wrong type binds null rather than throwing, and holders of any other class
     * are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ArticleListViewHolder) {
            holder.bind(getItem(position)?.getData() as? ArrayList<ArticleBaseData>, StringUtils.getArgument(arguments, "ARG_URL"), sourceTag)
        } else if (holder is ArticleViewHolder) {
            holder.bindArticle(
                articleData = getItem(position)?.getData() as? ArticleData,
                useTabLayout = useTabLayout,
                loginCallback = loginCallback,
                arguments = arguments,
                initLogin = true,
                argUrl = StringUtils.getArgument(arguments, "ARG_URL"),
                onClickListener = onClickArticle
            )
        } else if (holder is AdViewHolder) {
            // When the data is not an AdTargetingListObject, no request is built and no ad is
            // loaded for this row.
            val adTargetingListObject: AdTargetingListObject? = getItem(position)?.getData() as? AdTargetingListObject
            val adManagerAdRequest: AdManagerAdRequest? =
                adTargetingListObject?.let {
                    val context: Context = holder.context
                    val userTargetValue: String? = userConfigHelper.getTargetValue()
                    val adManagerBuilder = AdManagerAdRequest.Builder()
                    // Permutive targeting is added only when the logging manager supplies an
                    // instance.
                    loggingManagerHelper.getPermutive()?.let {
                        AdManagerAdRequestUtils.addPermutiveTargeting(
                            adManagerBuilder,
                            it
                        )
                    }
                    val adRequestBuilder: AdManagerAdRequest.Builder =
                        adManagerBuilder
                            .addCustomTargeting(context.getString(R.string.custom_target_key), userTargetValue ?: "")
                    val adTargetingListObjectList: List<AdTargetingObject>? = it.adTargetingList
                    if (adTargetingListObjectList != null && adTargetingListObjectList.isNotEmpty()) {
                        // Each entry of the item's targeting list is added as a custom key/value
                        // after the user key.
                        val iterator: Iterator<*> = adTargetingListObjectList.iterator()
                        while (iterator.hasNext()) {
                            val next: Any? = iterator.next()
                            val adTargetingObject: AdTargetingObject = next as AdTargetingObject
                            adRequestBuilder.addCustomTargeting(adTargetingObject.key, adTargetingObject.value)
                        }
                    }
                    // A fixed app-version tag is added last, just before the request is built.
                    adRequestBuilder.addCustomTargeting("HBAndroidVer", "3.6.1")
                    adRequestBuilder.build()
                }
            if (adManagerAdRequest != null) {
                holder.adLoader.loadAd(adManagerAdRequest)
            }
        } else if (holder is WidgetBreakViewHolder) {
            // The stored height for this position, or 0, is passed in, and the trailing lambda
            // forwards each scrolled item to onWidgetBreakScrollListener.
            WidgetBreakViewHolder.bindWidgetBreak(
                holder,
                getItem(position)?.getData() as? WidgetBreaks,
                position,
                false,
                tallestPostItemHeightMap[position] ?: 0,
                null
            ) { wbi -> onWidgetBreakScrollListener.invoke(wbi) }
            // Click listeners are set again on every bind, so a recycled holder always carries the
            // adapter's listeners.
            holder.setOnItemClickListener(widgetBreakOnClickItemListener)
            holder.setOnMoreClickListener(widgetBreakOnClickMoreListener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater: LayoutInflater = LayoutInflater.from(parent.context)
        // Each viewType here must match a value returned by ListItem.getViewType, or the row falls
        // through to the else branch.
        if (viewType == 7) {
            val binding: ItemBinding =
                ItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArticleListViewHolder(binding, userConfigHelper, loggingManagerHelper)
        } else if (viewType == 0) {
            val rootView: View = inflater.inflate(getItemLayout(), parent, false)
            // Forwards article selections from this holder to articleOnSelectListener.
            return ArticleViewHolder(rootView, bookmarkCache, userConfigHelper) { articleData ->
                articleOnSelectListener.invoke(articleData)
            }
        } else if (viewType == 1) {
            val view: View = inflater.inflate(R.layout.adholder_300x250, parent, false)
            return AdViewHolder(view)
        } else if (viewType == 21) {
            val binding: ItemBinding = ItemBinding.inflateWidgetBreak(LayoutInflater.from(
                parent.context), parent, false)
            return WidgetBreakViewHolder(binding)
        } else {
            // Catches -1 and every unlisted type, building an article holder whose selection
            // callback does nothing.
            val rootView: View = inflater.inflate(getItemLayout(), parent, false)
            return ArticleViewHolder(rootView, bookmarkCache, userConfigHelper, DefaultArticleSelectCallback)
        }
    }

    /**
     * A later height for the same position replaces any earlier one.
     */
    override fun recordItemHeight(position: Int, height: Int) {
        tallestPostItemHeightMap[position] = height
    }
}
