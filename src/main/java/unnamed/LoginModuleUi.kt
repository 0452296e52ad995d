/*
 * Defines the login module's theme values (sizes, colours and type) and the Compose parts its
 * login and sign-up screens are built from. Each screen reads a LoginUiState and reports what the
 * user does only as LoginEvent values through onEvent; none of these parts navigates or calls the
 * portal itself. The e-mail forms keep their input and per-field errors in rememberSaveable state.
 * On submit they check every field at once and emit a login or sign-up event only when no error is
 * left. The portal's own failure text comes back through the state's message and shows under the
 * form.
 */
package unnamed

import android.content.Context
import android.util.Patterns
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.AlertDialog
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.hypebae.editorial.R
import com.quarelix.android.common.login.UnifiedScreenType

// The login module's look (sizes, colours, type) and the plain Compose parts its screens
// (LoginScreen, SignUpScreen) are built from: the forms follow the decompiled AuthScreens.

data class LoginModuleDimensions(
    val horizontalMargin: Dp = 24.dp,
    val itemSpacing: Dp = 12.dp,
    val dividerHeight: Dp = 1.dp,
    val textPadding: Dp = 8.dp,
    val buttonPadding: Dp = 14.dp,
    val borderWidth: Dp = 1.dp,
    val spacingMedium: Dp = 16.dp,
    val spacingSmall: Dp = 8.dp
)

data class LoginModuleColors(
    val buttonBorder: Color = Color.Black,
    val buttonBackground: Color = Color.White,
    val buttonContent: Color = Color.Black
)

data class LoginModuleTypography(
    val title: TextStyle = TextStyle(fontSize = 22.sp, fontWeight = FontWeight.Bold),
    val subtitle: TextStyle = TextStyle(fontSize = 14.sp),
    val buttonText: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium)
)

/**
 * These are static locals, so changing a provided value recomposes the whole provided content.
 * Their defaults are the same objects LoginModuleTheme provides, so a part drawn outside the theme
 * still gets the same sizes and type.
 */
val LocalDimensions = staticCompositionLocalOf { LoginModuleDimensions() }
val LocalAppColors = staticCompositionLocalOf { LoginModuleColors() }
val LocalAppTypography = staticCompositionLocalOf { LoginModuleTypography() }

/**
 * These map the module's colour names onto Material colour slots. Under LoginModuleTheme, accent
 * and buttonBackground are black. The divider is onBackground at 12% alpha.
 */
val Colors.primaryBackground: Color get() = background
val Colors.primaryText: Color get() = onBackground
val Colors.divider: Color get() = onBackground.copy(alpha = 0.12f)
val Colors.accent: Color get() = secondary
val Colors.buttonBackground: Color get() = primary
val Colors.borderedButtonBackground: Color get() = background
val Colors.borderedButtonText: Color get() = onBackground

@Composable
fun LoginModuleTheme(content: @Composable () -> Unit) {
    // Only primary and secondary are set to black; every other Material slot keeps the lightColors
    // defaults.
    MaterialTheme(colors = lightColors(primary = Color.Black, secondary = Color.Black)) {
        CompositionLocalProvider(
            LocalDimensions provides LoginModuleDimensions(),
            LocalAppColors provides LoginModuleColors(),
            LocalAppTypography provides LoginModuleTypography(),
            content = content
        )
    }
}

@Composable
fun CloseTopBar(title: String, closeText: String, isSignUp: Boolean, onBack: () -> Unit, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.spacingMedium),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = title, style = LocalAppTypography.current.subtitle)
        // Only the close text is clickable. On sign-up it is shown upper-cased, so "Close" becomes
        // "CLOSE".
        Text(
            text = if (isSignUp) closeText.uppercase() else closeText,
            style = LocalAppTypography.current.buttonText,
            modifier = Modifier.clickable { onClose() }
        )
    }
}

@Composable
fun LinkButton(text: String, color: Color, isSignUp: Boolean, onClick: () -> Unit) {
    Text(
        text = if (isSignUp) text.uppercase() else text,
        color = color,
        style = LocalAppTypography.current.buttonText.copy(textDecoration = TextDecoration.Underline),
        modifier = Modifier.clickable { onClick() }.padding(LocalDimensions.current.textPadding)
    )
}

@Composable
fun GenericAlertDialog(
    title: String,
    description: String,
    cancelButtonTitle: String,
    confirmButtonTitle: String,
    onDismissRequest: () -> Unit,
    confirmAction: () -> Unit,
    cancelAction: () -> Unit
) {
    // onDismissRequest fires on an outside tap or back press and is separate from cancelAction.
    // The cancel button is left out entirely when its title is empty.
    AlertDialog(
        onDismissRequest = onDismissRequest,
        title = { Text(title) },
        text = { Text(description) },
        confirmButton = { TextButton(onClick = confirmAction) { Text(confirmButtonTitle) } },
        dismissButton = { if (cancelButtonTitle.isNotEmpty()) TextButton(onClick = cancelAction) { Text(cancelButtonTitle) } }
    )
}

/** A required field: its label with "*", the error under it while there is one. */
@Composable
fun FormTextField(label: String, state: MutableState<String>, error: MutableState<String>, isPassword: Boolean) {
    Column(modifier = Modifier.fillMaxWidth()) {
        OutlinedTextField(
            value = state.value,
            onValueChange = {
                state.value = it
                error.value = ""
            },
            label = { Text("$label*") },
            isError = error.value.isNotEmpty(),
            singleLine = true,
            visualTransformation = if (isPassword) PasswordVisualTransformation() else VisualTransformation.None,
            modifier = Modifier.fillMaxWidth()
        )
        // This uses the same test as isError above, so the red outline and the message always
        // appear together.
        if (error.value.isNotEmpty()) {
            Text(text = error.value, color = MaterialTheme.colors.error, style = MaterialTheme.typography.caption)
        }
    }
}

@Composable
private fun LinkedText(links: List<Pair<String, String>>, onEvent: (LoginEvent) -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall)) {
        // Each (label, url) pair becomes an underlined link that only emits OpenWebView with its
        // url.
        links.forEach { (label, url) ->
            LinkButton(label, MaterialTheme.colors.accent, false) { onEvent(LoginEvent.OpenWebView(url)) }
        }
    }
}

/** The portal's answer to a failed request, under the form. */
@Composable
private fun FormMessage(uiState: LoginUiState) {
    // isNotBlank hides a message made only of spaces, which an isNotEmpty check would still draw.
    if (uiState.message.value.isNotBlank()) {
        Text(text = uiState.message.value, color = MaterialTheme.colors.error, style = LocalAppTypography.current.subtitle)
    }
}

private fun emailError(context: Context, email: String) =
    if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) "" else context.getString(R.string.invalid_email)

/**
 * Any non-empty password passes, even " ". Passwords are never trimmed, either here or when sent.
 */
private fun passwordError(context: Context, password: String) =
    if (password.isNotEmpty()) "" else context.getString(R.string.invalid_password)

/** E-mail login: both fields are checked first; only a valid pair is sent. */
@Composable
fun LoginForm(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    // The context is captured here because the click handler below is not composable and so cannot
    // call stringResource.
    val context = LocalContext.current
    // rememberSaveable keeps typed values and errors across configuration changes and process
    // recreation.
    val email = rememberSaveable(init = LoginEmailInitializer)
    val password = rememberSaveable(init = LoginPasswordInitializer)
    val emailErrorValue = rememberSaveable(init = LoginEmailErrorInitializer)
    val passwordErrorValue = rememberSaveable(init = LoginPasswordErrorInitializer)
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall)) {
        FormTextField(stringResource(R.string.email), email, emailErrorValue, false)
        FormTextField(stringResource(R.string.password), password, passwordErrorValue, true)
        LinkedText(uiState.options.map { it.label to it.url }, onEvent)
        upperCaseButton(stringResource(R.string.login), false) {
            // Both errors are computed before the test, so every invalid field shows its error at
            // once. For example, an empty e-mail with password "x" sets only the e-mail error and
            // sends nothing.
            emailErrorValue.value = emailError(context, email.value)
            passwordErrorValue.value = passwordError(context, password.value)
            if (emailErrorValue.value.isEmpty() && passwordErrorValue.value.isEmpty()) {
                onEvent(LoginEvent.EmailLogin(email.value.trim(), password.value))
            }
        }
        FormMessage(uiState)
    }
}

/** E-mail sign-up: as the login form, and the confirmation must repeat the password. */
@Composable
fun SignUpForm(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    val context = LocalContext.current
    val email = rememberSaveable(init = SignUpEmailInitializer)
    val password = rememberSaveable(init = SignUpPasswordInitializer)
    val confirmPassword = rememberSaveable(init = SignUpConfirmPasswordInitializer)
    val emailErrorValue = rememberSaveable(init = SignUpEmailErrorInitializer)
    val passwordErrorValue = rememberSaveable(init = SignUpPasswordErrorInitializer)
    val confirmErrorValue = rememberSaveable(init = SignUpConfirmPasswordErrorInitializer)
    Column(verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall)) {
        FormTextField(stringResource(R.string.email), email, emailErrorValue, false)
        FormTextField(stringResource(R.string.password), password, passwordErrorValue, true)
        FormTextField(stringResource(R.string.confirm_password), confirmPassword, confirmErrorValue, true)
        Text(stringResource(R.string.login_module_confirm_to_terms_and_privacy_policy), style = LocalAppTypography.current.subtitle)
        LinkedText(uiState.legalLinks, onEvent)
        upperCaseButton(stringResource(R.string.sign_up), false) {
            emailErrorValue.value = emailError(context, email.value)
            passwordErrorValue.value = passwordError(context, password.value)
            // The confirmation is compared to the raw password. If both are empty, only the
            // password error appears, because "" equals "".
            confirmErrorValue.value =
                if (confirmPassword.value == password.value) "" else context.getString(R.string.login_module_password_mismatch)
            // A sign-up event is sent only when all three checks pass; the server's verdict later
            // arrives through FormMessage.
            if (emailErrorValue.value.isEmpty() && passwordErrorValue.value.isEmpty() && confirmErrorValue.value.isEmpty()) {
                onEvent(LoginEvent.EmailSignUp(email.value.trim(), password.value))
            }
        }
        FormMessage(uiState)
    }
}

/** The rows of the login screen: title, the providers' buttons, more options, the e-mail form, legal links. */
fun LazyListScope.loginOptions(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit, context: Context) {
    item {
        Column {
            // An empty title or subtitle adds no Text, so no blank line takes up space.
            if (uiState.loginPageTitle.isNotEmpty()) Text(uiState.loginPageTitle, style = LocalAppTypography.current.title)
            if (uiState.loginPageSubtitle.isNotEmpty()) Text(uiState.loginPageSubtitle, style = LocalAppTypography.current.subtitle)
        }
    }
    // The provider buttons come before the e-mail form and keep the order of uiState.providers.
    providerButtons(uiState, onEvent)
    if (uiState.moreOptionsVisible) {
        item {
            // The "more options" link does not open the sign-up form itself; it only emits
            // SignUpStart.
            LinkButton(context.getString(R.string.login_module_more_options), MaterialTheme.colors.accent, false) {
                onEvent(LoginEvent.SignUpStart)
            }
        }
    }
    // The form appears when the user picked e-mail or when the selected type's code is "email". A
    // null selectedLoginType makes the second test false, so emailSelected alone decides.
    if (uiState.emailSelected.value || uiState.selectedLoginType?.code == LoginProvider.Email.value) {
        item { LoginForm(uiState, onEvent) }
    }
    item { LinkedText(uiState.legalLinks, onEvent) }
}

private fun LazyListScope.providerButtons(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    // E-mail is filtered out because the form covers it. Each remaining provider becomes one row,
    // and its click emits LoginBy with that provider's code.
    uiState.providers.filter { it.code != LoginProvider.Email.value }.forEach { type ->
        item {
            SocialLoginButton(type, uiState.displayType, false) { onEvent(LoginEvent.LoginBy(type.code)) }
        }
    }
}

/** The sign-up screen: the sign-up form, the providers' buttons and the way back to login. */
@Composable
fun SignUpScreen(uiState: LoginUiState, onEvent: (LoginEvent) -> Unit) {
    // systemBarsPadding keeps the screen clear of the status and navigation bars.
    Surface(modifier = Modifier.systemBarsPadding(), color = MaterialTheme.colors.primaryBackground) {
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // The bar has no title and its back action does nothing; only close acts, and it
                // emits Dismiss.
                CloseTopBar("", stringResource(R.string.btn_close), true, {}, { onEvent(LoginEvent.Dismiss) })
                // weight(1f) gives the list all height left over, which keeps the footer below it
                // pinned to the bottom.
                LazyColumn(
                    modifier = Modifier.weight(1f).padding(horizontal = LocalDimensions.current.horizontalMargin),
                    verticalArrangement = Arrangement.spacedBy(LocalDimensions.current.itemSpacing)
                ) {
                    if (uiState.signupPageSubtitle.isNotEmpty()) {
                        item { Text(uiState.signupPageSubtitle, style = LocalAppTypography.current.subtitle) }
                    }
                    item { SignUpForm(uiState, onEvent) }
                    providerButtons(uiState, onEvent)
                }
                Column(
                    modifier = Modifier.fillMaxWidth().padding(LocalDimensions.current.horizontalMargin),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // An empty Row with dividerHeight and a background colour draws the one-line
                    // divider above the footer.
                    Row(modifier = Modifier.fillMaxWidth().height(LocalDimensions.current.dividerHeight).background(MaterialTheme.colors.divider)) {}
                    Text(stringResource(R.string.already_have_account).uppercase(), style = LocalAppTypography.current.subtitle)
                    // isSignUp is true here, so the login link is shown upper-cased. It switches
                    // the unified screen to Login rather than closing the module.
                    LinkButton(stringResource(R.string.login), MaterialTheme.colors.accent, true) {
                        onEvent(LoginEvent.SwitchTo(UnifiedScreenType.Login))
                    }
                }
            }
        }
    }
}
