/*
 * Realm proxy accessor contract for a bookmarked article. It has a getter and a matching setter
 * for each stored property: an id, several text fields with the title, slug, date, category,
 * author, content, links and embed code, and an image list. Each realmGet$ name pairs with a
 * realmSet$ name of the same type.
 */
package io.realm;

import com.zensatix.sdk.api.realm.QLRealmString;

public interface ArticleBookmarkRealmProxyInterface {
    public long realmGet$articleId();
    public String realmGet$first_category();
    public String realmGet$single_article_title();
    public String realmGet$single_article_slug();
    public String realmGet$disqus_identifier();
    public String realmGet$single_article_date();
    public String realmGet$video_embed_code();
    public String realmGet$_links();
    public String realmGet$single_article_content();
    public String realmGet$author();
    /**
     * The only list-valued property; it holds QLRealmString elements, while every other property
     * is a long or a String.
     */
    public RealmList<QLRealmString> realmGet$images();
    public void realmSet$articleId(long value);
    public void realmSet$first_category(String value);
    public void realmSet$single_article_title(String value);
    public void realmSet$single_article_slug(String value);
    public void realmSet$disqus_identifier(String value);
    public void realmSet$single_article_date(String value);
    public void realmSet$video_embed_code(String value);
    public void realmSet$_links(String value);
    public void realmSet$single_article_content(String value);
    public void realmSet$author(String value);
    public void realmSet$images(RealmList<QLRealmString> value);
}
