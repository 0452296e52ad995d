/*
 * Shows a short fail_save_image toast after a failed image write.
 */
package com.tallatia.editorial.pages.articlePage

import android.widget.Toast

import com.hypebae.editorial.R

internal fun showSaveErrorToast(activity: ArticleActivity) {
    Toast.makeText(activity, activity.resources.getString(R.string.fail_save_image), Toast.LENGTH_SHORT).show()
}
