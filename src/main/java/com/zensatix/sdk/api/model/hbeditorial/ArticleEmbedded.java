/*
 * Gson model of a post's "_embedded" block, held in ArticleData._embedded. It carries media,
 * hypes, credits, comment settings, the sharing, browser and ad flags, and the video embed code.
 * Fields are public and also have getters and setters, so callers may use either.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ArticleEmbedded implements Serializable {
    /**
     * A named link for the "presented_by" key; Link adds a name to BaseLink.
     */
    @SerializedName("presented_by")
    public Link presentedBy;

    @SerializedName("ad_targeting_list")
    public List<AdTargetingObject> adTargetingList;

    /**
     * Null when the JSON has no "media" key; each Medium finds its image urls by size name through
     * toSize.
     */
    @SerializedName("media")
    public List<Medium> media;

    @SerializedName("hypes")
    public Hypes hypes;

    @SerializedName("credentials")
    public Credentials credentials;

    @SerializedName("author")
    public String author;

    /**
     * 0 both when there are no comments and when the key is absent, so the two cannot be told
     * apart.
     */
    @SerializedName("comment_count")
    public int commentCount;

    /**
     * Null when the post has no comment plugin block; otherwise holds the plugin's name and embed
     * link.
     */
    @SerializedName("comment_plugin")
    public CommentPlugin commentPlugin;

    @SerializedName("disqus_identifier")
    public String disqusIdentifier;

    /**
     * The three boolean fields carry an "is" prefix, while their accessors are
     * isDisableSharing/setDisableSharing and so on. Each reads false when its key is absent.
     */
    @SerializedName("disable_sharing")
    public boolean isDisableSharing;

    @SerializedName("open_in_app_browser")
    public boolean isOpenInAppBrowser;

    @SerializedName("show_ad")
    public boolean isShowAd;

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("video_embed_code")
    public String videoEmbedCode;

    public Link getPresentedBy() {
        return presentedBy;
    }

    public void setPresentedBy(Link presentedBy) {
        this.presentedBy = presentedBy;
    }

    public List<AdTargetingObject> getAdTargetingList() {
        return adTargetingList;
    }

    public void setAdTargetingList(List<AdTargetingObject> adTargetingList) {
        this.adTargetingList = adTargetingList;
    }

    public List<Medium> getMedia() {
        return media;
    }

    public void setMedia(List<Medium> media) {
        this.media = media;
    }

    public Hypes getHypes() {
        return hypes;
    }

    public void setHypes(Hypes hypes) {
        this.hypes = hypes;
    }

    public Credentials getCredentials() {
        return credentials;
    }

    public void setCredentials(Credentials credentials) {
        this.credentials = credentials;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public CommentPlugin getCommentPlugin() {
        return commentPlugin;
    }

    public void setCommentPlugin(CommentPlugin commentPlugin) {
        this.commentPlugin = commentPlugin;
    }

    public String getDisqusIdentifier() {
        return disqusIdentifier;
    }

    public void setDisqusIdentifier(String disqusIdentifier) {
        this.disqusIdentifier = disqusIdentifier;
    }

    public boolean isDisableSharing() {
        return isDisableSharing;
    }

    public void setDisableSharing(boolean isDisableSharing) {
        this.isDisableSharing = isDisableSharing;
    }

    public boolean isOpenInAppBrowser() {
        return isOpenInAppBrowser;
    }

    public void setOpenInAppBrowser(boolean isOpenInAppBrowser) {
        this.isOpenInAppBrowser = isOpenInAppBrowser;
    }

    public boolean isShowAd() {
        return isShowAd;
    }

    public void setShowAd(boolean isShowAd) {
        this.isShowAd = isShowAd;
    }

    public String getVideoEmbedCode() {
        return videoEmbedCode;
    }

    public void setVideoEmbedCode(String videoEmbedCode) {
        this.videoEmbedCode = videoEmbedCode;
    }

}
