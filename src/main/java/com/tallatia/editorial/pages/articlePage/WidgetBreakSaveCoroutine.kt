/*
 * Saves a widget break entry, made of the breaks, the fixed value 2 and the current position,
 * under the current article's id, which may be null.
 */
package com.tallatia.editorial.pages.articlePage

import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

import kotlin.jvm.internal.Ref

import unnamed.WidgetBreakEntry

internal suspend fun saveWidgetBreak(
    activity: ArticleActivity,
    widgetBreakPosition: Ref.IntRef,
    widgetBreaks: WidgetBreaks
) {
    activity.widgetHelper.save(
        WidgetBreakEntry(widgetBreaks, 2, widgetBreakPosition.element),
        activity.currentArticle?.articleId
    )
}
