/*
 * Builds the login screen from a LoginUiState and reports every user action as a LoginEvent
 * through onEvent, keeping no state of its own. A Box stacks three layers: a full-height column
 * with the login content and options on top and the sign-up section at the bottom, then a loading
 * overlay, then message dialogs. Which overlay or dialog appears depends only on uiState values
 * read during composition, so the caller changes the screen by updating that state in response to
 * the events.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.hypebae.editorial.R
import java.util.Locale

@Composable
fun LoginScreen(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    // Read once here so the close label and the option list builder resolve strings from the same
    // context.
    val context = LocalContext.current

    Surface(
        modifier = Modifier.systemBarsPadding(),
        color = MaterialTheme.colors.screenBackground,
    ) {
        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            val dimens = LocalDimens.current
            Column(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween,
            ) {
                // weight with fill = false lets this block take at most the space left after the
                // sign-up column, so with SpaceBetween the sign-up section stays at the bottom
                // instead of being pushed off by a long option list.
                Column(modifier = Modifier.fillMaxWidth().wrapContentHeight().weight(1f, fill = false)) {
                    // Both branches yield the title text itself, so an empty title gives an empty
                    // description.
                    val logoContentDescription = if (uiState.title.isEmpty()) "" else uiState.title
                    // Falls back to the localized btn_close string when the title is empty, so the
                    // close control always has a description.
                    val closeContentDescription = uiState.title.ifEmpty { context.getString(R.string.btn_close) }
                    LoginContent(
                        logoContentDescription = logoContentDescription,
                        closeContentDescription = closeContentDescription,
                        allCaps = uiState.allCaps,
                        onWeChatClick = { onEvent(LoginEvent.Submit) },
                        onCloseClick = { onEvent(LoginEvent.Close) },
                    )
                    // Padding is horizontal only; the vertical gaps between options come from
                    // spacedBy.
                    LazyColumn(
                        modifier = Modifier.padding(start = dimens.screenPadding, top = 0.dp, end = dimens.screenPadding, bottom = 0.dp),
                        verticalArrangement = Arrangement.spacedBy(dimens.contentSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        loginOptions(uiState, onEvent, context)
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(start = dimens.screenPadding, top = 0.dp, end = dimens.screenPadding, bottom = dimens.screenPadding)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Divider line above the sign-up section
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(dimens.dividerThickness)
                            .background(MaterialTheme.colors.divider),
                    ) {}

                    // Locale.ROOT keeps upper-casing independent of the device language, so the
                    // same label text gives the same result on every device.
                    val signUpLabel = if (uiState.allCaps) {
                        LocalContext.current.getString(R.string.have_no_account).uppercase(Locale.ROOT)
                    } else {
                        LocalContext.current.getString(R.string.have_no_account)
                    }
                    Text(
                        text = signUpLabel,
                        modifier = Modifier.wrapContentWidth().wrapContentHeight().padding(dimens.contentSpacing),
                        color = MaterialTheme.colors.secondaryText,
                        style = LocalAppTypography.current.body,
                    )
                    // allCaps is passed on so the button follows the same casing rule as the label
                    // above it.
                    borderedHoverButton(
                        text = LocalContext.current.getString(R.string.sign_up),
                        borderColor = MaterialTheme.colors.accent,
                        allCaps = uiState.allCaps,
                        onClick = { onEvent(LoginEvent.SignUp) },
                    )
                }
            }

            // Composed after the column inside the Box, so it draws on top; the empty tap detector
            // consumes taps so nothing underneath reacts while isLoading is true.
            if (uiState.isLoading.value) {
                // Dimmed overlay that swallows touches while loading
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .pointerInput(Unit) { detectTapGestures { } },
                )
                CircularProgressIndicator(
                    modifier = Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
                    strokeWidth = 3.dp,
                )
            }

            // An empty onDismissRequest means a dismiss request does nothing here, and the dialog
            // stays until the caller clears the flag in response to Dismiss or Confirm.
            if (uiState.showWeChatNotInstalled.value) {
                val message = stringResource(R.string.wechat_app_not_installed)
                val cofirm = stringResource(R.string.module_ok)
                LoginDialog(
                    title = "",
                    message = message,
                    cancelText = "",
                    confirmText = cofirm,
                    onDismissRequest = {},
                    onDismiss = { onEvent(LoginEvent.Dismiss) },
                    onConfirm = { onEvent(LoginEvent.Confirm) },
                )
            }

            // Any non-empty errorMessage is shown in the same dialog layout; if the WeChat flag is
            // also set, both dialogs are composed, this one after.
            if (uiState.errorMessage.isNotEmpty()) {
                val message = uiState.errorMessage
                val cofirm = stringResource(R.string.module_ok)
                LoginDialog(
                    title = "",
                    message = message,
                    cancelText = "",
                    confirmText = cofirm,
                    onDismissRequest = {},
                    onDismiss = { onEvent(LoginEvent.Dismiss) },
                    onConfirm = { onEvent(LoginEvent.Confirm) },
                )
            }
        }
    }
}
