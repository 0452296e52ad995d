/*
 * Holds an article's mutable list of slides; equality compares the slides.
 */
package unnamed

import java.util.ArrayList

data class TransformedHypenetArticle(
    var slides: ArrayList<ArticleSlide>
)
