/*
 * Default article-selection callback that accepts an ArticleData and does nothing with it.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import kotlin.jvm.internal.Lambda

internal object DefaultArticleSelectCallback : Lambda<Unit>(1), Function1<ArticleData, Unit>  {
    override fun invoke(article: ArticleData) {
    }
}
