package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface

import com.zensatix.sdk.api.model.hbeditorial.Medium

import unnamed.toSize

private class FragmentMediumDialogAction(
    private val fragment: SingleArticleFragment,
    private val medium: Medium
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The chosen URL goes into viewModel.feedName and is empty when the medium has no size.
        fragment.viewModel.feedName = medium.toSize()?.sourceUrl.orEmpty()
        fragment.requestStoragePermissionAndSave()
    }
}
