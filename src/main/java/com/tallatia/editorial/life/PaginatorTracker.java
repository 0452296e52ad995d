/*
 * Remembers IDs already passed on for three kinds of feed items (articles, drops and hypenet
 * articles) and strips repeats from each new page. Each filter method skips null entries and any
 * item whose ID it has seen before, then records the IDs it lets through. refresh forgets all
 * three histories, while refreshHypenet forgets only the hypenet one. Every method holds the
 * object's lock, so filtering and clearing from different threads do not interleave.
 */
package com.tallatia.editorial.life;

import com.quarelix.android.zensatix.drop.responses.models.DropData;
import com.zensatix.sdk.api.model.hbeditorial.ArticleData;
import com.zensatix.sdk.api.model.hbeditorial.hypenet.HypenetArticle;

import java.util.ArrayList;
import java.util.List;

public class PaginatorTracker {
    /**
     * IDs are kept in plain lists, so each contains call is a linear scan and one filter call
     * costs about the batch size times the number of IDs seen.
     */
    private List<Long> currentArticleIds = new ArrayList<>();
    private List<Long> currentDropIds = new ArrayList<>();
    public List<Long> currentHypenetIds = new ArrayList<>();

    public synchronized void refresh() {
        currentArticleIds.clear();
        currentDropIds.clear();
        currentHypenetIds.clear();
    }

    public synchronized void refreshHypenet() {
        currentHypenetIds.clear();
    }

    /**
     * For example, with seen IDs [1, 2] and input [2, 3, null, 3], it returns [3] and seen becomes
     * [1, 2, 3]. The second 3 is dropped because its ID was recorded when the first one passed. A
     * null input list throws NullPointerException in the loop.
     */
    public synchronized ArrayList<ArticleData> filterOutExistingArticlesFromPostsObject(ArrayList<ArticleData> rawPosts) {
        ArrayList<ArticleData> postsFiltered = new ArrayList<>();

        for (ArticleData post : rawPosts) {
            if (post == null)
                continue;

            if (!currentArticleIds.contains(post.getId())) {
                postsFiltered.add(post);
                currentArticleIds.add(post.getId());
            }
        }
        return postsFiltered;
    }

    /**
     * Same rules as the article filter, checked against drop IDs only, so a drop and an article
     * that share an ID do not block each other.
     */
    public synchronized ArrayList<DropData> filterOutDropsObject(ArrayList<DropData> rawDrops) {
        ArrayList<DropData> dropsFiltered = new ArrayList<>();

        for (DropData drop : rawDrops) {
            if (drop == null)
                continue;
            if (!currentDropIds.contains(drop.getId())) {
                dropsFiltered.add(drop);
                currentDropIds.add(drop.getId());
            }
        }
        return dropsFiltered;
    }

    /**
     * Same rules for hypenet IDs; after refreshHypenet, every hypenet article passes again while
     * the article and drop histories are kept.
     */
    public synchronized ArrayList<HypenetArticle> filterOutHypenetArticleObject(ArrayList<HypenetArticle> rawArticle) {
        ArrayList<HypenetArticle> articleFiltered = new ArrayList<>();

        for (HypenetArticle article : rawArticle) {
            if (article == null)
                continue;
            if (!currentHypenetIds.contains(article.getId())) {
                articleFiltered.add(article);
                currentHypenetIds.add(article.getId());
            }
        }
        return articleFiltered;
    }

}
