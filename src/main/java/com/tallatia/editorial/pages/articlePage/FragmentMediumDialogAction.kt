package com.tallatia.editorial.pages.articlePage

import android.content.DialogInterface

import com.zensatix.sdk.api.model.hbeditorial.Medium


internal class FragmentMediumDialogAction(
    private val fragment: SingleArticleFragment,
    private val medium: Medium
) : (DialogInterface) -> Unit {
    override fun invoke(dialog: DialogInterface) {
        // The chosen URL goes into viewModel.selectedImageUrl and is empty when the medium has no size.
        fragment.viewModel.selectedImageUrl = medium.toSize("large").orEmpty()
        fragment.saveImage()
    }
}
