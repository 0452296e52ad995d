/*
 * Dialog callback that sets the activity's thumbnailUrl to the medium's large size, or empty if
 * there is none, then requests storage permission and saves.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface

import com.zensatix.sdk.api.model.hbeditorial.Medium


internal class ArticleMediumDialogAction(
    private val activity: ArticleActivity,
    private val medium: Medium
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.thumbnailUrl = medium.toSize("large").orEmpty()
        activity.requestStoragePermissionAndSave()
    }
}
