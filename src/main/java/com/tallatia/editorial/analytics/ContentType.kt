/*
 * Maps each content kind to the lowercase string held in its type property.
 */
package com.tallatia.editorial.analytics

enum class ContentType(val type: String) {
    Post("post"),
    Drop("drop"),
    Product("product"),
    BrandsFeed("brands_feed"),
    ProductsFeed("products_feed"),
    DropsFeed("drops_feed"),
    PostsFeed("posts_feed")
}
