/*
 * Draws the login or sign-up screen from a LoginUiState and turns every user action into a
 * LoginEvent passed to onEvent. A full-size Box holds a column with two parts. The upper part has
 * a close bar and a list of login options. The lower part has a divider, a prompt and a link that
 * switches modes. A loading overlay and up to two alert dialogs follow the column in the Box, so
 * they draw on top of it. The screen only reads isSignUp, isLoading, showWeChatNotInstalled and
 * thirdPartyLoginError; changing them is left to whoever handles the events.
 */
package unnamed

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.wrapContentSize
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
import com.quarelix.android.common.login.UnifiedScreenType

@Composable
fun LoginScreen(
    uiState: LoginUiState,
    onEvent: (LoginEvent) -> Unit
) {
    // The context is read once per composition and reused for the close label and for
    // loginOptions, so the lambdas below never read LocalContext themselves.
    val context = LocalContext.current
    Surface(
        modifier = Modifier.systemBarsPadding(),
        color = MaterialTheme.colors.primaryBackground
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            // SpaceBetween pins the upper block to the top and the link block to the bottom,
            // leaving any spare height between them.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f, fill = false) lets this block take only the height it needs, up to
                // what remains after the bottom block. So a long option list shrinks and scrolls
                // instead of pushing the login link off the screen.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f, fill = false)
                ) {
                    val closeText = context.getString(R.string.btn_close)
                    // Only the close action is wired; it sends Dismiss, while the back
                    // callback does nothing.
                    CloseTopBar(
                        title = "",
                        closeText = closeText,
                        isSignUp = uiState.isSignUp,
                        onBack = {},
                        onClose = { onEvent(LoginEvent.Dismiss) }
                    )

                    // Because the enclosing column gives it bounded height, this lazy list scrolls
                    // when the options do not fit.
                    LazyColumn(
                        modifier = Modifier.padding(
                            start = LocalDimensions.current.horizontalMargin,
                            top = 0.dp,
                            end = LocalDimensions.current.horizontalMargin,
                            bottom = 0.dp
                        ),
                        verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Runs inside the LazyColumn content lambda, so loginOptions adds its
                        // items to this list's scope and receives the same uiState, onEvent and
                        // context.
                        loginOptions(uiState, onEvent, context)
                    }
                }

                Column(
                    modifier = Modifier
                        .padding(
                            start = LocalDimensions.current.horizontalMargin,
                            top = 0.dp,
                            end = LocalDimensions.current.horizontalMargin,
                            bottom = LocalDimensions.current.horizontalMargin
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Divider line above the login link
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(LocalDimensions.current.dividerHeight)
                            .background(MaterialTheme.colors.divider)
                    ) {
                    }

                    // Only the case differs between modes: in sign-up mode the same string is
                    // shown uppercased, otherwise it is shown as stored.
                    Text(
                        text = if (uiState.isSignUp) {
                            LocalContext.current.getString(R.string.already_have_account).uppercase()
                        } else {
                            LocalContext.current.getString(R.string.already_have_account)
                        },
                        style = LocalAppTypography.current.subtitle,
                        color = MaterialTheme.colors.primaryText,
                        modifier = Modifier
                            .wrapContentSize()
                            .wrapContentHeight()
                            .padding(LocalDimensions.current.textPadding)
                    )

                    // The label is always the login string, but the target flips with the mode:
                    // isSignUp true sends SwitchTo(Login), false sends SwitchTo(SignUp).
                    LinkButton(
                        text = LocalContext.current.getString(R.string.login),
                        color = MaterialTheme.colors.accent,
                        isSignUp = uiState.isSignUp,
                        onClick = { onEvent(LoginEvent.SwitchTo(if (uiState.isSignUp) UnifiedScreenType.Login else UnifiedScreenType.SignUp)) }
                    )
                }
            }

            if (uiState.isLoading.value) {
                // Dimmed overlay that swallows touches while loading
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black.copy(alpha = 0.3f))
                        .pointerInput(Unit) {}
                )
                // Being inside the Box scope, align(Alignment.Center) centres the spinner over the
                // dimmed overlay whatever the screen size.
                CircularProgressIndicator(
                    modifier = Modifier
                        .wrapContentSize()
                        .wrapContentHeight()
                        .align(Alignment.Center),
                    strokeWidth = 3.dp
                )
            }

            // The dialog stays composed for as long as showWeChatNotInstalled is true. Its dismiss
            // callback is empty, so only the button handlers, both RetryClickHandler over onEvent,
            // can lead to it closing.
            if (uiState.showWeChatNotInstalled.value) {
                GenericAlertDialog(
                    title = "",
                    description = stringResource(R.string.wechat_app_not_installed),
                    cancelButtonTitle = "",
                    confirmButtonTitle = stringResource(R.string.module_ok),
                    onDismissRequest = {},
                    confirmAction = RetryClickHandler(onEvent),
                    cancelAction = RetryClickHandler(onEvent)
                )
            }

            // The error dialog stays as long as thirdPartyLoginError is non-empty. If the WeChat
            // flag is also set, both dialogs compose, and this one comes later.
            if (uiState.thirdPartyLoginError.isNotEmpty()) {
                GenericAlertDialog(
                    title = "",
                    description = uiState.thirdPartyLoginError,
                    cancelButtonTitle = "",
                    confirmButtonTitle = stringResource(R.string.module_ok),
                    onDismissRequest = {},
                    confirmAction = EmitEventAction(onEvent),
                    cancelAction = EmitEventAction(onEvent)
                )
            }
        }
    }
}
