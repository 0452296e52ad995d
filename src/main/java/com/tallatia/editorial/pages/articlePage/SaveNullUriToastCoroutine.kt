/*
 * Shows the same fail_save_image toast, used when saving produced no MediaStore URI.
 */
package com.tallatia.editorial.pages.articlePage

import android.widget.Toast

import com.hypebae.editorial.R

internal fun showSaveNullUriToast(activity: ArticleActivity) {
    Toast.makeText(activity, activity.resources.getString(R.string.fail_save_image), Toast.LENGTH_SHORT).show()
}
