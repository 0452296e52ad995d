/*
 * Shows a short success snackbar anchored to the activity's coordinator layout, so the binding
 * must already be inflated.
 */
package com.tallatia.editorial.pages.articlePage

import com.google.android.material.snackbar.Snackbar

import com.hypebae.editorial.R

internal fun showSaveSuccessSnackbar(activity: ArticleActivity) {
    val text = activity.resources.getString(R.string.success_save_image)

    Snackbar.make(
        activity.binding.coordinatorLayout,
        text, Snackbar.LENGTH_SHORT
    ).show()
}
