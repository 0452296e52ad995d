/*
 * Kinds of link that LinkHelper can assign to a URI.
 */
package com.quarelix.android.common.articles

enum class LinkTypes {
    Article, Category, External, Invalid, Tag, Drop, BaseUrlOnly, Search, OpenInApp, TradingPost
}
