package com.quarelix.android.common.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

/**
 * The image gallery pager of the article and drop product pages; its size comes from the layout
 * that holds it, its pages and arrows from the callers.
 */
open class ArticleGalleryViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs)
