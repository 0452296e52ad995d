/*
 * Mutable holder pairing an Option with its selection and multi-select flags.
 */
package unnamed

import com.zensatix.sdk.api.model.hbeditorial.tradingPost.Option

data class TempFilterOption(
        var isSelected: Boolean,
        var isMultipleSelection: Boolean,
        var option: Option)
