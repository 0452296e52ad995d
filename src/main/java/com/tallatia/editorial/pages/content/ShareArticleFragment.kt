/*
 * Shows a four-column grid of installed apps that accept plain-text shares, and on a tap sends the
 * article's title and link straight to the chosen app. onViewCreated reads the arguments, asks the
 * package manager for matching activities, drops excluded packages, trims the list to a
 * resource-defined cap and stores the results in companion-object fields. The adapter and view
 * holders read those same fields, so matchedActivities must be assigned before the adapter is
 * attached, as onViewCreated does.
 */
package com.tallatia.editorial.pages.content

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.R
import android.content.pm.ResolveInfo
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class ShareArticleFragment : Fragment() {
    companion object {

        val ARG_POST_TITLE = "ARG_POST_TITLE"
        val ARG_POST_LINK = "ARG_POST_LINK"
        val TAG = ShareArticleFragment::class.java.simpleName
        /**
         * These fields are shared by every instance, and each onViewCreated overwrites them;
         * ItemViewHolder reads the title and link only when a tile is tapped.
         */
        var postTitle: String? = null
        var postLink: String? = null
        lateinit var matchedActivities: List<ResolveInfo>
        // Packages that are never offered as share targets
        @JvmStatic
        val blackListed_packages = listOf("com.alibaba.intl.android.apps.poseidon",
                "com.touchboarder.android.api.demos",
                "com.google.android.tts")

        /**
         * The bundle is attached unchanged, so the caller must put ARG_POST_TITLE and
         * ARG_POST_LINK in it for onViewCreated to read.
         */
        @JvmStatic
        fun getInstance(bundle: Bundle): Fragment {
            val fragment = ShareArticleFragment()
            fragment.arguments = bundle
            return fragment
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        postTitle = arguments?.getString(ARG_POST_TITLE)
        postLink = arguments?.getString(ARG_POST_LINK)
        val pm = activity?.packageManager
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // This extra text only shapes the query; the text actually shared is built when a tile is
        // tapped.
        shareIntent.putExtra(Intent.EXTRA_TEXT, "action shared")

        // Lists activities that handle ACTION_SEND with text/plain, removes those whose package is
        // in blackListed_packages, and collects the rest on this thread through blockingGet.
        matchedActivities = Observable.fromIterable(pm?.queryIntentActivities(shareIntent, 0))
                .filter { packageInfo -> !blackListed_packages.contains(packageInfo.activityInfo.packageName) }
                .toList().blockingGet()
        // A negative cap means no limit. With a cap of 8 and 12 matches, the first 8 are kept in
        // the package manager's order, and a cap of 0 leaves the grid empty.
        val max = resources.getInteger(R.integer.max_share_activities_options)
        if (max >= 0 && matchedActivities.size > max) {
            matchedActivities = matchedActivities.subList(0, max)
        }
        val recyclerView: RecyclerView = requireView().findViewById(R.id.basicRecyclerView)
        recyclerView.adapter = ShareArticleAdapter()
        val layoutManager = GridLayoutManager(activity, 4)
        val recyclerView1: RecyclerView = requireView().findViewById(R.id.basicRecyclerView)
        recyclerView1!!.layoutManager = layoutManager
    }

    class ShareArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ItemViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.item_share, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setItem(matchedActivities.get(position))
        }

        override fun getItemCount(): Int {
            return matchedActivities.size
        }
    }

    class ItemViewHolder(val context: Context?, itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun setItem(resolveInfo: ResolveInfo) {
            appNameLabel.setText(resolveInfo.loadLabel(context?.packageManager))
            iconImageView.setImageDrawable(resolveInfo.loadIcon(context?.packageManager))
            itemView.setOnClickListener {
                val activity = resolveInfo.activityInfo
                val componentName = ComponentName(activity.applicationInfo.packageName, activity.name)
                val shareIntent = Intent(Intent.ACTION_SEND)
                shareIntent.type = "text/plain"
                // Title and link go on two lines, for example "Budget vote\nnull" when no link
                // argument was given, since a null formats as "null".
                val p = String.format("%s\n%s", postTitle, postLink)
                shareIntent.putExtra(Intent.EXTRA_TEXT, p)

                val intent = shareIntent.clone() as Intent

                // NEW_TASK opens the target in its own task, and the explicit component sends the
                // intent to the tapped app without showing a chooser.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                intent.component = componentName
                context?.startActivity(intent)
            }
        }

        /**
         * These views are looked up once when the holder is created, so setItem only rebinds the
         * label, the icon and the click listener when a holder is recycled.
         */
        val appNameLabel: TextView = itemView.findViewById(R.id.app_name_label)
        val iconImageView: ImageView = itemView.findViewById(R.id.icon_image)

    }
}
