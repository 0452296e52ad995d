/*
 * Holds a set of endpoint strings parsed by Gson from a JSON object, one field per key named in
 * its @SerializedName annotation. Each field is public and also has a plain getter and setter, so
 * code may use either path and both see the same value. Nothing is checked or derived: a key
 * missing from the JSON leaves its field null, and callers must handle that. The class is
 * Serializable, so an instance can be stored or passed as one object after parsing.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ServiceEndpointList implements Serializable {
    /**
     * Gson matches the annotation's key, not the field name, so renaming a field leaves parsing
     * unchanged, while editing the key string stops that value from being filled.
     */
    @SerializedName("your_feed")
    public String yourfeedUrl;

    /**
     * The JSON key and the field name differ here; keep the key exactly as written, since it alone
     * decides which value lands in this field.
     */
    @SerializedName("hbnn")
    public String intelUrl;

    @SerializedName("widget")
    public String widgetUrl;

    @SerializedName("search")
    public String searchUrl;

    @SerializedName("search_suggest")
    public String searchSuggestionUrl;

    @SerializedName("account_password")
    public String accountPassword;

    @SerializedName("account_profile")
    public String accountProfile;

    @SerializedName("device_register")
    public String deviceRegisterUrl;

    /**
     * The field and accessors say forget while the JSON key says forgot; only the key matters to
     * Gson, so code that reads this value must use getForgetPassword or the field as named.
     */
    @SerializedName("account_forgot_password")
    public String forgetPassword;

    @SerializedName("bookmarks_feed")
    public String bookmarksFeed;

    @SerializedName("bookmarks_ids")
    public String bookmarksIds;

    @SerializedName("bookmarks_add")
    public String bookmarksAdd;

    @SerializedName("bookmarks_delete")
    public String bookmarksDelete;

    @SerializedName("subscription")
    public String subscriptionUrl;

    /**
     * Getters and setters only read and write the matching public field, with no null handling or
     * copying, so a null from a missing key is passed straight through.
     */
    public String getAccountPassword() {
        return accountPassword;
    }

    public String getAccountProfile() {
        return accountProfile;
    }

    public String getBookmarksAdd() {
        return bookmarksAdd;
    }

    public String getBookmarksDelete() {
        return bookmarksDelete;
    }

    public String getBookmarksFeed() {
        return bookmarksFeed;
    }

    public String getBookmarksIds() {
        return bookmarksIds;
    }

    public String getDeviceRegisterUrl() {
        return deviceRegisterUrl;
    }

    public String getForgetPassword() {
        return forgetPassword;
    }

    public String getIntelUrl() {
        return intelUrl;
    }

    public String getSearchSuggestionUrl() {
        return searchSuggestionUrl;
    }

    public String getSearchUrl() {
        return searchUrl;
    }

    public String getSubscriptionUrl() {
        return subscriptionUrl;
    }

    public String getWidgetUrl() {
        return widgetUrl;
    }

    public String getYourfeedUrl() {
        return yourfeedUrl;
    }

    public void setAccountPassword(String accountPassword) {
        this.accountPassword = accountPassword;
    }

    public void setAccountProfile(String accountProfile) {
        this.accountProfile = accountProfile;
    }

    public void setBookmarksAdd(String bookmarksAdd) {
        this.bookmarksAdd = bookmarksAdd;
    }

    public void setBookmarksDelete(String bookmarksDelete) {
        this.bookmarksDelete = bookmarksDelete;
    }

    public void setBookmarksFeed(String bookmarksFeed) {
        this.bookmarksFeed = bookmarksFeed;
    }

    public void setBookmarksIds(String bookmarksIds) {
        this.bookmarksIds = bookmarksIds;
    }

    public void setDeviceRegisterUrl(String deviceRegisterUrl) {
        this.deviceRegisterUrl = deviceRegisterUrl;
    }

    public void setForgetPassword(String forgetPassword) {
        this.forgetPassword = forgetPassword;
    }

    public void setIntelUrl(String intelUrl) {
        this.intelUrl = intelUrl;
    }

    public void setSearchSuggestionUrl(String searchSuggestionUrl) {
        this.searchSuggestionUrl = searchSuggestionUrl;
    }

    public void setSearchUrl(String searchUrl) {
        this.searchUrl = searchUrl;
    }

    public void setSubscriptionUrl(String subscriptionUrl) {
        this.subscriptionUrl = subscriptionUrl;
    }

    public void setWidgetUrl(String widgetUrl) {
        this.widgetUrl = widgetUrl;
    }

    public void setYourfeedUrl(String yourfeedUrl) {
        this.yourfeedUrl = yourfeedUrl;
    }

    /**
     * Java serialization uses this fixed identifier to accept stored instances; changing it makes
     * objects serialized under the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -9077314096968063272L;
}
