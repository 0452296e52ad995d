package unnamed

/**
 * Feature switches of this build: the flagship ("HB") edition, multi-language, outside China.
 */
object FeatureFlags {
    @JvmField
    var isHB = true

    @JvmField
    var IS_CHINA = false

    @JvmField
    var multiLanguage = true

    @JvmField
    var hypebaestyle_app = false

    @JvmField
    var isBookmarkEnabled = true

    @JvmField
    var exposureTrackingEnabled = false

    @JvmField
    var legacyTypography = false

    @JvmField
    var titleStyleFlag = false

    @JvmField
    var SHOW_EXCERPT = false

    /** Articles between two in-feed ads. */
    @JvmField
    var AD_SLOT_INDEX = 5

    /** Region key by blog id, filled from the mobile config when the splash starts the main screen. */
    @JvmField
    val blogRegions: HashMap<Int?, String> = HashMap()

    /** The same map, read by the article rows to find an article's language. */
    @JvmField
    val blogLanguageMap: HashMap<Int?, String> = blogRegions
}
