/*
 * Pairs each second-level source constant with its string label; the label need not match the
 * constant name, as FeaturedBanner maps to "feature".
 */
package com.tallatia.editorial.ga

enum class Source2Label constructor(var label: String) {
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
