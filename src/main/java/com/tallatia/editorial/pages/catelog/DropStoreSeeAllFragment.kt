/*
 * Shows a list of stores of one type, taken from the shared DropEventAction instance by the
 * "store_type" argument, with each row giving a name, an address and date/time/note detail.
 * onAttach records whether the device is a tablet. onViewCreated then uses that flag to set up the
 * toolbar, sets the title from "arg_title", and fills a RecyclerView whose inner adapter builds
 * ItemViewHolder rows. Tapping a row opens a map chooser dialog when the store has coordinates and
 * an address; otherwise it opens the store's URL if it has one.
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
import com.quarelix.android.common.views.CustomMapIntentChooser
import com.quarelix.android.zensatix.drop.responses.models.DropStore
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil

class DropStoreSeeAllFragment : Fragment() {
    /**
     * Set in onAttach, which runs before onViewCreated reads it.
     */
    var isTablet = false;
    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle): DropStoreSeeAllFragment {
            // The bundle is expected to carry "arg_title" (String) and "store_type" (Int), which
            // are read in onViewCreated.
            return DropStoreSeeAllFragment().apply {
                arguments = bundle
            }
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        isTablet = HBUtil.isTablet(context);
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview_toolbar, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            var storeList: ArrayList<DropStore>? = ArrayList()
            val instance = DropEventAction.getInstance()
            val args = arguments;
            if (args != null) {
                // On tablets the layout's toolbar stays, with a back button and title; on phones
                // that toolbar is hidden and the title goes to the host activity.
                if(isTablet){
                    //tablet
                    requireView().findViewById<ImageView>(R.id.backButton)
                        .visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.toolbar_topright_icon).visibility = View.GONE;
                    requireView().findViewById<TextView>(R.id.toolbar_title).text = args.getString("arg_title")
                }else{
                    requireView().findViewById<ConstraintLayout>(R.id.toolbar_layout).visibility = View.GONE;
                    activity.title = args.getString("arg_title")
                }

                // getInt yields 0 when the key is absent, so that type is looked up.
                val storeType = args.getInt("store_type");
                storeList = if (instance.hasStore(storeType)) {
                    // Wrapped in a new ArrayList because the adapter's constructor takes an
                    // ArrayList.
                    ArrayList(instance.getStoreListByType(storeType))
                } else {
                    null;
                }
            };

            if (storeList != null) {
                val recyclerAdapter = BaseRecyclerViewAdapter(storeList)
                val recyclerView: RecyclerView = requireView().findViewById(R.id.basicRecyclerView)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.adapter = recyclerAdapter
            }
            requireView().findViewById<ImageView>(R.id.backButton).setOnClickListener {
                // Pops the parent fragment's child back stack; with no parent fragment the tap
                // does nothing.
                this.parentFragment?.childFragmentManager?.popBackStack()
            };
        }


    }


    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var storeName: TextView = itemView.findViewById(R.id.storeName)
        var storeDetail: TextView = itemView.findViewById(R.id.storeDetail)
        val metaIcon: ImageView = itemView.findViewById(R.id.metaIcon)

        /**
         * Builds two parts: sDetail holds the address, and rDetail joins date, time and note. For
         * example, date "5/1", time "10:00" and note "limited" give "5/1 10:00・limited", and with
         * address "A" the shown text is "A\n5/1 10:00・limited". The empty checks keep a leading
         * space or dot from appearing when earlier parts are missing.
         */
        internal fun setStore(store: DropStore) {
            this.storeName.text = store.name;

            var sDetail = ""
            metaIcon.visibility = View.GONE
            // The map icon appears only when the address is non-empty and both lat and long are
            // set. This is the same test the click handler uses before it opens the map chooser.
            if (!store.address.isNullOrEmpty()) {
                if (store.coordinates != null && store.coordinates?.lat != null && store.coordinates?.long != null) {
                    metaIcon.visibility = View.VISIBLE
                }
                sDetail += store.address
            }
            var rDetail = "";
            if (!store.date.isNullOrEmpty()) {
                rDetail += (store.date)
            }

            if (!store.time.isNullOrEmpty()) {
                rDetail += if (rDetail.isEmpty()) {
                    store.time.toString()
                } else {
                    " ${store.time}"
                }
            }
            if (!store.note.isNullOrEmpty()) {
                rDetail += if (rDetail.isEmpty()) {
                    store.note.toString()
                } else {
                    "・${store.note}"
                }
            }

            // Reset on every bind because a recycled holder may have been hidden by an earlier
            // store with no detail.
            this.storeDetail.visibility = View.VISIBLE
            if (sDetail.isEmpty()) {
                if (rDetail.isEmpty()) {
                    this.storeDetail.visibility = View.GONE;
                } else {
                    this.storeDetail.text = rDetail;
                }
            } else {
                if (rDetail.isEmpty()) {
                    this.storeDetail.text = sDetail;
                } else {
                    this.storeDetail.text = sDetail + "\n" + rDetail
                }
            }

            itemView.setOnClickListener {
                // Refers to the outer fragment's activity, since this holder is an inner class.
                activity?.let { activity ->
                    if (store.coordinates != null && store.coordinates?.lat != null && store.coordinates?.long != null && sDetail.isNotEmpty()) {
                        // Passed as a "lat,long" string together with the store name.
                        val coordinateString = "${store.coordinates?.lat},${store.coordinates?.long}"
                        val bundle = Bundle();
                        bundle.putString(CustomMapIntentChooser.ARG_COORDINATE_STRING, coordinateString)
                        bundle.putString(CustomMapIntentChooser.ARG_STORE_NAME, store.name)
                        val instance = CustomMapIntentChooser.getInstance(bundle)
                        instance.show(activity.supportFragmentManager, "map")
                    } else {
                        if (!store.url.isNullOrEmpty()) {
                            HBUtil.openOtherUri(store.url, activity)
                        }
                    }
                }
            }
        }


    }

    private inner class BaseRecyclerViewAdapter(var dataList: ArrayList<DropStore>) :
            RecyclerView.Adapter<RecyclerView.ViewHolder>() {



        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.where_to_buy_content, parent, false))
        }

        /**
         * The cast holds because onCreateViewHolder only ever returns ItemViewHolder.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setStore(dataList[position])
        }

        override fun getItemCount(): Int {
            return dataList.size
        }
    }

}
