/*
 * Shows a product's stores grouped into Online, Offline, Raffle and MarketPlace sections in a
 * vertical RecyclerView, taking the stores from the DropEventAction singleton. onViewCreated
 * flattens the sections into viewList, a list of header and store rows with at most five stores
 * per section, and records each section's full count in storeSizeMap under its header label. The
 * adapter picks a layout and holder from each row's Type value. Header holders look up their own
 * label in storeSizeMap to decide whether a "see all" link opens DropStoreSeeAllFragment.
 * isTablet, set in onAttach before the view exists, decides how the toolbar is shown and which
 * fragment manager hosts the see-all screen.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.models.DropStoreObject
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class DropWhereToBuyV2 : Fragment() {

    companion object {
        const val ARG_PRODUCT_LINK = "ARG_PRODUCT_LINK"

        @JvmStatic
        fun newInstance(bundle: Bundle) : DropWhereToBuyV2{
            return DropWhereToBuyV2().apply {
                arguments = bundle
            }
        }

        /**
         * Key under which the see-all click stores one of the Type values for the chosen section.
         */
        const val ARG_STORE_TYPE = "store_type"
    }
    var isTablet = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView and onViewCreated, so the toolbar branch and the
        // see-all click both read a value that is already set.
        isTablet = HBUtil.isTablet(context)
    }

    /**
     * Flat adapter data: each DropStoreObject pairs either a header label String or a DropStore
     * with a Type value, and adapter positions index straight into this list.
     */
    var viewList: ArrayList<DropStoreObject> = ArrayList()
    /**
     * Maps a section label to its full store count before the five-row cap; its keys must equal
     * the header labels, because setSeeAllLabel looks them up by the header's text.
     */
    var storeSizeMap : MutableMap<String, Int> = mutableMapOf()
    var dropEventAction =  DropEventAction.getInstance()
    var TAG: String = DropWhereToBuyV2::class.java.simpleName

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
         // The layout must hold toolbar_title, toolbar_topright_icon, backButton, toolbar_layout
         // and basicRecyclerView, all of which are looked up by id below.
         return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is set up while the fragment has no activity; the host label lets the layout
        // manager take the activity as its context, and title below is the activity's title.
        activity?.apply host@{
            // On tablets the layout's own toolbar stays visible with only its title; on phones
            // that toolbar is hidden and the activity title is used.
            if (isTablet) {
                val toolbar = requireView().findViewById<TextView>(R.id.toolbar_title)
                toolbar.text = "Where to Buy"
                requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility =
                    View.GONE
                val backBtn = requireView().findViewById<ImageView>(R.id.backButton)
                backBtn.visibility = View.GONE
            } else {
                val toolbarLayout = requireView().findViewById<ConstraintLayout>(R.id.toolbar_layout)
                toolbarLayout.visibility = View.GONE
                this.title = "Where to Buy"
            }

            // list is only built once; each section shows at most five stores
            if (viewList.isEmpty()) {
                // Sections always appear in the order Online, Offline, Raffle, MarketPlace, and
                // only for types that hasStore reports.
                if (dropEventAction.hasStore(Type.ONLINESTORE)) {
                    viewList.add(DropStoreObject("Online", Type.HEADER))
                    var store_list = dropEventAction.getStoreListByType(Type.ONLINESTORE).take(5)
                    for (store_data in store_list) {
                        viewList.add(DropStoreObject(store_data, Type.ONLINESTORE))
                    }

                    // The uncapped size is stored so the header can tell whether stores were left
                    // out.
                    storeSizeMap["Online"] = dropEventAction.getStoreListByType(Type.ONLINESTORE).size
                }
                if (dropEventAction.hasStore(Type.OFFLINESTORE)) {
                    viewList.add(DropStoreObject("Offline", Type.HEADER))
                    var store_list = dropEventAction.getStoreListByType(Type.OFFLINESTORE).take(5)
                    for (store_data in store_list) {
                        viewList.add(DropStoreObject(store_data, Type.OFFLINESTORE))
                    }
                    storeSizeMap["Offline"] = dropEventAction.getStoreListByType(Type.OFFLINESTORE).size
                }
                if (dropEventAction.hasStore(Type.RAFFLE)) {
                    viewList.add(DropStoreObject("Raffle", Type.HEADER))
                    var store_list = dropEventAction.getStoreListByType(Type.RAFFLE).take(5)
                    for (store_data in store_list) {
                        viewList.add(DropStoreObject(store_data, Type.RAFFLE))
                    }
                    storeSizeMap["Raffle"] = dropEventAction.getStoreListByType(Type.RAFFLE).size
                }
                if (dropEventAction.hasStore(Type.MARKETPLACE)) {
                    viewList.add(DropStoreObject("MarketPlace", Type.HEADER))
                    var store_list = dropEventAction.getStoreListByType(Type.MARKETPLACE).take(5)
                    for (store_data in store_list) {
                        viewList.add(DropStoreObject(store_data, Type.MARKETPLACE))
                    }
                    storeSizeMap["MarketPlace"] = dropEventAction.getStoreListByType(Type.MARKETPLACE).size
                }
            }

            // A new adapter is attached on every view creation and reads the current viewList.
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
                this.adapter = RecyclerViewAdapter()
            }

            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
                this.layoutManager = LinearLayoutManager(this@host, LinearLayoutManager.VERTICAL, false)
            }
        }
    }

    /**
     * Each value serves both as a DropStoreObject row type and as a RecyclerView view type; the
     * four store values are also what ARG_STORE_TYPE carries.
     */
    object Type {
        val HEADER = 0
        val OFFLINESTORE = 1
        val ONLINESTORE = 2
        val RAFFLE = 3
        val MARKETPLACE = 4
    }

    inner class RecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // All four store types share one content layout; unknown types fall back to the header
            // layout.
            return when (viewType) {
                Type.HEADER -> {
                    val v =inflater.inflate(R.layout.where_to_buy_header, parent, false)
                    ItemHeaderViewHolder(v)
                }
                Type.OFFLINESTORE, Type.ONLINESTORE, Type.MARKETPLACE, Type.RAFFLE -> {
                    val v =inflater.inflate(R.layout.where_to_buy_content, parent, false)
                    ItemContentViewHolder(v)
                }
                else ->{
                    val v =inflater.inflate(R.layout.where_to_buy_header, parent, false)
                    ItemHeaderViewHolder(v)
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // itemViewType is the value getItemViewType returned for this row, so each cast below
            // matches the holder created for that type.
            val viewType = holder.itemViewType
            when (viewType) {
                Type.HEADER -> {
                    val item_holder = holder as ItemHeaderViewHolder
                    // For a header row the stored object is the label String, which becomes the
                    // header text and then the storeSizeMap key.
                    item_holder.setHeader(viewList.get(position).store.toString())
                    item_holder.setSeeAllLabel()
                    // Header holders are not reused for other headers, so the visibility and click
                    // listener set by setSeeAllLabel stay with the header they were set for.
                    holder.setIsRecyclable(false)
                }
                Type.OFFLINESTORE, Type.ONLINESTORE,Type.RAFFLE,Type.MARKETPLACE -> {
                    val item_holder = holder as ItemContentViewHolder
                    item_holder.setStore(viewList.get(position).store as DropStore)
                }
            }
        }

        // total number of rows
        override fun getItemCount(): Int {
            return viewList.size
        }

        override fun getItemViewType(position: Int): Int {
            // check current position is a header or an item
            return viewList[position].type
        }
    }

    // view holder for standard items
    inner class ItemContentViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val storeName= itemView.findViewById<TextView>(R.id.storeName)
        val storeDetail = itemView.findViewById<TextView>(R.id.storeDetail)
        val metaIcon=itemView.findViewById<ImageView>(R.id.metaIcon)
        /**
         * The detail line joins date, time and note. For example, date D, time T and note N give
         * "D T・N", and with address A the text is "A\nD T・N". With neither address nor detail, the
         * line is hidden.
         */
        fun setStore(store: DropStore) {
            storeName.text=store.name
            var addressString = ""
            var detail = ""
            // The icon is reset on each bind and shown only when an address and both coordinates
            // exist, which is the case in which a tap opens the map chooser.
            metaIcon.visibility=View.GONE
            if(!store.address.isNullOrEmpty()){
                if(store.coordinates!=null && store.coordinates?.lat!=null && store.coordinates?.long!=null){
                    metaIcon.visibility=View.VISIBLE
                }
                addressString+=store.address
            }
            if(!store.date.isNullOrEmpty()){
                detail+=store.date
            }
            if(!store.time.isNullOrEmpty()){
                detail+=if(detail.isEmpty()) store.time else  " "+store.time
            }
            if(!store.note.isNullOrEmpty()){
                detail+=if(detail.isEmpty()) store.note else  "・"+store.note
            }

            // Visibility is set again on each bind because this holder may have hidden the line
            // for an earlier store.
            storeDetail.visibility=View.VISIBLE
            if (addressString.isEmpty() ) {
                if(detail.isEmpty()){
                    storeDetail.visibility=View.GONE
                }else{
                    storeDetail.text=detail
                }
            }else if(detail.isEmpty()){
                storeDetail.text=addressString
            }else{
                storeDetail.text=addressString+"\n"+detail
            }

            // The listener is replaced on every bind and captures this row's store and address
            // string.
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    activity?.let {activity->
                        // find out coordinate
                        if(store.coordinates!=null && store.coordinates?.lat!=null && store.coordinates?.long!=null && addressString.length>0){
                            // Coordinates are passed as a single "lat,long" string.
                            var coord_string_url = "${store.coordinates?.lat},${store.coordinates?.long}"

                            var arguments= Bundle().apply {
                                putString(CustomMapIntentChooser.ARG_COORDINATE_STRING, coord_string_url)
                                putString(CustomMapIntentChooser.ARG_STORE_NAME,store.name)
                            }
                            CustomMapIntentChooser.getInstance(arguments)
                                .show(activity.supportFragmentManager, "map")
                        }else if(!store.url.isNullOrEmpty()){
                            // find out URL
                            HBUtil.openOtherUri(store.url,activity)
                        }
                    }
                }
            })
        }
    }

    // view holder for header items
    inner class ItemHeaderViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val header = itemView.findViewById<TextView>(R.id.headerContent)
        val seeAllLabel = itemView.findViewById<TextView>(R.id.seeAllLabel)
        fun setHeader(headerText: String) {
            header.text = headerText
        }
        fun setSeeAllLabel() {
            // When the label has no entry in storeSizeMap, the link is left as the layout has it.
            if(storeSizeMap.containsKey(header.text) || storeSizeMap[header.text]!=null){
                // The link is wired only when the section holds more stores than the five rows
                // shown; at exactly five or fewer it is hidden.
                if(storeSizeMap[header.text]!! > 5){
                    seeAllLabel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Without fragment arguments the tap does nothing, because those
                            // arguments are the bundle that is extended and passed on.
                            if(arguments!=null){
                                val bundle = arguments
                                bundle?.putString("arg_title", "${header.text.toString()}")
                                // The header label is matched back to its Type, ignoring case; a
                                // label matching none leaves any earlier ARG_STORE_TYPE in place.
                                if(header.text.toString().equals("online", ignoreCase = true)){
                                    bundle?.putInt(ARG_STORE_TYPE,Type.ONLINESTORE)
                                }else if(header.text.toString().equals("offline", ignoreCase = true)){
                                    bundle?.putInt(ARG_STORE_TYPE,Type.OFFLINESTORE)
                                }else if(header.text.toString().equals("raffle", ignoreCase = true)){
                                    bundle?.putInt(ARG_STORE_TYPE,Type.RAFFLE)
                                }else if(header.text.toString().equals("marketplace", ignoreCase = true)){
                                    bundle?.putInt(ARG_STORE_TYPE,Type.MARKETPLACE)
                                }
                                val storeFragment = DropStoreSeeAllFragment.newInstance(bundle!!)
                                // Tablets swap the see-all screen into the parent fragment's child
                                // manager and phones into the activity's main_content container.
                                // Both are added to the back stack under "seeall", so Back returns
                                // here and rebuilds this view.
                                if (isTablet) {
                                    parentFragment?.apply {
                                        this.childFragmentManager ?.beginTransaction()
                                            ?.replace(
                                                com.hypebae.editorial.R.id.fragmentContent,
                                                storeFragment,
                                                "seeall"
                                            )?.addToBackStack("seeall")?.commit()
                                    }
                                }else{
                                    activity?.apply {
                                        this.supportFragmentManager.beginTransaction()
                                        .replace(R.id.main_content, storeFragment, "seeall")
                                        .addToBackStack("seeall").commit()
                                    }
                                }
                            }
                        }
                    })
                }else{
                    seeAllLabel.visibility = View.GONE
                }
            }
        }
    }
}
