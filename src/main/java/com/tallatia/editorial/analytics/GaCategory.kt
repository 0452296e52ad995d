package com.tallatia.editorial.analytics

/** Analytics event categories, by their reported value. */
enum class GaCategory(val value: String) {
    Post("Post")
}
