/*
 * Classifies a URI by matching it against the region base URLs held in a Foundation. The
 * constructor copies each region key and its base into regionStringToBaseUrlMap.
 * getLinkTypeFromUrl then checks the prefix, strips the matching base, splits the rest on "/" and
 * picks a LinkTypes value from the first segment. Matching is by string prefix in the map's
 * insertion order, so the first base that fits wins.
 */
package com.quarelix.android.common.articles

import android.net.Uri
import android.util.Log
import com.quarelix.android.zensatix.regions.RegionOption
import com.zensatix.sdk.api.model.hbeditorial.Foundation

class LinkHelper(foundation : Foundation) {
    val TAG = LinkHelper::class.java.simpleName
    var foundation : Foundation
    private var keySet = foundation.keys
    var regionStringToBaseUrlMap: MutableMap<String, String> = mutableMapOf()
    init {
        this.foundation = foundation
        for (key in keySet) {
            // A key whose entry or base is null gets the placeholder "invalid", so it only matches
            // URIs that literally start with that text.
            regionStringToBaseUrlMap?.put(key, this.foundation.get(key)?.base ?: "invalid")
        }
    }

    fun getLinkTypeFromUrl(uri: Uri): LinkTypes {
        if (isSupportedBaseUrl(uri)) {
            val pathSegments = getPathSegmentsFromUri(uri)
            val path = pathSegments.get(0)
            // For a URI equal to a base, the stripped remainder is "" and split yields [""], so
            // the result is BaseUrlOnly. A base followed by "/drops/x" yields ["drops","x"] and
            // maps to Drop; segment names are compared case-insensitively.
            return (((if (pathSegments.all { it.isEmpty() }) LinkTypes.BaseUrlOnly else if (path.equals("drops", true)) LinkTypes.Drop else if (path.equals("magazine", true)) LinkTypes.External else if (path.equals("trading-post", true)) LinkTypes.TradingPost else {
                LinkTypes.OpenInApp
            })).also { Log.d(TAG, "linktype= ${it.name}") })
        } else return LinkTypes.Invalid
    }

    fun isSupportedBaseUrl(uri : Uri) : Boolean {
        for (key in regionStringToBaseUrlMap!!.keys) {
            val baseUrl = regionStringToBaseUrlMap!!.get(key) ?: "invalid"
            if (uri.toString().startsWith(baseUrl)) {
                return true
            }
        }
        return false
    }

    /**
     * Returns the key of the first base that is a prefix of the URI, or falls back to
     * RegionOption.English when none is.
     */
    private fun findRegionFromZensatixUri(uri: Uri): RegionOption {
        for (key in regionStringToBaseUrlMap.keys) {
            val baseUrl = regionStringToBaseUrlMap.get(key) ?: "invalid"
            if (uri.toString().startsWith(baseUrl)) {
                return RegionOption.withKey(key)
            }
        }
        return RegionOption.English
    }

    /**
     * should only be called after isSupportedBaseUrl returns true
     */
    private fun getPathSegmentsFromUri(uri : Uri) = uri.toString()
        .removePrefix("""${regionStringToBaseUrlMap[findRegionFromZensatixUri(uri).key]}""")
        .removePrefix("/")
        .split("/")
        .also { Log.d(TAG, "path= $it") }

    private fun isCategoryUrl(uri : Uri) : Boolean {
        val curRegion = findRegionFromZensatixUri(uri)
        val categories = foundation.getMobileConfigByRegion(curRegion).categories
        for (category in categories) {
            if (uri.toString().equals(category.href, true)) {
                return true
            }
        }
        return false
    }
}
