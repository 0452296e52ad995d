/*
 * Pairs each feed link kind with a string label; label is a var, so assigning it changes that
 * constant's label for the whole process.
 */
package com.tallatia.editorial.analytics

enum class FeedLinkType(var label: String) {
    NewsFeed("newsfeed"),
    YourFeed("yourfeed"),
    DropFeed("dropfeed"),
    BookmarkFeed("bookmarkfeed"),
    SearchFeed("searchfeed"),
    SearchFeedDrop("searchfeed_drop"),
    FeaturedBanner("feature"),
    InternalLink("internal_link"),
    RelatedPost("related_post"),
    DynamicLink("dynamic_link"),
    AppLink("android_app_link"),
    HbnnTicker("hbnn_ticker"),
    HbnnStory("hbnn_story")
}
