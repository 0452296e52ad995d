/*
 * Builds and sends Google Analytics hits: event hits made of a category, an action and an optional
 * label, screen-view hits keyed by a screen name, and Measurement Protocol page views posted over
 * HTTP. Every event goes through getEventBuilder and every screen view through
 * getScreenViewBuilder. Both set custom dimension 1 to the user's content region and, on
 * non-tablet devices, dimension 2 to the layout mode, reading both from UserConfigHelper each time
 * a hit is built. Campaign data is kept in GASingleton and is attached to events only. The two web
 * page-view methods skip the Tracker, pick a client id from shared preferences according to a
 * Firebase Remote Config flag, and post form fields through Retrofit.
 */
package com.tallatia.editorial.ga

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.quarelix.android.zensatix.drop.responses.models.DropProduct
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

import java.util.UUID

import okhttp3.ResponseBody

import org.kodein.di.Kodein
import org.kodein.di.KodeinAware
import org.kodein.di.generic.instance

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Every Tracker hit built here is sent on the one Tracker passed in. A screen name set by any
 * screen-view method stays on that tracker and goes with later hits, events included, until the
 * next screen-view method replaces it.
 */
class GAHelper(private var context: Context, private val tracker: Tracker) : KodeinAware {

    private var TAG = GAHelper::class.java.simpleName
    /**
     * The application context must be a LifeCycleApp, otherwise this cast throws
     * ClassCastException. userConfigHelper below is resolved from this container.
     */
    override val kodein: Kodein = (context.applicationContext as LifeCycleApp).kodein
    /**
     * Every dimension, label and layout check in this class reads from this helper when the hit is
     * built. Region or layout changes therefore show up in the next hit without a new GAHelper.
     */
    val userConfigHelper: UserConfigHelper by instance()

    /**
     * This is a getter, not a stored value. Each hit calls getContentRegion() again, so dimension
     * 1 carries the region that is current when the hit is built.
     */
    private val languagePreferenceDimension: String
        get () = userConfigHelper.getContentRegion()

    /**
     * The value lives in GASingleton and is reached through the type, not through this instance,
     * so a URL set through one GAHelper is seen by every other. An empty string means there is no
     * campaign.
     */
    fun setCampaignData(url: String) { GASingleton.campaignData = url }

    fun getCampaignData(): String = GASingleton.campaignData

    /**
     * Common starting point for every event method. Callers add category, action and label on top
     * of what is set here, then build and send.
     */
    private fun getEventBuilder() : HitBuilders.EventBuilder {
        // Dimension 1 is set on every event, on tablets too.
        val builder = HitBuilders.EventBuilder()
                .setCustomDimension(1, languagePreferenceDimension)

        // Only a non-empty string is parsed. With campaign data "" the builder carries no campaign
        // fields.
        if (!getCampaignData().isEmpty()) {
            // setCampaignParamsFromUrl reads the utm_ query parameters of the URL. The same stored
            // string goes with every event until setCampaignData changes it.
            builder.setCampaignParamsFromUrl(getCampaignData())
        }

        // Tablets get no dimension 2 at all rather than a third value, so tablet hits carry no
        // layout value.
        if (!HBUtil.isTablet(context)) {
            // This dimension uses lowercase "compact" or "regular". The layout-mode events below
            // use capitalised labels for the same setting, so report filters must match each form
            // separately.
            if (userConfigHelper.useCompactLayout) {
                builder.setCustomDimension(2, "compact")
            } else {
                builder.setCustomDimension(2, "regular")
            }
        }
        return builder
    }

    /**
     * Sets the same dimensions as getEventBuilder, but campaign parameters from GASingleton are
     * not added to screen views.
     */
    private fun getScreenViewBuilder(): HitBuilders.ScreenViewBuilder {
        val builder = HitBuilders.ScreenViewBuilder()
                .setCustomDimension(1, languagePreferenceDimension)

        // Uses the same tablet rule as getEventBuilder. Change both together when changing how
        // layout is reported.
        if (!HBUtil.isTablet(context)) {
            if (userConfigHelper.useCompactLayout) {
                builder.setCustomDimension(2, "compact")
            } else {
                builder.setCustomDimension(2, "regular")
            }
        }
        return builder
    }

    ///////////////////////////////////////
    // General (Events)
    ///////////////////////////////////////
    fun trackAcceptUsageTerms(termVersion: String) {
        // The label joins a version string written literally on this line with termVersion. For
        // example, termVersion "2" gives a label ending in "terms=2".
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.General.category)
                .setAction("accept_usage_terms")
                .setLabel("app=3.3.4; terms=" + termVersion)
                .build())
    }

    fun trackLayoutModeOnLaunch() {
        // useCompactLayout is read when the hit is sent. On tablets the label is the only record
        // of the mode, because getEventBuilder leaves dimension 2 unset there.
        val builder = getEventBuilder()
                .setCategory(EventCategory.General.category)
                .setAction("layout_mode_at_app_launch")

        if (userConfigHelper.useCompactLayout) {
            builder.setLabel("Compact")
        } else {
            builder.setLabel("Regular")
        }

        this.tracker.send(builder.build())
    }

    /**
     * The label reflects whatever useCompactLayout returns when this runs. Call it after the new
     * setting is stored, or it reports the previous mode.
     */
    fun trackLayoutModeSettingChange() {
        val builder = getEventBuilder()
                .setCategory(EventCategory.General.category)
                .setAction("layout_mode_setting_change")

        if (userConfigHelper.useCompactLayout) {
            builder.setLabel("Compact")
        } else {
            builder.setLabel("Regular")
        }

        this.tracker.send(builder.build())
    }

    /**
     * Shares the action "click_action" with trackClickOurApp. The two are told apart only by
     * label: fixed GeneralClickAction strings here, and an "our_apps: " prefix there.
     */
    fun trackGeneralClickAction(action: GeneralClickAction) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.General.category)
                .setAction("click_action")
                .setLabel(action.label)
                .build())
    }

    /**
     * The label is "our_apps: " followed by appid, e.g. appid "reader" gives "our_apps: reader".
     */
    fun trackClickOurApp(appid: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.General.category)
                .setAction("click_action")
                .setLabel("our_apps: " + appid)
                .build())
    }


    /**
     * The label repeats the content region that is also sent as dimension 1. It records the newly
     * picked region only if the choice was saved before this call.
     */
    fun trackLanguagePick() {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.General.category)
                .setAction("language_pick")
                .setLabel(userConfigHelper.getContentRegion())
                .build())
    }


    ///////////////////////////////////////
    // Personalize (Events)
    ///////////////////////////////////////
    fun trackYoursFeedTopicDialog(action: YoursFeedActionLabel) {
        // The label is one of the YoursFeedActionLabel strings, so a new dialog step needs a new
        // enum constant.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Personalize.category)
                .setAction("click_action_personalize")
                .setLabel(action.label)
                .build())
    }

    ///////////////////////////////////////
    // User Account (Events)
    ///////////////////////////////////////
    fun trackLogInSuccessful(action: UserAccountActionLabel) {
        // Login and sign-up events carry the provider from UserAccountActionLabel as their label,
        // under separate actions.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.UserAccount.category)
                .setAction("logged_in_successfully")
                .setLabel(action.label)
                .build())
    }

    fun trackSignUpSuccessful(action: UserAccountActionLabel) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.UserAccount.category)
                .setAction("signed_up_successfully")
                .setLabel(action.label)
                .build())
    }

    /**
     * Sends no label, so a logout carries no provider, unlike login and sign-up.
     */
    fun trackLogOutSuccessful() {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.UserAccount.category)
                .setAction("logged_out_successfully")
                .build())
    }

    ///////////////////////////////////////
    // Nav Menu (Events)
    ///////////////////////////////////////

    fun trackNewsTabSelect(url: String) {
        // The four nav-menu methods differ only in their action. Each uses the URL passed by the
        // caller, unchanged, as the label.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.NavMenu.category)
                .setAction("menu_news_select")
                .setLabel(url)
                .build())
    }

    fun trackDropTabSelect(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_drop_select")
                .setLabel(url)
                .build())
    }

    fun trackDropSearchResultTabSelect(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_drop_search_result_select")
                .setLabel(url)
                .build())
    }

    fun trackMoreTabSelect(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(EventCategory.NavMenu.category)
                .setAction("menu_more_select")
                .setLabel(url)
                .build())
    }

    ///////////////////////////////////////
    // Search (Events)
    ///////////////////////////////////////


    fun trackShowSearchView() {
        // Search events are split into regular and drop variants by action name only. The
        // view-shown events carry no label; the keyword events carry the raw query text.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("show_search_view")
                .build())
    }


    fun trackKeywordSearchTyped(query: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("search_keywords")
                .setLabel(query)
                .build())
    }

    fun trackKeywordSearchSuggested(query: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("search_keywords_suggested")
                .setLabel(query)
                .build())
    }

    /**
     * Sends the same action as trackKeywordSearchSuggested, and the " (default)" suffix is the
     * only marker. Query "shoes" is sent as "shoes (default)".
     */
    fun trackKeyWordSearchSuggestedDefault(query: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("search_keywords_suggested")
                .setLabel(query + " (default)")
                .build())
    }

    /**
     * The drop counterpart of trackShowSearchView; only the action name differs.
     */
    fun trackShowDropSearchView() {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("show_search_view_drop")
                .build())
    }

    fun trackDropKeywordSearchTyped(query: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("search_keywords_drop")
                .setLabel(query)
                .build())
    }

    fun trackDropKeywordSearchSuggested(query: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("search_keywords_drop_suggested")
                .setLabel(query)
                .build())
    }

    /**
     * Refine and query events use the full query URL as the label, not the keywords.
     */
    fun trackDropRefine(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("drop_refine_query")
                .setLabel(url)
                .build())
    }

    fun trackDropSearchQueryUrl(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Search.category)
                .setAction("drop_search_query")
                .setLabel(url)
                .build())
    }

    ///////////////////////////////////////
    // Newsfeed (Events)
    ///////////////////////////////////////

    fun trackLoadNextPage(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Newsfeed.category)
                .setAction("load_next_page")
                .setLabel(url)
                .build())
    }

    /**
     * The position goes in parentheses after the URL, e.g. url "a/b" at position 3 gives the label
     * "a/b (3)".
     */
    fun trackClickFeatureBanner(url: String, position: Int) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Newsfeed.category)
                .setAction("click_feature_banner")
                .setLabel("$url ($position)")
                .build())
    }

    /**
     * Feed clicks differ only by action: click_article for the main feed and
     * click_article_yourfeed for the personalised one.
     */
    fun trackClickArticle(articleUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Newsfeed.category)
                .setAction("click_article")
                .setLabel(articleUrl)
                .build())
    }

    fun trackClickYoursFeedArticle(articleUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Newsfeed.category)
                .setAction("click_article_yourfeed")
                .setLabel(articleUrl)
                .build())
    }

    fun trackClickNewsFeedCategoryLabel(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Newsfeed.category)
                .setAction("click_newsfeed_category_label")
                .setLabel(url)
                .build())
    }

    ///////////////////////////////////////
    // Article (Events)
    ///////////////////////////////////////

    fun trackAddBookmark(url: String) {
        // Adding and removing a bookmark use separate actions with the URL as label. A net count
        // needs both.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_bookmark_button_add")
                .setLabel(url)
                .build())
    }

    fun trackRemoveBookmark(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_bookmark_button_remove")
                .setLabel(url)
                .build())
    }

    fun trackClickArticleCategoryLabel(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_article_category_label")
                .setLabel(url)
                .build())
    }

    fun trackClickArticleInternalLink(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("internal_link")
                .setLabel(url)
                .build())
    }

    /**
     * Shares the action "open_outbound_link" and the Article category with
     * trackDropOnlineStoreOutboundLink. Only the label shape tells the two apart.
     */
    fun trackOpenOutboundLink(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("open_outbound_link")
                .setLabel(url)
                .build())
    }

    /**
     * The label is storeUrl followed by productUrl in parentheses, e.g. "s (p)". The category is
     * Article even though the link concerns a drop product.
     */
    fun trackDropOnlineStoreOutboundLink(storeUrl: String, productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("open_outbound_link")
                .setLabel("$storeUrl ($productUrl)")
                .build())
    }


    fun trackClickArticleTag(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_tag")
                .setLabel(url)
                .build())
    }

    /**
     * Tag, related-post and comment-button clicks all use a URL as label.
     * click_comment_button_meta and click_comment_button are distinct actions, so comment-tap
     * totals need both.
     */
    fun trackClickRelatedPost(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_related_post")
                .setLabel(url)
                .build())
    }

    fun trackClickCommentButtonMeta(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_comment_button_meta")
                .setLabel(url)
                .build())
    }

    fun trackClickCommentButton(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Article.category)
                .setAction("click_comment_button")
                .setLabel(url)
                .build())
    }



    ///////////////////////////////////////
    // Entry (Events)
    ///////////////////////////////////////

    fun trackOpenArticleThroughWidget(url: String) {
        // The only Entry event. It records article opens from the app widget, with the article URL
        // as label.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Entry.category)
                .setAction("open_app_widget_link")
                .setLabel(url)
                .build())
    }
    ///////////////////////////////////////
    // Drops (Events)
    ///////////////////////////////////////

    fun trackClickDropProduct(productUrl: String) {
        // Product taps from the feed and from search results use separate actions, both labelled
        // with the product URL.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_drop_product")
                .setLabel(productUrl)
                .build())
    }

    fun trackClickDropProductFromSearch(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_drop_product_search_result")
                .setLabel(productUrl)
                .build())
    }

    /**
     * Filter launch, close and apply share one action. The DropFilterActionLabel string tells them
     * apart.
     */
    fun trackDropFilterAction(action: DropFilterActionLabel) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_drop_action_button")
                .setLabel(action.label)
                .build())
    }

    fun trackSelectDropFilterType(action: DropFilterTypeLabel) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("select_drop_filter_type")
                .setLabel(action.label)
                .build())
    }

    fun trackClickInTheNewsInProductPage(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_in_the_news")
                .setLabel(productUrl)
                .build())
    }

    /**
     * The where-to-buy events form a set of action names: tap_where_to_buy for the section,
     * tap_where_to_buy_online or _offline for the store-type buttons, and the _url variants for a
     * chosen store.
     */
    fun trackClickWhereToBuyInProductPage(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_where_to_buy")
                .setLabel(productUrl)
                .build())
    }

    fun trackClickOnlineStoreButton(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_where_to_buy_online")
                .setLabel(productUrl)
                .build())
    }

    fun trackClickPhysicalStoreButton(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_where_to_buy_offline")
                .setLabel(productUrl)
                .build())
    }

    /**
     * Store and product URLs are joined as "storeUrl (productUrl)", the same shape as
     * trackDropOnlineStoreOutboundLink, but under the drops category and a different action.
     */
    fun trackClickOnlineStoreUrl(storeUrl: String, productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_where_to_buy_online_url")
                .setLabel("$storeUrl ($productUrl)")
                .build())
    }

    fun trackClickPhysicalStoreUrl(storeUrl: String, productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_where_to_buy_offline_url")
                .setLabel("$storeUrl ($productUrl)")
                .build())
    }

    fun trackClickAddToCalButton(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("add_to_calendar_launch")
                .setLabel(productUrl)
                .build())
    }

    /**
     * Launch, done and cancel are separate calls. Only the shared product URL label links a done
     * or cancel event to its launch.
     */
    fun trackAddToCalDone(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("add_to_calendar_done")
                .setLabel(productUrl)
                .build())
    }

    fun trackAddToCalCancel(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("add_to_calendar_cancel")
                .setLabel(productUrl)
                .build())
    }

    fun trackClickSourceUrl(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_source_url")
                .setLabel(productUrl)
                .build())
    }

    /**
     * Both report events use the product URL as label, so the kind of report is carried only by
     * the action.
     */
    fun trackReportAdditionalInfo(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_report_additional_info")
                .setLabel(productUrl)
                .build())
    }

    fun trackReportIncorrectInfo(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Drops.category)
                .setAction("tap_report_incorrect_info")
                .setLabel(productUrl)
                .build())
    }

    ////////////////////////// Categories /////////////////////////////
    fun trackClickCategory(categoryUrl: String) {
        // The only event in the categories category. Its label is the category URL.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Categories.category)
                .setAction("click_category")
                .setLabel(categoryUrl)
                .build())
    }


    ////////////////////////// Share /////////////////////////////
    fun trackNewsFeedShare(articleUrl: String) {
        // Each share origin has its own action: newsfeed, article, gallery and drop detail page.
        // share_to records the chosen target app separately.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Share.category)
                .setAction("newsfeed_share")
                .setLabel(articleUrl)
                .build())
    }

    /**
     * The target app name goes in parentheses after the URL, e.g. "u (Mail)".
     */
    fun trackSharingApp(articleUrl: String, appName: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Share.category)
                .setAction("share_to")
                .setLabel("$articleUrl ($appName)")
                .build())
    }

    fun trackInArticleShare(articleUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Share.category)
                .setAction("article_share")
                .setLabel(articleUrl)
                .build())
    }

    fun trackInGalleryShare(articleUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Share.category)
                .setAction("gallery_share")
                .setLabel(articleUrl)
                .build())
    }

    /**
     * Labelled with the product URL rather than an article URL.
     */
    fun trackDropInProductShare(productUrl: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Share.category)
                .setAction("drop_detail_page_share")
                .setLabel(productUrl)
                .build())
    }
    /////////////////////////// Gallery //////////////////////////////
    fun trackLaunchFullScreenGallery(url: String) {
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Gallery.category)
                .setAction("tap_gallery_view")
                .setLabel(url)
                .build())
    }

    ///////////////////////////Notifications/////////////////////////////
    fun trackOpenNotificationFromBackground(notificationLink: String, notificationTitle: String?, notificationMessage: String?) {
        // Kotlin string templates print null as "null", so a missing title gives a label like
        // "link (null / message)". The link parameter itself is non-null.
        this.tracker.send(getEventBuilder()
                .setCategory(GAHelper.EventCategory.Notification.category)
                .setAction("open_from_background")
                .setLabel("$notificationLink ($notificationTitle / $notificationMessage)")
                .build())
    }


    ///////////////////////////////////////////////////////////////////
    // Screen views
    ///////////////////////////////////////////////////////////////////
    fun newsSectionScreenView(url: String) {
        // setScreenName has to come before send for the view to carry the name. The name stays on
        // the tracker afterwards, so later events are tagged with this screen until another
        // screen-view method runs.
        this.tracker.setScreenName("home / " + url)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Screen names follow the form "section / detail". Methods without an argument send the
     * section name alone.
     */
    fun categoriesSectionScreenView() {
        this.tracker.setScreenName("categories")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Unlike categoriesSectionScreenView, this appends the category URL after "categories / ".
     */
    fun categoriesFeedSectionScreenView(categoryUrl: String) {
        this.tracker.setScreenName("categories / " + categoryUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun articlePageScreenView(articleUrl: String) {
        this.tracker.setScreenName("article / " + articleUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun moreSectionScreenView() {
        this.tracker.setScreenName("more / join_northwind")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun bookmarkScreenView(getBookmarkUrl: String) {
        this.tracker.setScreenName("saved_article / " + getBookmarkUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun yoursfeedPersonalizeSetupScreenView() {
        this.tracker.setScreenName("your_feed / personalize_setup")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun yoursfeedEditTopicScreenView() {
        this.tracker.setScreenName("your_feed / edit_topics")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * The setup and topic-editing screens use fixed suffixes after "your_feed / ", while the feed
     * itself appends the URL passed in.
     */
    fun yoursfeedFeedScreenView(yoursFeedUrl: String) {
        this.tracker.setScreenName("your_feed / " + yoursFeedUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }


    fun generalFeedScreenView(feedUrl: String) {
        this.tracker.setScreenName("feed / " + feedUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsFeedScreenView(dropsUrl: String) {
        this.tracker.setScreenName("drops / " + dropsUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsProductPageScreenView(productUrl: String) {
        this.tracker.setScreenName("drops_detail / " + productUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsWhereToBuyScreenView(productUrl: String) {
        this.tracker.setScreenName("drops_where_to_buy / " + productUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Uses the same "drops_where_to_buy / " prefix as dropsWhereToBuyScreenView. The suffix here
     * is "online" or "offline"; there it is a product URL.
     */
    fun dropsStoreTypeScreenView(storeScreenType: DropsStoreScreenType) {
        this.tracker.setScreenName("drops_where_to_buy / " + storeScreenType.type)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Shares the "feed / " prefix with generalFeedScreenView, so in reports these views look like
     * general feed views with a product URL as the detail.
     */
    fun dropsInTheNewsScreenView(productUrl: String) {
        this.tracker.setScreenName("feed / " + productUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsFilterScreenView(filterScreenType: DropsFilterScreenType) {
        this.tracker.setScreenName("drops_filter / " + filterScreenType.type)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun regularSearchScreenView() {
        this.tracker.setScreenName("search")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsSearchScreenView() {
        this.tracker.setScreenName("search_drops")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Result screens append the query URL to a prefix. Regular results, drop results and refined
     * drop results each have their own prefix.
     */
    fun regularSearchResultScreenView(queryUrl: String) {
        this.tracker.setScreenName("search_result / " + queryUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsSearchResultScreenView(queryUrl: String) {
        this.tracker.setScreenName("search_drops_result / " + queryUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun dropsFilterResultScreenView(queryUrl: String) {
        this.tracker.setScreenName("search_drops_refine_result / " + queryUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun fullScreenGalleryScreenView(detailPageUrl: String) {
        this.tracker.setScreenName("gallery / " + detailPageUrl)
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    /**
     * Settings, language and notification-settings screens use fixed names and take no argument.
     */
    fun settingsPageScreenView() {
        this.tracker.setScreenName("settings")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun chooseLanguageScreenView() {
        this.tracker.setScreenName("languages")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }

    fun notificationSettingsScreen() {
        this.tracker.setScreenName("settings_notification")
        this.tracker.send(getScreenViewBuilder()
                .build())
    }



    /**
     * Category strings used by every event method through .category. Only the string reaches
     * Google Analytics, so renaming a constant is safe, but changing a string splits reports.
     */
    enum class EventCategory(var category: String) {
        General("general"),
        Personalize("personalize"),
        UserAccount("user_account"),
        NavMenu("nav_menu"),
        Search("search"),
        Newsfeed("newsfeed"),
        Article("article"),
        Entry("entry"),
        Drops("drops"),
        Categories("categories"),
        Share("share"),
        Gallery("gallery"),
        Notification("notification")
    }

    /**
     * Labels for trackGeneralClickAction, all sent under the action click_action.
     */
    enum class GeneralClickAction(var label: String) {
        Settings("settings"),
        Login("login"),
        Register("register"),
        Logout("logout"),
        Language("languages"),
        PushNotificationSetting("push_notification_setting"),
        ShareApp("share_app"),
        RateApp("rate_app"),
        ContactUs("contact_us"),
        ReportBug("report_bug"),
        Terms("terms"),
        Privacy("privacy")
    }


    /**
     * Labels for trackYoursFeedTopicDialog.
     */
    enum class YoursFeedActionLabel(var label: String) {
        AddTopic("add_topics"),
        AddTopicCancel("add_topic_cancel"),
        AddTopicDone("add_topic_done")
    }

    /**
     * Provider names sent as the label for login and sign-up, with the capitalisation shown here.
     */
    enum class UserAccountActionLabel(var label: String) {
        Facebook("Facebook"),
        Gmail("Gmail"),
        Email("Email")
    }

    /**
     * Labels for trackDropFilterAction.
     */
    enum class DropFilterActionLabel(var label: String) {
        LaunchDropFilter("launch_drop_filter"),
        CloseDropFilter("close_drop_filter"),
        ApplyDropFilter("apply_drop_filter")
    }

    /**
     * Labels for select_drop_filter_type. They are capitalised, unlike the lowercase strings
     * DropsFilterScreenType uses for the matching screens.
     */
    enum class DropFilterTypeLabel(var label: String) {
        Brands("Brands"),
        Categories("Categories")
    }

    // This is to track where the user buys the product from
    enum class DropsStoreScreenType(var type: String) {
        /**
         * Becomes the suffix in dropsStoreTypeScreenView, e.g. Online gives "drops_where_to_buy /
         * online".
         */
        Online("online"),
        Offline("offline")
    }

    // This is to track what type of filter is the user on
    enum class DropsFilterScreenType(var type: String) {
        /**
         * Suffixes for dropsFilterScreenView, e.g. Brands gives "drops_filter / brands".
         */
        Refine("refine"),
        Brands("brands"),
        Categories("categories")
    }


    ///////////////////////////////////////////
    // User unique ID
    ///////////////////////////////////////////
    private val preference : SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Prefers the stored advertising id, then the stored key_uuid value, then a new random UUID.
     * The UUID is built on every call, even when a stored value exists, and is not saved here, so
     * with neither key present two calls return different ids. The context parameter is used only
     * to look up the key string; the preferences come from the constructor's context.
     */
    fun getDeviceUniqueIdentifier(context: Context) : String {
        val uniqueUserId = preference.getString("key_advertising_id",
                preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString()))
        // getString returns the stored value whenever the key exists. A stored empty string
        // therefore gives "" here instead of the fallback chain.
        if (uniqueUserId.isNullOrEmpty()) {
            return ""
        } else {
            return uniqueUserId
        }
    }

    ///////////////////////////////////////////
    // GA tracking for web pageview
    ///////////////////////////////////////////

    interface GoogleAnalyticsAPIInterface {
        /**
         * The form fields follow the Google Analytics Measurement Protocol. v is the protocol
         * version, tid the property, cid the client id and t the hit type. an, aid and av are the
         * app name, id and version, and dl and dt the page location and title. cd4, cd3 and cd7
         * are custom dimensions holding year, month and day, and ds is the data source.
         */
        @FormUrlEncoded
        @POST("/collect")
        fun report(
                @Field("v") v: String? ,
                @Field("tid") tid: String? ,
                @Field("cid") cid: String? ,
                @Field("t") pageview: String? ,
                @Field("an") app_name: String? ,
                @Field("aid") appid: String? ,
                @Field("av") appversion: String? ,
                @Field("dl") posturl: String? ,
                @Field("dt") posttitle: String? ,
                @Field("cd4") publishYear: String? ,
                @Field("cd3") publishMonth: String? ,
                @Field("cd7") publishDay: String? ,
                @Field("ds") source: String?
        ) : Call<ResponseBody>
    }

    /**
     * No converter factory is added. Retrofit's built-in converters are enough because every field
     * is a String and the result is a raw ResponseBody. The instance is built once per GAHelper
     * and reused by both page-view methods.
     */
    var retrofit = Retrofit.Builder()
            .baseUrl("https://ssl.google-analytics.com")
            .build()

    /**
     * Parses an offset timestamp, moves it to US Eastern time with daylight saving, and returns
     * Joda's ISO form. That form starts yyyy-MM-dd, so fixed substrings give year, month and day.
     * Input that doesn't match the pattern throws IllegalArgumentException.
     */
    private fun getFormattedDate(dateString: String) : String {
        // Z matches a numeric offset such as +0000. withOffsetParsed keeps that offset until
        // withZone converts the time.
        val formatter1 = org.joda.time.format.DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
        return formatter1.withOffsetParsed().parseDateTime(dateString)
                .withZone(org.joda.time.DateTimeZone.forID("EST5EDT")).toString()
    }

    /**
     * Posts an article page view straight to the collect endpoint, bypassing the Tracker, so
     * dimensions 1 and 2, the screen name and campaign data are not included. Date dimensions come
     * from the converted time: 02:30 UTC becomes 21:30 of the previous day in Eastern time, so the
     * day dimension is the earlier day.
     */
    fun articleWebPageView(dateString: String, articleLink: String, articleTitle: String) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Applies the latest fetched Remote Config values before the flag is read. getBoolean
        // returns false for a key with no value, which selects the key_uuid branch below.
        remoteConfig.activate()
        // The date is parsed before any request is built, so a malformed date throws here and
        // nothing is sent.
        val formattedDate = getFormattedDate(dateString)
        val useUniqueId = remoteConfig.getBoolean(GA_USE_UNIQUE_ID)

        // retrofit.create builds a new proxy on each page view; the shared Retrofit instance
        // supplies the base URL.
        val api = retrofit.create(
                GoogleAnalyticsAPIInterface::class.java)
        // With the flag on, the client id comes from getDeviceUniqueIdentifier, which prefers the
        // advertising id. With it off, only the key_uuid value or a fresh random UUID is used.
        val clientId = if (useUniqueId) {
            getDeviceUniqueIdentifier(context).toString()
        } else {
            preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString()).toString()
        }

        // The app name field is one of two fixed strings, chosen by AppConfig.isZensatix().
        val editorialName = if (AppConfig.isZensatix()) {
            "Northwind Editorial App"
        } else {
            "Southwind Editorial App"
        }

        // Arguments are positional and must follow the interface order. The substrings take
        // characters 0–3, 5–6 and 8–9 of the ISO date, skipping the dashes at indexes 4 and 7.
        // enqueue sends the request asynchronously, so this method returns before any response
        // arrives.
        api.report(
                "1" ,
                "UA-000000-0",
                clientId,
                "pageview" ,
                editorialName,
                "com.southwind.editorial",
                "3.3.4",
                articleLink,
                articleTitle,
                 formattedDate.substring(0, 4),
                 formattedDate.substring(5, 7),
                 formattedDate.substring(8, 10),
                "app").enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    /**
     * Posts a page view for a drop product using its self link, title and date. Unlike
     * articleWebPageView, the date is sliced as given with no zone conversion. It must begin
     * yyyy-MM-dd, and a string shorter than ten characters makes substring throw
     * StringIndexOutOfBoundsException before anything is sent.
     */
    fun dropProductWebPageView(product: DropProduct) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.activate()
        // Same flag as in articleWebPageView.
        val useUniqueId = remoteConfig.getBoolean(GA_USE_UNIQUE_ID)

        val api = retrofit.create(
                GoogleAnalyticsAPIInterface::class.java)
        // When the remote flag is off, this path reads the stored key_uuid value first, as the
        // article path does, so both page views report the same client id for the same device.
        val clientId = if (useUniqueId) {
            getDeviceUniqueIdentifier(context).toString()
        } else {
            preference.getString(context.getString(R.string.key_uuid), UUID.randomUUID().toString()).toString()
        }


        // Uses the same field order and substring positions as the article call, with product
        // values in place of the article link, title and converted date.
        api.report(
                "1",
                "UA-000000-0",
                clientId,
                "pageview",
                "Northwind Editorial App",
                "com.southwind.editorial",
                "3.3.4",
                product.links.self.url,
                product.title,
                 product.date.substring(0, 4),
                 product.date.substring(5, 7),
                 product.date.substring(8, 10),
                "app").enqueue(object : Callback<ResponseBody> {
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            }

            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            }
        })
    }

    companion object {
        /**
         * Remote Config key for the boolean that decides whether page views use
         * getDeviceUniqueIdentifier as the client id.
         */
        const val GA_USE_UNIQUE_ID = "ga_use_unique_id"
        const val ARG_SHOULD_SEND_GA = "should_send_ga"
    }



}
