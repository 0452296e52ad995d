/*
 * Logger2 keeps a prefixed tag, a log level and a StringBuilder buffer per instance. flush hands
 * the buffer to the companion log with the current level and tag. The companion holds a shared map
 * from registered access tokens to a fixed placeholder.
 */
package unnamed

import java.util.HashMap

class Logger2(@JvmField val loggingBehavior: tc2, tag: String) {
    @JvmField
    var logLevel: Int = 3

    @JvmField
    val tag: String

    @JvmField
    var contents: StringBuilder

    // Only queries whether the behavior is enabled; nothing is collected.
    fun append(string: String?) {
        k41.k(loggingBehavior)
    }

    fun appendKeyValue(key: String, value: Any) {
        k41.k(loggingBehavior)
    }

    /**
     * The buffer is read before being replaced, so a second flush with nothing added logs an empty
     * string.
     */
    fun flush() {
        val string = contents.toString()
        Companion.log(loggingBehavior, logLevel, tag, string)
        contents = StringBuilder()
    }

    companion object {
        @JvmField
        val accessTokenReplacements = HashMap<String, String>()

        // Only queries whether the behavior is enabled; nothing is written.
        fun log(behavior: tc2, logLevel: Int, tag: String, string: String) {
            k41.k(behavior)
        }

        fun logInformation(behavior: tc2, tag: String, string: String) {
            // Uses level 3, the same value new instances start with.
            log(behavior, 3, tag, string)
        }

        fun logFormatted(
            tc: tc2,
            tag: String?, format: String?, vararg args: Any?
        ) {
            k41.k(tc)
        }

        @Synchronized
        fun registerAccessToken(accessToken: String) {
            k41.k(tc2.INCLUDE_ACCESS_TOKENS)
            synchronized(this) {
                accessTokenReplacements.put(accessToken, "ACCESS_TOKEN_REMOVED")
            }
        }
    }

    /**
     * Runs after the property initializers. A tag of "Auth" is stored as "FacebookSDK.Auth".
     */
    init {
        fb5.d(tag, "tag")
        this.tag = "FacebookSDK.$tag"
        contents = StringBuilder()
    }
}
