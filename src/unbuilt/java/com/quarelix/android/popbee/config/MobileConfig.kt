/*
 * Holds the app's remote configuration as one Gson-mapped record, covering feature banners and
 * tags, ad placement numbers, minimum and recommended Android versions, rating settings,
 * categories, named endpoints, per-language channel settings, a privacy alert and an HTML page
 * template. Each property carries a JSON key through @SerializedName, and all of them are mutable
 * vars, so callers can replace values after construction.
 */
package com.quarelix.android.popbee.config

import com.quarelix.android.popbee.articles.responses.models.Category
import com.quarelix.android.popbee.articles.responses.models.FeatureBanner
import com.quarelix.android.popbee.articles.responses.models.LocalizedLink
import com.quarelix.android.popbee.beeclub.BeeClubConfig
import com.google.gson.annotations.SerializedName
import com.zensatix.sdk.api.model.hbeditorial.PrivacyAlert
import com.zensatix.sdk.api.model.hbeditorial.config.AppRatingSetting

/**
 * Code that builds this class must pass privacyAlert, because it is the only parameter without a
 * default. JSON keys do not always match property names: "languages" fills channelConfigs, and
 * "ad_minimum_reload_time" fills appMinReloadTime. Endpoints are looked up by string key in a
 * HashMap.
 */
data class MobileConfig(

    @SerializedName("feature_banners")
    var featureBanners: List<FeatureBanner> = ArrayList(),

    @SerializedName("feature_tags")
    var featureTags: List<LocalizedLink> = ArrayList(),

    @SerializedName("bee_club")
    var beeClub: BeeClubConfig = BeeClubConfig(),

    @SerializedName("ad_interval")
    var adInterval: Int = 0,

    @SerializedName("ad_start_position")
    var adStartPosition: Int = 0,

    @SerializedName("android_minimum_app_version")
    var androidMinAppVersion: String = "1.0.0",

    @SerializedName("android_recommended_app_version")
    var androidRecommendedAppVersion: String = "1.0.0",

    @SerializedName("ad_minimum_reload_time")
    var appMinReloadTime: Int = 0,

    @SerializedName("app_rating_settings")
    var appRatingSettings: AppRatingSetting = AppRatingSetting(),

    @SerializedName("base")
    var base : String = "",


    @SerializedName("categories")
    var categories: List<Category> = ArrayList(),

    @SerializedName("endpoints")
    var endpoints: HashMap<String, LocalizedLink> = HashMap(),

    @SerializedName("languages")
    var channelConfigs: List<ChannelConfig>  = ArrayList(),

    @SerializedName("privacy_alert")
    var privacyAlert: PrivacyAlert,

    @SerializedName("post_html_template")
    var postHtmlTemplate: String = "<html><head><link type='text/css' rel='stylesheet' href='https://magazine.example/wp-content/themes/theme-v6/app/main.css'/> <script src='main.js'></script><meta name='viewport' content='width=device-width; initial-scale=1.0; minimum-scale=1.0; maximum-scale=1.0'><style>html{-webkit-text-size-adjust: 100%;}</style></head><body style='margin:0; padding:0'></body></html>"
)
