package com.zensatix.sdk.api.model.hbeditorial

import com.zensatix.sdk.api.model.common.BaseLink

// The named sizes of a medium's `sizes` map as the screens read them (`sizes.largeSize?.sourceUrl`).

val Map<String, BaseLink>.smallSize: BaseLink? get() = this["small"]

val Map<String, BaseLink>.mediumSize: BaseLink? get() = this["medium"]

val Map<String, BaseLink>.largeSize: BaseLink? get() = this["large"]

val Map<String, BaseLink>.xLargeSize: BaseLink? get() = this["xlarge"]

/** The image address of one size. */
val BaseLink.sourceUrl: String? get() = url
