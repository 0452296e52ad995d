/*
 * Shows the categories of the region's mobile config as a vertical list. onAttach resolves the
 * config from the cached foundation and the content region, onCreateView inflates the layout and
 * builds the binding, and onViewCreated wires a CategoryAdapter into the included recycler view.
 * The adapter reads mobileConfig on every count and bind, so onAttach must run first. Tapping a
 * row hands that category to MoreClickListener, and onResume logs a page view.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hypebae.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

class CategoryListFragment : BaseFragment() {
    /**
     * This and mobileConfigCacheManager are lateinit and must be assigned before onAttach or
     * onResume read them, or those calls throw.
     */
    lateinit var loggingManagerHelper: LoggingManagerHelper
    lateinit var mobileConfigCacheManager: ConfigRepository
    lateinit var binding: FrameBinding

    companion object {
        const val defaultViewType = 0
    }

    lateinit var mobileConfig: HBMobileConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The double-bang throws NullPointerException when no foundation is cached, so attaching
        // fails outright rather than showing an empty list.
        val foundation = mobileConfigCacheManager.getFoundation()!!
        val contentRegion = ContentRegion.toRegion(configHelper.contentRegion)
        mobileConfig = foundation.getMobileConfigByRegion(contentRegion)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.category_list_fragment, container, false)
        // A missing incBasicRecyclerView child throws here with the resource name in the message,
        // instead of failing later inside onViewCreated.
        val rVBind = ViewBindings.findChildViewById<View>(view, R.id.incBasicRecyclerView)?.let { PostItemBinding.bind(it) } ?: throw NullPointerException(
            "Missing required view with ID: ".plus(view.resources.getResourceName(R.id.incBasicRecyclerView))
        )
        return view.also { binding = FrameBinding(it as FrameLayout, rVBind) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once per fragment, so each return to this screen logs another
        // page view.
        loggingManagerHelper.loggingManager.log(PageViewEvent("categories", "categories", null, "Sections"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val categoryAdapter = CategoryAdapter()
        val layoutManager = LinearLayoutManager(activity)
        binding.incBasicRecyclerView.recyclerView.setPadding(0, resources.getDimension(R.dimen.general_layout_half_margin).toInt(), 0, 0)
        binding.incBasicRecyclerView.recyclerView.layoutManager = layoutManager
        binding.incBasicRecyclerView.recyclerView.adapter = categoryAdapter
        binding.incBasicRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
        binding.incBasicRecyclerView.recyclerView.isNestedScrollingEnabled = true
    }

    internal inner class CategoryViewHolder(itemCate: View) : RecyclerView.ViewHolder(itemCate) {
        val titleView: TextView = itemCate.findViewById(R.id.ls_cate_title)
    }

    internal inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return mobileConfig.categories.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as CategoryViewHolder
            val categoryItem = mobileConfig.categories[position]
            viewHolder.titleView.text = categoryItem.display

            activity?.let {
                // The custom font and all caps are applied only while the flag is off and the
                // fragment still has an activity; otherwise the layout's own styling stays.
                if (!FeatureFlags.titleStyleFlag) {
                    viewHolder.titleView.typeface = ColorResources2.getFont(it, R.font.nimbus_san_ext_bold)
                    viewHolder.titleView.isAllCaps = true
                }
            }
            viewHolder.itemView.setOnClickListener(
                MoreClickListener(categoryItem, this@CategoryListFragment)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v: View

            // Every view type, not only defaultViewType, gets the same item_cate layout and
            // CategoryViewHolder, so the cast in onBindViewHolder always succeeds.
            when (viewType) {
                defaultViewType -> {
                    v = LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false)
                    return CategoryViewHolder(v)
                }
            }
            v = LayoutInflater.from(parent.context).inflate(R.layout.item_cate, parent, false)
            return CategoryViewHolder(v)
        }
    }
}
