/*
 * Two composable full-width buttons that show one line of centred text, optionally uppercased, and
 * call a callback when tapped. Both take colours from theme colour properties and sizes from
 * LocalDimensions.current. Padding is applied after background so the background also fills the
 * padded area, and clickable covers that whole area.
 */
@file:JvmName("ButtonComponents")

package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.MaterialTheme
import androidx.compose.material.MaterialTheme as AppTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Filled variant with white text on the theme's button background. The caller's modifier comes
 * first, so its settings apply before full width, click and background.
 */
@Composable
fun upperCaseButton(
    title: String,
    upperCase: Boolean,
    modifier: Modifier = Modifier,
    onClickCallback: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clickable { onClickCallback() }
            .background(MaterialTheme.colors.buttonBackground)
            .padding(vertical = LocalDimensions.current.buttonPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // uppercase() does not depend on the device locale, so "save" becomes "SAVE" everywhere.
        val formattedTitle = when(upperCase){
            true -> title.uppercase()
            else -> title
        }
        Text(
            text = formattedTitle,
            color = Color.White,
            style = AppTheme.typography.button,
        )
    }
}

/**
 * Same layout as upperCaseButton, plus a border of the given colour and theme colours for the
 * background and the text.
 */
@Composable
fun borderedButton(
    title: String,
    borderColor: Color,
    upperCase: Boolean,
    modifier: Modifier = Modifier,
    onClickCallback: () -> Unit,
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(BorderStroke(LocalDimensions.current.borderWidth, borderColor))
            .clickable { onClickCallback() }
            .background(MaterialTheme.colors.borderedButtonBackground)
            .padding(vertical = LocalDimensions.current.buttonPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val formattedTitle = when(upperCase){
            true -> title.uppercase()
            else -> title
        }
        Text(
            text = formattedTitle,
            color = MaterialTheme.colors.borderedButtonText,
            style = AppTheme.typography.button,
        )
    }
}
