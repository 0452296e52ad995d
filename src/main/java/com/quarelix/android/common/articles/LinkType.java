package com.quarelix.android.common.articles;

/**
 * Describes the type of a URL (link type)
 */
public enum LinkType {
    Article,
    Category,
    External,
    /**
     * Invalid is an ordinary constant, so unusable links need no null.
     */
    Invalid,
    Tag,
    Drop
}
