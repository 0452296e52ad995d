/*
 * Shows a bottom sheet grid of installed apps that can open a store's location and launches the
 * one tapped. onViewCreated asks the package manager for handlers of two view intents, a
 * custom-scheme marker URI and a geo URI, and collects the matches into matchedActivities, which
 * the Adapter then reads for its count and rows. Both URIs are built from the coordinate and
 * store-name arguments, so the fragment must be created through getInstance with a bundle holding
 * ARG_COORDINATE_STRING and ARG_STORE_NAME. A tapped row rebuilds the intent for its app, starts
 * it and dismisses the sheet.
 */
package com.quarelix.android.common.views

import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatia.editorial.R
import io.reactivex.Observable

class CustomMapIntentChooser : BottomSheetDialogFragment() {
    /**
     * Filled in onViewCreated before the adapter is attached, with the marker-URI handler first
     * and then the geo handlers in package manager order.
     */
    var matchedActivities = ArrayList<ResolveInfo>()


    companion object {

        val ARG_STORE_NAME = "arg_store_name"
        val ARG_COORDINATE_STRING = "arg_coordinate_string"
        // Only geo handlers from these package names are listed; other apps that resolve the geo
        // URI are dropped.
        val supportedMap = arrayListOf("com.google.android.apps.maps", "com.here.app.maps")

        @JvmStatic
        fun getInstance(bundle: Bundle): CustomMapIntentChooser {
            return CustomMapIntentChooser().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.intent_choose_recyclerview, container, false)
    }

    /**
     * The store's point, labelled with its name, at zoom 19. The name is encoded, brackets too, so
     * that it cannot end the label early.
     */
    private fun geoUri(): Uri =
        Uri.parse("geo:${arguments?.getString(ARG_COORDINATE_STRING)}?q=${arguments?.getString(ARG_COORDINATE_STRING)}(${Uri.encode(arguments?.getString(ARG_STORE_NAME))?.replace("(", "%28")?.replace(")", "%29")})&z=19")

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The heading is set in code, overriding whatever the layout holds.
        requireView().findViewById<TextView>(R.id.intentChooserTitle).text = "Open location with"
        val context = activity



        context?.apply {
            val pm: PackageManager? = packageManager
            val intent =
                Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=${arguments?.getString(ARG_COORDINATE_STRING)}&title=${Uri.encode(arguments?.getString(ARG_STORE_NAME))}"))
            // At most one handler of the marker URI is kept, the first one the package manager
            // returns.
            pm?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)?.let {
                if (it.isNotEmpty()){
                    matchedActivities.add(pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)[0])
                }

            }
            val intent2 =
                Intent(Intent.ACTION_VIEW, geoUri())
            pm?.also {
                // The filter runs synchronously on the calling thread because blockingGet waits
                // for the finite list from fromIterable.
                Observable.fromIterable(pm.queryIntentActivities(intent2, PackageManager.MATCH_DEFAULT_ONLY))
                    .filter { info ->
                        supportedMap.contains(info.activityInfo.packageName)
                    }
                    .toList()
                    .blockingGet()
                    .forEach {
                        matchedActivities.add(it)
                    }
            }

        }
        getActivity()?.let {
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).apply {
                adapter = Adapter()
            }
            // Four icons per row.
            requireView().findViewById<RecyclerView>(R.id.basicRecyclerView).layoutManager =
                GridLayoutManager(it, 4)
        }
    }


    inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder =
            ItemViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_share, parent, false)
            )

        override fun getItemCount(): Int = matchedActivities.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = matchedActivities[position]
            (holder as ItemViewHolder).setItem(item)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appNameLabel: TextView = itemView.findViewById(R.id.app_name_label)
        val appIcon: ImageView = itemView.findViewById(R.id.icon_image)

        fun setItem(resolveInfo: ResolveInfo) {
            // When the fragment is no longer attached to an activity, the row is left unbound and
            // gets no click listener.
            getActivity()?.also {
                appNameLabel.text = resolveInfo.loadLabel(it.packageManager)
                appIcon.setImageDrawable(resolveInfo.loadIcon(it.packageManager))
                itemView.setOnClickListener {
                    // The match ignores case, and such a package gets the marker URI instead of
                    // the geo URI.
                    val isBaiduMap = resolveInfo.activityInfo.packageName.contains("baidu", true)
                    if (isBaiduMap) {
                        val intentBaidu =
                            Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/marker?location=${arguments?.getString(ARG_COORDINATE_STRING)}&title=${Uri.encode(arguments?.getString(ARG_STORE_NAME))}"))
                        startActivity(intentBaidu)
                    } else {
                        val share = Intent()
                        // Setting both component and package makes the intent explicit, so it goes
                        // only to the activity chosen in the grid rather than to any geo handler.
                        share.component =
                            ComponentName(
                                resolveInfo.activityInfo.packageName,
                                resolveInfo.activityInfo.name
                            )
                        share.action = Intent.ACTION_VIEW
                        share.`package` = resolveInfo.activityInfo.packageName
                        share.data =
                            geoUri()
                        startActivity(share)
                    }

                    // Dismissing after startActivity closes the sheet once the other app has been
                    // launched.
                    getDialog()?.dismiss()
                }
            }


        }
    }

}
