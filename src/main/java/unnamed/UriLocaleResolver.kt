/*
 * Maps a URI to a content region and a numeric section code by checking whether its string form
 * starts with one of the foundation's base URLs. The init block snapshots one base URL per
 * foundation key, storing "invalid" when an entry or its base is missing. resolveLocale,
 * matchesBaseUrl and pathSegments all scan that snapshot, so keys added to the foundation later
 * are never seen.
 */
package unnamed

import com.quarelix.android.zensatix.regions.RegionOption as ContentRegion
import android.net.Uri
import com.zensatix.sdk.api.model.hbeditorial.Foundation

// Resolves the content region and section of a URI by matching it against the foundation's base URLs
class UriLocaleResolver(val foundation: Foundation) {

    val keys: Set<String> = foundation.keys
    val baseUrls: MutableMap<String, String> = mutableMapOf<String, String>()

    init {
        keys.forEach { key ->
            baseUrls.put(
                key,
                foundation[key]?.base ?: "invalid"
            )
        }
    }

    /**
     * Returns the first key, in map insertion order, whose base URL is a prefix of the URI, so a
     * shorter base that prefixes a longer one wins if it was inserted earlier; falls back to
     * English.
     */
    fun resolveLocale(uri: Uri): ContentRegion {
        for (key in baseUrls.keys) {
            if (uri.toString().startsWith(baseUrls[key] ?: "invalid"))
                return ContentRegion.withKey(key)
        }
        return ContentRegion.English
    }

    fun resolveSection(uri: Uri): Int {
        if (matchesBaseUrl(uri)) {
            val segments = this.pathSegments(uri)
            if (segments.isEmpty())
                return 7

            val s = segments[0]
            return when {
                s.equals("drops", ignoreCase = true) -> 6
                s.equals("magazine", ignoreCase = true) -> 3
                s.equals("trading-post", ignoreCase = true) -> 10
                else -> 9
            }
        }

        return 4
    }

    /**
     * Strips the matched region's base, then drops blank pieces, so "a//b/" yields [a, b].
     */
    fun pathSegments(uri: Uri): List<String>
        = uri.toString()
            .removePrefix(baseUrls[this.resolveLocale(uri).key].toString())
            .split("/")
            .filter { it.trim().isNotEmpty() }
            .also { it.toString() }

    fun matchesBaseUrl(uri: Uri): Boolean {
        for (key in baseUrls.keys) {
            if (uri.toString().startsWith(baseUrls[key] ?: "invalid"))
                return true
        }
        return false
    }
}
