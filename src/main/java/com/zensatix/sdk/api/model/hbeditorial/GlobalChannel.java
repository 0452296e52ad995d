/*
 * Gson model of the "global_channel" block. Foundation.Adapter lifts it out of the config set and
 * keeps it apart from the per-region configs. It holds a post HTML template and a map of article
 * languages.
 */
package com.zensatix.sdk.api.model.hbeditorial;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Map;

public class GlobalChannel implements Serializable {
    @SerializedName("post_html_template")
    public String postHtmlTemplate;

    /**
     * Keyed by blog id as a string: Foundation.getArticleLanguage looks up String.valueOf(blogId),
     * so blog 12 reads key "12". The lookup gives null when the key is absent.
     */
    @SerializedName("article_languages")
    public Map<String,String> articleLanguages;

    public String getPostHtmlTemplate() {
        return postHtmlTemplate;
    }

    public void setPostHtmlTemplate(String postHtmlTemplate) {
        this.postHtmlTemplate = postHtmlTemplate;
    }

    public Map<String,String> getArticleLanguages() {
        return articleLanguages;
    }

    public void setArticleLanguages(Map<String,String> articleLanguages) {
        this.articleLanguages = articleLanguages;
    }

}
