/*
 * Classifies URLs as product or category pages by matching them against regex lists read from
 * JSON. Each check first trims the URL and cuts off any query string. It then asks whether any
 * pattern matches the whole remainder.
 */
package com.quarelix.android.hbx.config

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class Sitemap : Serializable {

    // product details pages
    @SerializedName("product")
    val productPatterns = ArrayList<String>()
    // category pages
    @SerializedName("catalog")
    val catalogPatterns = ArrayList<String>()

    private fun normalizeUrl(rawUrl: String): String {
        val url = rawUrl.trim()
        // remove query strings
        var queryIndex = url.indexOf("?")
        if (queryIndex < 0) return url
        // with a fragment before the '?', cut at the fragment instead
        val fragmentIndex = url.indexOf("#")
        // Example: '/p/1#top?x=1' has '#' at 4 before '?' at 8, so '/p/1' is returned.
        if (fragmentIndex >= 0 && fragmentIndex < queryIndex) {
            queryIndex = fragmentIndex
        }
        return url.substring(0, queryIndex)
    }

    fun isCatalogUrl(rawUrl: String): Boolean {
        val url = normalizeUrl(rawUrl)
        // Regex.matches needs the whole URL to match, so a pattern must cover it from start to
        // end; an empty pattern list gives false.
        return catalogPatterns.any {
            Regex(it).matches(url)
        }
    }

    fun isProductUrl(rawUrl: String): Boolean {
        val url = normalizeUrl(rawUrl)
        return productPatterns.any {
            Regex(it).matches(url)
        }
    }

}
