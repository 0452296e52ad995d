/*
 * Bundles an optional see-more link, its section type and whether to show it.
 */
package unnamed

import com.tallatia.editorial.pages.tradingPost.SectionType
import com.zensatix.sdk.api.model.common.BaseLink

data class SeeMoreData(
    val seeMore: BaseLink?,
    val sectionType: SectionType,
    val shouldShowSeeMore: Boolean
)
