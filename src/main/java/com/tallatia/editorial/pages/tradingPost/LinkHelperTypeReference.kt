/*
 * Captures the full LinkHelper type, generics included, for Kodein lookups.
 */
package com.tallatia.editorial.pages.tradingPost

import com.quarelix.android.common.articles.LinkHelper
import org.kodein.di.TypeReference

class LinkHelperTypeReference : TypeReference<LinkHelper>()
