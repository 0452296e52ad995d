/*
 * Holds user property updates as string pairs plus an optional list of whitelisted strings.
 */
package unnamed

internal data class FirebaseUserProperties(
    val userUpdateMap: List<ValuePair<String, String>>,
    val whiteList: List<String>? = null
) {
    override fun toString(): String {
        return "FirebaseAnalyticsUserProperties(userUpdateMap=$userUpdateMap, whiteList=$whiteList)"
    }
}
