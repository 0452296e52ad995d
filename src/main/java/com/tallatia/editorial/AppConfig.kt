package com.tallatia.editorial

import com.quarelix.android.zensatix.regions.RegionOption

/**
 * App-wide settings of this build (the flagship edition, system "zensatix"). It joins the three
 * flags of com.tallatia.layout.AppConfig with the members the screens read.
 */
object AppConfig {
    @JvmField
    var isZensaTix = true

    @JvmField
    var isFlagshipApp = true

    @JvmField
    var isBookmarkEnabled = true

    @JvmField
    var appAllowLogin = true

    @JvmField
    var appCanChangeRegion = true

    /** Region keys by blog id. */
    @JvmField
    val languageKeys: Array<String> = RegionOption.values().map { it.key }.toTypedArray()

    /** Language names by blog id. */
    @JvmField
    val languageMap: HashMap<Int, String> = HashMap()

    @JvmStatic
    fun isZensatix(): Boolean = isZensaTix

    @JvmStatic
    fun getInstance(): AppConfig = this
}
