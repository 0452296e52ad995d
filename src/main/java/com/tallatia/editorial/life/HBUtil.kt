package com.tallatia.editorial.life

// Smallest version of the app's HBUtil (the `start` branch owns the full first-commit file in
// src/unbuilt; its members here are copied unchanged): only what the account screens call.
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.Configuration
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast
import io.reactivex.Observable

object HBUtil {
    private val TAG = HBUtil::class.java.simpleName

    /**
     * Packages never offered in the chooser built by openOtherUri.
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
        // Runs synchronously: blockingGet waits for the filtered list of text/html VIEW handlers.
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
            // Each chooser entry targets one exact activity, so only non-blacklisted handlers can
            // receive the URL.
            intent.component = ComponentName(packageName, className)
            targetedShareIntents.add(intent)
        }
        if (targetedShareIntents.size >= 1) {
            // The first intent becomes the chooser's base and the rest are extra entries, e.g. 3
            // targets give 1 base plus 2 initial intents.
            val chooserIntent = Intent.createChooser(targetedShareIntents.removeAt(0), "Open with")
            chooserIntent.putExtra(
                    Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toTypedArray<Parcelable>(),
            )
            activity.startActivity(chooserIntent)
        } else {
            // Reached when every handler was blacklisted or none exists.
            Toast.makeText(activity, "Cannot open this article", Toast.LENGTH_SHORT).show()
        }
    }

    fun isTablet(context: Context): Boolean {
        val density = context.resources.displayMetrics.density
        // Compares the width in dp, e.g. 1600 px at density 2.0 is 800 dp, a tablet; exactly 600
        // dp is not.
        return context.resources.displayMetrics.widthPixels / density > 600
    }
}
