/*
 * Shows a horizontal strip of feed chips inside one list row, built from the trading-post drops
 * navigation in the mobile config for the user's content region. The holder reads that config once
 * in init, and its inner Adapter then binds one chip per navigation item. selectedPosition is
 * shared state: setSelected stores it and rebinds every chip, so only the chip at that position is
 * marked selected. Tapping a chip publishes a ChooseFeedEvent on
 * TradingPostAction.dropChooseFeedEventSubject and does not change the selection itself.
 */
package com.tallatia.editorial.pages.tradingPost.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.tradingPost.TradingPostAction
import com.tallatia.editorial.pages.tradingPost.itemdecoration.ChooseFeedItemDecoration
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.DropsNavigationItem
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Endpoint

import javax.inject.Inject

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

class TradingPostChooseFeedViewHolder(itemView : View) : RecyclerView.ViewHolder(itemView), KodeinAware
{
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    // This is declared above init so it is set before the init block reads userConfigHelper, whose
    // instance() delegate resolves through this kodein. The application context must be a
    // LifeCycleApp or the cast fails.
    override val kodein: Kodein = (itemView.context.applicationContext as LifeCycleApp).kodein
    val userConfigHelper: UserConfigHelper by instance()
    val navigation: ArrayList<DropsNavigationItem>
    val recyclerView: RecyclerView
    // Index of the highlighted chip; it defaults to 0, the first navigation item.
    var selectedPosition: Int = 0
    init {
        // No Hilt component builds row holders: the field is filled here through its injector.
        TradingPostChooseFeedViewHolder_MembersInjector.injectMobileConfigCacheManager(this, MobileConfigCacheManager.with(itemView.context.applicationContext))
        // The cache manager must already be injected at this point. A null config set makes the !!
        // throw, and the row fails to build.
        val mobileConfigSet = mobileConfigCacheManager.mobileConfigSet
        val mobileConfig =
            mobileConfigSet!!.getMobileConfigByRegion(RegionOption.withKey(userConfigHelper.contentRegion))
        navigation = mobileConfig.tradingPostHomePageTab.tradingPostEndpoints.tradingPostDropsEndpoint.navigation
        recyclerView = itemView.findViewById(R.id.baseRecyclerView)
        recyclerView.apply {
            adapter = Adapter()
            layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(ChooseFeedItemDecoration())
            // Change animations take no time, so chips switch their selected state without a
            // cross-fade when rebound.
            itemAnimator?.changeDuration = 0
            setPadding(itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(),
                itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(),
                itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt(),
                itemView.context.resources.getDimension(com.tallatia.editorial.R.dimen.general_layout_margin).toInt())
        }
    }
    fun setSelected(position : Int?)
    {
        // Null falls back to 0, which highlights the first chip. For example, setSelected(2)
        // rebinds the list and marks the third chip.
        selectedPosition = position ?: 0
        recyclerView.apply {
            adapter?.notifyDataSetChanged()
        }
    }
    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(com.tallatia.editorial.R.layout.item_tradingpost_choose_feed,parent,false)
            return ChooseFeedItemViewHolder(view)
        }

        override fun getItemCount(): Int {
            return navigation!!.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder)
            {
                is ChooseFeedItemViewHolder -> {
                    holder.setLabel(navigation!![position])
                }
            }
        }

        inner class ChooseFeedItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
        {
            val feedTypeLabel : TextView
            init {
                feedTypeLabel = itemView.findViewById(com.tallatia.editorial.R.id.feedTypeLabel)
            }

            fun setLabel(item: DropsNavigationItem)
            {
                feedTypeLabel.text = item.label
                // This is recomputed on every bind, which is why setSelected rebinds the whole
                // list.
                feedTypeLabel.isSelected = bindingAdapterPosition == selectedPosition
                // Only the item keyed select-date gets the leading date icon. Other chips clear it
                // explicitly, because a recycled holder would otherwise keep a previous icon.
                if(item.key == "select-date")
                    feedTypeLabel.setCompoundDrawablesWithIntrinsicBounds(com.tallatia.editorial.R.drawable.drop_feed_date_icon_state,0,0,0)
                else
                    feedTypeLabel.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0)
                feedTypeLabel.setOnClickListener {
                    loadCorrespondingFeed(item.type, item.endpoint)
                }
            }


            /**
             * Sends the item's type, its endpoint and this chip's current adapter position.
             * selectedPosition is not touched here, so the highlight moves only when setSelected
             * is called.
             */
            fun loadCorrespondingFeed(feedType: String, endPoint: Endpoint) {
                TradingPostAction.dropChooseFeedEventSubject.onNext(
                    TradingPostAction.ChooseFeedEvent(
                        feedType,
                        endPoint,
                        bindingAdapterPosition
                    )
                )
            }
        }
    }
}
