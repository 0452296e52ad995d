/*
 * Helpers for opening links outside the app and for theming views. openInWebBrowser tries a custom
 * tab that carries a User-Agent header; when no custom tab provider exists it falls back to
 * openOtherUri. openOtherUri builds one explicit VIEW intent per resolving activity, skips
 * blacklisted packages, and shows the rest in a chooser; openUrl goes straight to that chooser.
 * The other helpers read display metrics, orientation, or the uiMode night bits. The two
 * dark-theme helpers blend a white overlay, whose alpha the elevation sets, over a base color, and
 * isNightMode lets a stored preference override the system setting.
 */
package com.tallatia.editorial.life

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Browser
import android.view.View
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import com.quarelix.android.common.views.CustomTabsHelper
import com.google.android.material.elevation.ElevationOverlayProvider
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import io.reactivex.Observable

object HBUtil {
    private val TAG = HBUtil::class.java.simpleName

    /**
     * Package names left out of the chooser, matched exactly against each resolving activity's
     * packageName.
     */
    val BLACKLISTED_PACKAGES = listOf(
            "com.zensatix.editorial",
            "com.hypebae.editorial",
            "com.tallatia.hypebae",
            "com.hbdev.editorial",
            "com.adobe.cc"
    )

    /**
     * open the url with other compatible apps, skipping the blacklisted packages
     */
    fun openOtherUri(url: String? = "", activity: Context) {
        val originalIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(Uri.parse(url), "text/html")
        }
        val resInfos = mutableListOf<ResolveInfo>()
        // MATCH_DEFAULT_ONLY keeps only activities that accept CATEGORY_DEFAULT; the Rx filter
        // runs synchronously on the calling thread because of blockingGet.
        resInfos.addAll(Observable.fromIterable(activity.packageManager.queryIntentActivities(originalIntent, PackageManager.MATCH_DEFAULT_ONLY))
                .filter{
                    BLACKLISTED_PACKAGES.contains(it.activityInfo.packageName).not()
                }
                .toList().blockingGet())
        val targetedShareIntents = ArrayList<Intent>()
        for (resInfo in resInfos) {
            val packageName = resInfo.activityInfo.packageName
            val className = resInfo.activityInfo.name
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "text/html")
            // An explicit component pins each intent to one activity, so the chooser lists exactly
            // the filtered targets.
            intent.component = ComponentName(packageName, className)
            targetedShareIntents.add(intent)
        }
        if (targetedShareIntents.size >= 1) {
            // The first target becomes the chooser's main intent and the rest go in
            // EXTRA_INITIAL_INTENTS. For example, three matches give one main intent and two
            // extras, and a single match gives an empty extras array.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Open with")
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toTypedArray<Parcelable>(),
            )
            activity.startActivity(chooserIntent)
        } else {
            // Reached when no activity resolves or every match is blacklisted.
            Toast.makeText(activity, "Cannot open this article", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * open the url in a custom tab; fall back to openOtherUri when no custom tab package is available
     */
    fun openInWebBrowser(url: String, activity: Context, userAgent: String) {

        val customTabsIntent = CustomTabsIntent.Builder()
                .setToolbarColor(ContextCompat.getColor(activity, R.color.common_background))
                .build()

        // A null package means no installed browser supports custom tabs.
        if(CustomTabsHelper.getPackageNameToUse(activity) != null) {
            customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(activity))
            // EXTRA_HEADERS hands this bundle of HTTP headers to the browser for the page request.
            customTabsIntent.intent.putExtra(Browser.EXTRA_HEADERS, Bundle().apply {
                putString("User-Agent", userAgent)
            })
            customTabsIntent.launchUrl(activity, Uri.parse(url))
        } else {
            openOtherUri(url, activity)
        }
    }

    /**
     * Opens a site page the app has no screen for (e.g. the forums) with another app.
     */
    fun openUrl(url: String, activity: Context) {
        openOtherUri(url, activity)
    }

    fun showTagWithLink(linkUrl: String, linkName: String? = "", activity: Activity, fromDrop: Boolean) {
        // The target activity is named by a string, so no compile-time check ties this to the
        // class. Only ARG_URL and, when fromDrop is true, ARG_DROP are passed.
        val intent = Intent().setClassName(activity, "com.tallatia.editorial.generic.GenericResponseActivity")
        intent.putExtra("ARG_URL", linkUrl)
        if(fromDrop) {
            intent.putExtra("ARG_DROP", true)
        }
        activity.startActivity(intent)
    }

    fun isTablet(context: Context): Boolean {
        val density = context.resources.displayMetrics.density
        // The width is converted to dp before comparing. For example, 1600 px at density 2.0 gives
        // 800 dp, so the result is true; exactly 600 dp gives false.
        return context.resources.displayMetrics.widthPixels / density > 600
    }

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * The elevation defaults to the view's own, or to 0 when the view is null. The overlay is
     * applied only in night mode with a nonzero elevation; otherwise the plain common background
     * is used.
     */
    @SuppressLint("RestrictedApi")
    fun applyDarkThemeOverlay(context: Context, targetView: View?, elevation: Float = targetView?.elevation?:0f) {
        val color: Int
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                && elevation != 0f) {
            val alphaValue = ElevationOverlayProvider(context).calculateOverlayAlpha(elevation)
            // The alpha, 0 to 255, is padded to two hex digits to fill the AARRGGBB form. For
            // example, alpha 10 gives "a", which becomes "0a" and then "#0affffff".
            val strAlpha = Integer.toHexString(alphaValue).padStart(2, '0')
            val overlayColor = Color.parseColor("#" + strAlpha + "ffffff")
            color = ColorUtils.compositeColors(overlayColor, ResourcesCompat.getColor(context.resources, R.color.common_background, null))
        } else {
            color = ResourcesCompat.getColor(context.resources, R.color.common_background, null)
        }
        // With a null view the color is computed but nothing is applied.
        targetView?.setBackgroundColor(color)
    }

    @SuppressLint("RestrictedApi")
    fun getDarkThemeMaskedColor(context: Context, targetView: View?, elevation: Float = targetView?.elevation?:0f) : Int {
        val color: Int
        if (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                && elevation != 0f) {
            val alphaValue = ElevationOverlayProvider(context).calculateOverlayAlpha(elevation)
            val strAlpha = Integer.toHexString(alphaValue).padStart(2, '0')
            val overlayColor = Color.parseColor("#" + strAlpha + "ffffff")
            // The base is the default color of the view's background tint, or 0 (fully
            // transparent) when there is no view or tint list.
            color = ColorUtils.compositeColors(overlayColor, targetView?.backgroundTintList?.getColorForState(null, 0)?:0)
        } else {
            color = targetView?.backgroundTintList?.getColorForState(null, 0)?:0
        }
        return color
    }

    /**
     * The stored int must use the same encoding as UI_MODE_NIGHT_YES, because only that value
     * counts as night.
     */
    fun isNightMode(context: Context): Boolean {
        // A stored preference wins over the system night bits, which are only the default, and
        // night mode also requires AppConfig.isZensaTix().
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("night_mode_configuration_setting",
                context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                && AppConfig.isZensaTix
    }

}
