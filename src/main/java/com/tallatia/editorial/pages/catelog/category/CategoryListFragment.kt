/*
 * Shows a vertical list of menu categories taken from mobileConfig.categories, meant to sit inside
 * a parent fragment. After the layout is inflated, onViewCreated wires a RecyclerView to
 * CategoryFragmentAdapter, which binds each category into a CategoryItemViewHolder. Tapping a row
 * posts an app bar title event and swaps in a CateDecisionHostFragment carrying the category's
 * href and display text. On resume, the parent's toolbar gets its elevation set.
 * CategorySectionViewHolder and CategorySectionAdapter share the fragment-level list, which the
 * holder fills before the adapter reads it.
 */
package com.tallatia.editorial.pages.catelog.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.RecyclerViewDecoration.CategoryListItemDecoration
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

class CategoryListFragment : BaseListFragment() {

    companion object {
        /**
         * Bundle key for the category title passed to CateDecisionHostFragment; the URL goes under
         * the literal key "ARG_URL".
         */
        const val ARG_TITLE = "arg_title"

        @JvmStatic
        fun newInstance(): CategoryListFragment = CategoryListFragment()
    }

    var TAG: String = CategoryListFragment::class.java.simpleName


    /**
     * Filled only when a CategorySectionViewHolder is constructed; reading it earlier, as
     * CategorySectionAdapter does, throws UninitializedPropertyAccessException.
     */
    lateinit var list: ArrayList<MenuItem>

    object VIEW_TYPE {
        val FEATURE = 0
        val BRAND = 1
        val CATEGORY = 2
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.category_list_fragment, container, false);
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs here rather than in onCreateView because initCategoryLayout finds the RecyclerView
        // through requireView(), which only succeeds once onCreateView has returned its view.
        initCategoryLayout()
        val listView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        listView!!.isNestedScrollingEnabled = true
    }


    override fun onResume() {
        super.onResume()
        val parentFragment = this@CategoryListFragment.parentFragment
        // Only acts when this fragment is nested; requireView() on the parent throws
        // IllegalStateException if the parent has no view, and nothing changes when no homeToolbar
        // is found.
        parentFragment?.requireView()?.findViewById<Toolbar>(R.id.homeToolbar)?.let { toolbar ->
            toolbar?.elevation = resources!!.getDimension(R.dimen.topbar_elevation)
        }

    }

    fun initCategoryLayout() {
        val adapter = CategoryFragmentAdapter()
        val manager = LinearLayoutManager(activity)
        val listView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        listView.setPadding(0, resources.getDimension(R.dimen.general_layout_half_margin).toInt(), 0, 0)
        listView.setLayoutManager(manager)
        listView.adapter = adapter
        listView?.adapter?.notifyDataSetChanged()
    }

    inner class CategoryFragmentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false)
            return CategoryItemViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as CategoryItemViewHolder
            // Item count and binding both read mobileConfig.categories directly, so the adapter
            // keeps no copy and each position indexes that list one to one.
            val data = mobileConfig.categories[position]
            itemHolder.setCategory(data)
        }

        override fun getItemCount(): Int {

            return mobileConfig.categories.size
        }


        /**
         * Position 0 gives FEATURE (0), 1 gives BRAND (1), and 5 gives CATEGORY (2);
         * onCreateViewHolder ignores this code, so every row still inflates item_cate.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> VIEW_TYPE.FEATURE
                1 -> VIEW_TYPE.BRAND
                else -> VIEW_TYPE.CATEGORY
            }
        }


    }

    inner class FeatureSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class BrandSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class CategoryItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvtitle = itemView.findViewById<View>(R.id.ls_cate_title) as TextView
        fun setCategory(data: MenuItem) {
            // A new listener replaces the old one on each bind, so a recycled row always opens the
            // category it currently shows.
            itemView.setOnClickListener(View.OnClickListener {
                val event = GeneralAppEventAction.AppBarUpdateEvent()
                event.title = data?.display
                GeneralAppEventAction.getInstance().setAppBarUpdateEvent(event)

                val fragment = CateDecisionHostFragment()
                val bundle = Bundle()
                bundle.putString("ARG_URL", data.href)
                bundle.putString(ARG_TITLE, data?.display)
                fragment.arguments = bundle
                // Replaces the parent's fragmentContent container and pushes a back stack entry
                // named hostfragment, so Back returns to this list; commitAllowingStateLoss lets
                // the commit go through after state is saved, but the change is then not restored.
                parentFragment?.childFragmentManager?.beginTransaction()?.replace(com.hypebae.editorial.R.id.fragmentContent, fragment, "hostfragment")?.addToBackStack("hostfragment")?.commitAllowingStateLoss()
            })

            tvtitle.setText(data?.display)

            // The custom font and caps apply only when AppConfig.isZensaTix is false and an
            // activity is attached.
            activity?.let {
                if (!AppConfig.isZensaTix) {
                    tvtitle.setTypeface(ResourcesCompat.getFont(it, R.font.nimbus_san_ext_bold))
                    tvtitle.setAllCaps(true)
                }

            }
        }
    }

    inner class CategorySectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            val recyclerView = itemView.findViewById<RecyclerView>(com.hypebae.editorial.R.id.basicRecyclerView)
            // Each new holder replaces the shared list field, so CategorySectionAdapter reads the
            // list from the most recently built holder.
            list = ArrayList()
            val adapter = CategorySectionAdapter()
            // A span count of 1 lays the items out in a single column.
            val manager = CustomGridLayoutManager(activity, 1)
            recyclerView.setLayoutManager(manager)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(CategoryListItemDecoration(resources.getDimension(R.dimen.article_item_spacing).toInt()))

            list.addAll(mobileConfig.categories)
            recyclerView?.adapter?.notifyDataSetChanged()
        }

    }

    protected inner class CategorySectionAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflate = LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false)
            return CategoryItemViewHolder(inflate)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemHolder = holder as CategoryItemViewHolder
            val data = list[position]
            itemHolder.setCategory(data)

        }

        override fun getItemCount(): Int = list.size
    }

    /**
     * Both overrides are empty; rows come from mobileConfig.categories in the adapters, not from a
     * loaded response.
     */
    override fun getPostResponse() {

    }

    override fun reloadPostResponse() {

    }

}
