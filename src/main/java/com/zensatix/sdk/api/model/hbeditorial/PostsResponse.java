/*
 * Gson model of a feed response: the page of posts under "posts", the term, featured videos, video
 * channels, ad targeting, a Hypenet block and category tabs. GenericResponse extends it, so a
 * field added here is read for both. Each object or list stays null when its key is absent.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetPostsObject;
import com.zensatix.sdk.api.model.hbeditorial.videos.VideoChannel;
import java.io.Serializable;
import java.util.List;

public class PostsResponse implements Serializable {
    @SerializedName("posts")
    public PostsObject posts;

    /**
     * The term string as the JSON gives it; null when absent.
     */
    @SerializedName("term")
    public String term;

    /**
     * Held as ArticleData, the same model as the posts, so createShareRequest and the other post
     * accessors work on them.
     */
    @SerializedName("featured_videos")
    public List<ArticleData> featuredVideos;

    @SerializedName("video_channels")
    public List<VideoChannel> videoChannels;

    /**
     * Ad targeting for the whole response, separate from each post's own ad_targeting_list in
     * ArticleEmbedded.
     */
    @SerializedName("ad_targeting")
    public AdTargetingListObject adTargetingListObject;

    @SerializedName("hypenet")
    public HypenetPostsObject hypeNetPostsObject;

    /** Sub-feeds of a category page; a category with tabs opens as a tabbed list. */
    @SerializedName("tabs")
    public List<MenuItem> tabs;

    public PostsObject getPosts() {
        return posts;
    }

    public void setPosts(PostsObject posts) {
        this.posts = posts;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public List<ArticleData> getFeaturedVideos() {
        return featuredVideos;
    }

    public void setFeaturedVideos(List<ArticleData> featuredVideos) {
        this.featuredVideos = featuredVideos;
    }

    public List<VideoChannel> getVideoChannels() {
        return videoChannels;
    }

    public void setVideoChannels(List<VideoChannel> videoChannels) {
        this.videoChannels = videoChannels;
    }

    public AdTargetingListObject getAdTargetingListObject() {
        return adTargetingListObject;
    }

    public void setAdTargetingListObject(AdTargetingListObject adTargetingListObject) {
        this.adTargetingListObject = adTargetingListObject;
    }

    public HypenetPostsObject getHypeNetPostsObject() {
        return hypeNetPostsObject;
    }

    public void setHypeNetPostsObject(HypenetPostsObject hypeNetPostsObject) {
        this.hypeNetPostsObject = hypeNetPostsObject;
    }

}
