package com.tallatia.editorial.analytics

/** Analytics event labels, by their reported value. */
enum class GaLabel(val value: String) {
    InternalLink("Internal Link")
}
