/*
 * Holds an image string together with an optional credit line.
 */
package com.quarelix.android.common.models

data class TempDropProductImageObject(var imageString: String, var imageCredit: String? = null)
