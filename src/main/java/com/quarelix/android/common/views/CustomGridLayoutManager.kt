package com.quarelix.android.common.views

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * The grid layout manager the lists use; span counts come from the callers.
 */
open class CustomGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount)
