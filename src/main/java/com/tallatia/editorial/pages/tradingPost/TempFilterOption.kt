/*
 * Wraps a filter Option with mutable selection and multiple-selection flags.
 */
package com.tallatia.editorial.pages.tradingPost

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Option

data class TempFilterOption(var isSelected: Boolean, var isMultipleSelection: Boolean, var option: Option)
