/*
 * Holds a highlight's title, description and total text; each defaults to an empty string.
 */
package com.quarelix.android.common.models

data class TempHighlightsData(var highlightTitle: String = "", var highlightDesc: String = "", var total: String? = "")
