/*
 * Stores the chosen thumbnail URL on the activity, then saves the image, asking for storage
 * permission first if needed.
 */
package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface

class SaveImageDialogListener(val activity: ArticleActivity, val thumbnailUrl: String) :
        (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        activity.thumbnailUrl = thumbnailUrl
        activity.requestStoragePermissionAndSave()
    }
}
