/*
 * Holds one flat list of slides, each carrying its article's details.
 */
package com.quarelix.android.common.models.hypenet

data class TransformedHypenetArticle(
    var slides: ArrayList<TransformedHypenetSlide>
)
