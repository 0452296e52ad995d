/*
 * Shows a bottom sheet grid of installed apps that can receive a share, and starts the chosen app
 * with the article's title, link, optional release date and optional image. onViewCreated reads
 * the fragment arguments into companion-object fields, asks the package manager which activities
 * accept ACTION_SEND, drops blocked packages and trims the list to a configured maximum.
 * ShareArticleAdapter and ItemViewHolder then read that same companion state to bind each app and
 * build its explicit share intent on click. Because the companion fields are shared by every
 * instance of the fragment, onViewCreated must run before any row is bound or clicked.
 */
package com.quarelix.android.common.views

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.tallatia.editorial.R
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.sendHbLoggingEvent
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.Observable

import java.util.Date

import javax.inject.Inject


import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.android.x.kodein
import org.kodein.di.generic.instance
import org.kodein.di.generic.kcontext

@AndroidEntryPoint
class ShareArticleBottomSheetDialogFragment: Hilt_ShareArticleBottomSheetDialogFragment(), KodeinAware {
    /**
     * Scopes Kodein lookups to this fragment.
     */
    override val kodeinContext by lazy { kcontext<Fragment>(this) }

    override val kodein: Kodein by kodein()

    /**
     * Resolved lazily through Kodein on first access, which happens in onViewCreated and in the
     * click handler.
     */
    val eventLoggingClient: EventLoggingClient by instance()
    val userConfigHelper: UserConfigHelper by instance()
    /**
     * Set in onViewCreated from the cached config for the user's region; the click handler reads
     * its isLoggingEnabled flag.
     */
    lateinit var mobileConfig: HBMobileConfig

    /**
     * Injected by Hilt, unlike the Kodein-provided fields above, and must be available by the time
     * onViewCreated runs.
     */
    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    lateinit var selectedRegion: RegionOption

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.intent_choose_recyclerview, container, false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        // The !! throws if the cache manager holds no config set when the view is created.
        mobileConfig = mobileConfigCacheManager.mobileConfigSet!!.getMobileConfigByRegion(selectedRegion)
        val packageManager = activity?.packageManager
        // These companion fields outlive any single sheet, so they are cleared here; otherwise an
        // image or release date from an earlier share would be attached to this one.
        postImageUri = null //clear the refs on onviewcreated
        releastDate = null
        // A missing title becomes an empty string, while a missing link stays null.
        postTitle = arguments?.getString(ARG_POST_TITLE) ?: ""
        postLink = arguments?.getString(ARG_POST_LINK)
        arguments?.let {
            if (it.containsKey(ARG_POST_IMAGE_URI)) {
                val imageUri = Uri.parse(it.getString(ARG_POST_IMAGE_URI))
                postImageUri = imageUri
            }
            if (it.containsKey(ARG_PRODUCT_RELEASE_DATE)) {
                // Stored with its label prefix so the click handler can append it to the shared
                // text as is.
                releastDate = "Release date: " + it.getString(ARG_PRODUCT_RELEASE_DATE)
            }
        }

        // Find the apps suitable when sharing
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }
        if (postImageUri != null) {
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            sendIntent.type = "image/*"
        }
        // Extras play no part in intent resolution; only the action and type decide which
        // activities match.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "action shared")
        // Runs synchronously on the calling thread via blockingGet, keeping every resolved
        // activity whose package is not in blackListed_packages.
        matchedActivities = Observable.fromIterable(packageManager?.queryIntentActivities(sendIntent, 0))
            .filter { !blackListed_packages.contains(it.activityInfo.packageName) }.toList().blockingGet()
        // For example, with a limit of 8 and 12 matches the list is cut to its first 8 in
        // package-manager order; with 5 matches the minimum is 5, which is not below the size, so
        // the list is left unchanged.
        val maxChoiceValue: Int = resources.getInteger(R.integer.max_share_activities_options)
        val totalItemLimit =
            minOf(matchedActivities.size, maxChoiceValue)

        totalItemLimit.takeIf {
            it < matchedActivities.size
        }?.let {
            matchedActivities = matchedActivities.subList(0, it)
        }

        val basicRecyclerView = view.findViewById<RecyclerView>(R.id.basicRecyclerView)
        basicRecyclerView.adapter = ShareArticleAdapter()
        // Lays the app entries out in four columns.
        basicRecyclerView.layoutManager = GridLayoutManager(this.activity, 4)

        // The sheet's own container is a FrameLayout, so the view takes its layout parameters.
        view.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )

    }

    /**
     * 2 / 3 width strategy on tablet
     */
    override fun onResume() {
        super.onResume()
        val isTablet = activity?.let { HBUtil.isTablet(it) } ?: false
        if (isTablet) {
            dialog?.window?.let { window ->
                activity?.let {
                    // Divides before multiplying, so on a 1200-pixel-wide screen the sheet is 1200
                    // / 3 * 2 = 800 pixels wide.
                    val width = (it.resources.displayMetrics.widthPixels / 3) * 2
                    window.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
                }
            }
        }
    }

    /**
     * Reads the companion matchedActivities at bind time, so it reflects the list set by the most
     * recent onViewCreated.
     */
    inner class ShareArticleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return ItemViewHolder(inflater.inflate(R.layout.item_share, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ItemViewHolder).setItem(matchedActivities[position])
        }

        override fun getItemCount(): Int {
            return matchedActivities.size
        }
    }

    /**
     * Maps the chosen target to the shareMedia value sent with the logging event. Exact package
     * names are checked first, then any class name containing the lowercase "mail" wins before the
     * remaining package checks, and anything unmatched returns "unknown".
     */
    fun getShareMediaByComponent(componentName: ComponentName): String {
        return when (componentName.packageName) {
            "com.facebook.katana" -> {
                "FACEBOOK"
            }
            "com.twitter.android" -> {
                "TWITTER"
            }
            "com.reddit.frontpage" -> {
                "REDDIT"
            }
            "com.pinterest" -> {
                "PINTEREST"
            }
            "com.ideashower.readitlater.pro" -> {
                "GETPOCKET"
            }
            else -> {
                when {
                    componentName.className.contains("mail") -> {
                        "EMAIL"
                    }
                    componentName.packageName == "com.kakao.talk" -> {
                        "KAKAOTALK"
                    }
                    componentName.packageName == "jp.naver.line.android" -> {
                        "LINE"
                    }
                    componentName.packageName == "com.facebook.orca" -> {
                        "MESSENGER"
                    }
                    componentName.packageName == "com.whatsapp" -> {
                        "WHATSAPP"
                    }
                    componentName.packageName == "com.weico.international" -> {
                        "WEIBO"
                    }
                    componentName.packageName == "com.tencent.mm" -> {
                        "WECHAT"
                    }
                    else -> {
                        "unknown"
                    }
                }

            }
        }


    }

    /**
     * Binds one resolved app to a grid cell and turns a tap into a share intent aimed at that app.
     */
    inner class ItemViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        val appNameLabel: TextView =
            itemView.findViewById(R.id.app_name_label)
        val iconImageView: ImageView =
            itemView.findViewById(R.id.icon_image)

        fun setItem(resolveInfo: ResolveInfo) {
            // When the fragment has no activity, nothing is bound and no click listener is set.
            activity?.let {
                appNameLabel.text = resolveInfo.loadLabel(it.packageManager)
                iconImageView.setImageDrawable(resolveInfo.loadIcon(it.packageManager))
                itemView.setOnClickListener {
                    val intent = Intent()
                    val activityInfo = resolveInfo.activityInfo
                    // Names the exact activity, so the intent goes straight to the tapped app with
                    // no chooser.
                    val component = ComponentName(
                        activityInfo.applicationInfo.packageName,
                        activityInfo.name
                    )
                    intent.setComponent(component)

                    intent.action = Intent.ACTION_SEND
                    intent.setPackage(activityInfo.packageName)
                    intent.type = "text/plain"
                    // Html.fromHtml turns the stored link into plain text; the result is "title",
                    // a blank line, the link, a blank line, then the release date line if there is
                    // one.
                    val postHtmlLink = "${Html.fromHtml(postLink)}\n\n"
                    intent.putExtra(Intent.EXTRA_TEXT, "$postTitle\n\n$postHtmlLink${releastDate ?: ""}")
                    postImageUri?.let {
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.type = "image/*"
                        intent.putExtra(Intent.EXTRA_STREAM, it)
                    }

                    Log.d(TAG, "is arguments null= ${arguments == null}")
                    Log.d(TAG, "is arguments contains= " + arguments?.containsKey(ARG_POST_ID))
                    // A share event is sent only when the arguments carry a post id and the
                    // regional config enables logging.
                    if (arguments != null && arguments!!.containsKey(ARG_POST_ID) && mobileConfig.isLoggingEnabled) {
                        sendHbLoggingEvent(eventLoggingClient, Event().also {
                            it.regionCode = userConfigHelper.contentRegion
                            it.eventType = "POST_SHARE"
                            it.eventTime = Date()
                            it.postId = arguments!!.getLong(ARG_POST_ID)
                            // Uses the same component the intent targets, so the logged media
                            // matches the app that was opened.
                            it.shareMedia = getShareMediaByComponent(component)
                        })
                    }

                    // Assigning flags replaces all flags set on the intent so far.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    startActivity(intent)
                }
            }
        }
    }

    companion object {
        val TAG: String = ShareArticleBottomSheetDialogFragment::class.java.simpleName

        /**
         * Bundle keys for the arguments passed to getInstance.
         */
        val ARG_POST_TITLE = "ARG_POST_TITLE"
        val ARG_POST_LINK = "ARG_POST_LINK"
        val ARG_POST_IMAGE_URI = "ARG_POST_IMAGE_URI"
        val ARG_PRODUCT_RELEASE_DATE = "ARG_PRODUCT_RELEASE_DATE"
        val ARG_POST_ID = "ARG_POST_ID"

        /**
         * Packages whose share targets are never offered in the grid.
         */
        @JvmStatic
        val blackListed_packages = listOf<String>(
            "com.alibaba.intl.android.apps.poseidon",
            "com.touchboarder.android.api.demos",
            "com.google.android.tts",
            "com.adobe.cc",
            "com.momo.mobile.shoppingv2.android",
            "com.google.android.apps.maps",
            "com.aftership.AfterShip",
            "com.shazam.android")

        /**
         * Shared by all instances; it stays unset until onViewCreated first runs, and the adapter
         * must not be used before then.
         */
        lateinit var matchedActivities: List<ResolveInfo>

        var postTitle: String? = null

        var postLink: String? = null

        var postId: Long? = null

        var releastDate: String? = null

        var postImageUri: Uri? = null

        /**
         * Builds the fragment with its arguments; the keys above decide which extras onViewCreated
         * reads.
         */
        @JvmStatic
        fun getInstance(arguments: Bundle) = ShareArticleBottomSheetDialogFragment().apply {
            setArguments(arguments)
        }
    }
}
