/*
 * Renders a full-width, bordered, clickable row for one sign-in provider, with an icon and a
 * localized label, and reports that provider through the callback when tapped. The composable maps
 * the login type's code to a drawable and gets its text from the buttonLabel extension, which maps
 * the same codes plus the display type to a string resource. Both mappings share the four provider
 * codes and send every other code to the email icon and email strings, so a new provider needs an
 * entry in both when blocks. Colours, sizes and text style come from composition locals.
 */
package unnamed

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quarelix.android.common.login.LoginType
import com.jalritor.loginmodule.config.DisplayType
import com.hypebae.editorial.R
import java.util.Locale

@Composable
fun SocialLoginButton(
    loginType: LoginType,
    screenType: DisplayType,
    upperCase: Boolean,
    onClickCallback: (LoginType?) -> Unit
) {
    // Any code other than the four providers, including an unknown one, gets the email icon.
    val icon = when (loginType.code) {
        LoginProvider.Apple.code() -> R.drawable.ic_apple
        LoginProvider.Facebook.code() -> R.drawable.ic_facebook
        LoginProvider.WeChat.code() -> R.drawable.ic_wechat
        LoginProvider.Google.code() -> R.drawable.ic_google
        else -> R.drawable.ic_email
    }
    val context = LocalContext.current
    var label = loginType.buttonLabel(screenType, context)
    // Locale.ROOT keeps the casing the same on every device, so a label is not changed by
    // locale-specific rules such as Turkish dotted and dotless i.
    if (upperCase) label = label.uppercase(Locale.ROOT)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .border(
                BorderStroke(
                    LocalDimensions.current.borderWidth,
                    LocalAppColors.current.buttonBorder
                )
            )
            .background(LocalAppColors.current.buttonBackground)
            .clickable {
                // Always passes the non-null loginType given to this composable, even though the
                // callback type allows null.
                onClickCallback(loginType)
            }
            .padding(
                0.dp,
                LocalDimensions.current.spacingMedium,
                0.dp,
                LocalDimensions.current.spacingMedium
            ),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Padding is applied after size, so the end gap of spacingSmall sits inside the
        // spacingMedium box and the drawn icon is narrower by that amount.
        Image(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = Modifier
                .size(LocalDimensions.current.spacingMedium)
                .padding(0.dp, 0.dp, LocalDimensions.current.spacingSmall, 0.dp)
        )
        Text(
            text = label,
            color = LocalAppColors.current.buttonContent,
            style = LocalAppTypography.current.buttonText
        )
    }
}

fun LoginType.buttonLabel(
    screenType: DisplayType,
    context: Context
): String {
    // Any screenType other than DisplayType.Login picks the sign-up string, and an unmatched code
    // falls back to the email strings.
    return when (code) {
        LoginProvider.Apple.code() -> context.getString(
            if (screenType == DisplayType.Login) R.string.continue_with_apple
            else R.string.sign_up_with_apple
        )
        LoginProvider.Facebook.code() -> context.getString(
            if (screenType == DisplayType.Login) R.string.continue_with_facebook
            else R.string.sign_up_with_facebook
        )
        LoginProvider.WeChat.code() -> context.getString(
            if (screenType == DisplayType.Login) R.string.continue_with_wechat
            else R.string.sign_up_with_wechat
        )
        LoginProvider.Google.code() -> context.getString(
            if (screenType == DisplayType.Login) R.string.continue_with_google
            else R.string.sign_up_with_google
        )
        else -> context.getString(
            if (screenType == DisplayType.Login) R.string.email_login
            else R.string.email_sign_up
        )
    }
}
