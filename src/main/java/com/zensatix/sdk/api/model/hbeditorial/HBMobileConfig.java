/*
 * Gson model of one region's mobile config. Foundation holds one per region key, and
 * getMobileConfigByRegion falls back to the English one when a region has none. It gathers the
 * base and blog id, menus and tabs, service endpoints, splash screen, banners, privacy and message
 * bar items, and feature flags. Most fields have a getter and setter, but enabled and display_name
 * are read only as fields. Primitives stay false or 0 when their key is absent, and objects and
 * lists stay null.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.quarelix.android.zensatix.drop.responses.models.DropHomePageTab;
import com.zensatix.sdk.api.model.common.ReferralApp;
import com.zensatix.sdk.api.model.hbeditorial.config.MessageBarItem;
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostHomePageTab;
import java.io.Serializable;
import java.util.List;

public class HBMobileConfig implements Serializable {
    /**
     * Kept as the string from the JSON; nothing here joins it with other paths.
     */
    @SerializedName("base")
    public String base;

    /**
     * The blog this region's config serves; 0 when the key is absent.
     */
    @SerializedName("blog_id")
    public int blogId;

    /**
     * MenuItem entries with display text, href, name, image and type; the same type serves
     * homepageTabs.
     */
    @SerializedName("categories")
    public List<MenuItem> categories;

    /**
     * Null when absent, so callers reading endpoints from it must check it first.
     */
    @SerializedName("service_endpoints")
    public ServiceEndpointList serviceEndpoints;

    @SerializedName("splash_screen")
    public SplashScreen splashScreen;

    /**
     * The boolean flags have an "is" prefix that their accessors drop
     * (isLoggingEnabled/setLoggingEnabled). A missing key reads false, so each flag is off unless
     * the JSON sets it.
     */
    @SerializedName("logging_enabled")
    public boolean isLoggingEnabled;

    @SerializedName("enable_ad")
    public boolean isEnableAd;

    /**
     * 0 when the key is absent.
     */
    @SerializedName("ad_per_post")
    public int adPerPost;

    @SerializedName("bookmark_enabled")
    public boolean isBookmarkEnabled;

    @SerializedName("about_items")
    public List<AboutItem> aboutItems;

    @SerializedName("referral_apps")
    public List<ReferralApp> referralApps;

    @SerializedName("feature_banners")
    public List<Slide> featureBanners;

    @SerializedName("homepage_tabs")
    public List<MenuItem> homepageTabs;

    /**
     * Holds one DropHomePageTab object, not a list, for the "drop_homepage_tabs" key.
     */
    @SerializedName("drop_homepage_tabs")
    public DropHomePageTab dropHomePageTabs;

    @SerializedName("trading_post_homepage_tab")
    public TradingPostHomePageTab tradingPostHomePageTab;

    @SerializedName("privacy_alert")
    public PrivacyAlert privacyAlert;

    /**
     * One MessageBarItem; null when the region's JSON has no message bar.
     */
    @SerializedName("message_bar")
    public MessageBarItem messageBar;

    /**
     * Read as a JSON number into a long; 0 when absent.
     */
    @SerializedName("last_updated")
    public long lastUpdated;

    /**
     * Has no getter or setter, like displayName, so callers use the field directly.
     */
    @SerializedName("enabled")
    public boolean isEnabled;

    @SerializedName("display_name")
    public String displayName;

    public String getBase() {
        return base;
    }

    public void setBase(String base) {
        this.base = base;
    }

    public int getBlogId() {
        return blogId;
    }

    public void setBlogId(int blogId) {
        this.blogId = blogId;
    }

    public List<MenuItem> getCategories() {
        return categories;
    }

    public void setCategories(List<MenuItem> categories) {
        this.categories = categories;
    }

    public ServiceEndpointList getServiceEndpoints() {
        return serviceEndpoints;
    }

    public void setServiceEndpoints(ServiceEndpointList serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
    }

    public SplashScreen getSplashScreen() {
        return splashScreen;
    }

    public void setSplashScreen(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    public boolean isLoggingEnabled() {
        return isLoggingEnabled;
    }

    public void setLoggingEnabled(boolean isLoggingEnabled) {
        this.isLoggingEnabled = isLoggingEnabled;
    }

    public boolean isEnableAd() {
        return isEnableAd;
    }

    public void setEnableAd(boolean isEnableAd) {
        this.isEnableAd = isEnableAd;
    }

    public int getAdPerPost() {
        return adPerPost;
    }

    public void setAdPerPost(int adPerPost) {
        this.adPerPost = adPerPost;
    }

    public boolean isBookmarkEnabled() {
        return isBookmarkEnabled;
    }

    public void setBookmarkEnabled(boolean isBookmarkEnabled) {
        this.isBookmarkEnabled = isBookmarkEnabled;
    }

    public List<AboutItem> getAboutItems() {
        return aboutItems;
    }

    public void setAboutItems(List<AboutItem> aboutItems) {
        this.aboutItems = aboutItems;
    }

    public List<ReferralApp> getReferralApps() {
        return referralApps;
    }

    public void setReferralApps(List<ReferralApp> referralApps) {
        this.referralApps = referralApps;
    }

    public List<Slide> getFeatureBanners() {
        return featureBanners;
    }

    public void setFeatureBanners(List<Slide> featureBanners) {
        this.featureBanners = featureBanners;
    }

    public List<MenuItem> getHomepageTabs() {
        return homepageTabs;
    }

    public void setHomepageTabs(List<MenuItem> homepageTabs) {
        this.homepageTabs = homepageTabs;
    }

    public DropHomePageTab getDropHomePageTabs() {
        return dropHomePageTabs;
    }

    public void setDropHomePageTabs(DropHomePageTab dropHomePageTabs) {
        this.dropHomePageTabs = dropHomePageTabs;
    }

    public TradingPostHomePageTab getTradingPostHomePageTab() {
        return tradingPostHomePageTab;
    }

    public void setTradingPostHomePageTab(TradingPostHomePageTab tradingPostHomePageTab) {
        this.tradingPostHomePageTab = tradingPostHomePageTab;
    }

    public PrivacyAlert getPrivacyAlert() {
        return privacyAlert;
    }

    public void setPrivacyAlert(PrivacyAlert privacyAlert) {
        this.privacyAlert = privacyAlert;
    }

    public MessageBarItem getMessageBar() {
        return messageBar;
    }

    public void setMessageBar(MessageBarItem messageBar) {
        this.messageBar = messageBar;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

}
