/*
 * A full article: everything ArticleData holds, plus its related posts and the widget breaks
 * placed in its body, both read from JSON lists.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SingleArticle extends ArticleData implements Serializable {
    @SerializedName("related_posts")
    public List<RelatedPost> relatedPosts;

    /**
     * Each entry is a WidgetBreaks. An entry with no type, or with no items in any list, fails
     * isValidWidgetBreakData.
     */
    @SerializedName("widget_breaks")
    public List<WidgetBreaks> widgetBreaks;

    public List<RelatedPost> getRelatedPosts() {
        return relatedPosts;
    }

    public void setRelatedPosts(List<RelatedPost> relatedPosts) {
        this.relatedPosts = relatedPosts;
    }

    public List<WidgetBreaks> getWidgetBreaks() {
        return widgetBreaks;
    }

    public void setWidgetBreaks(List<WidgetBreaks> widgetBreaks) {
        this.widgetBreaks = widgetBreaks;
    }

}
