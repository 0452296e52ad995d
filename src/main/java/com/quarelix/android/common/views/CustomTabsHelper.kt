/*
 * Picks the browser package in which to open Custom Tabs. It lists every activity that handles a
 * web VIEW intent and keeps those whose package also resolves the Custom Tabs connection service.
 * Among those it prefers the system's default handler, and it caches the pick in the object for
 * the life of the process.
 */
package com.quarelix.android.common.views

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Finds a browser that can show Custom Tabs.
 */
object CustomTabsHelper {

    /**
     * A null result is not stored as a cached answer, so a later call with a context queries the
     * package manager again.
     */
    private var packageNameToUse: String? = null

    /**
     * The default browser when it supports Custom Tabs, else the first browser that does; null
     * when none does.
     */
    @JvmStatic
    fun getPackageNameToUse(context: Context?): String? {
        if (packageNameToUse != null || context == null) return packageNameToUse
        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultHandler = pm.resolveActivity(activityIntent, 0)?.activityInfo?.packageName
        val supporting = ArrayList<String>()
        for (info in pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)) {
            val serviceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                supporting.add(info.activityInfo.packageName)
            }
        }
        packageNameToUse = when {
            supporting.isEmpty() -> null
            // Example: with supporting = [a, b] and default handler b the result is b; with
            // default handler c it falls back to a.
            defaultHandler != null && supporting.contains(defaultHandler) -> defaultHandler
            else -> supporting[0]
        }
        return packageNameToUse
    }
}
