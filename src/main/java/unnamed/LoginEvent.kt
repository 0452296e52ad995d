/*
 * Defines a closed set of login-flow events, so a when over LoginEvent can be exhaustive. Data
 * classes carry credentials, a login type, a target screen, a URL or a message, and objects are
 * payload-free signals.
 */
package unnamed

import com.quarelix.android.common.login.UnifiedScreenType

sealed class LoginEvent {
    data class EmailLogin(val email : String, val password: String) : LoginEvent()
    data class EmailSignUp(val email: String, val password: String) : LoginEvent()
    data class LoginBy(val loginType: String) : LoginEvent()
    data class SwitchTo(val screen: UnifiedScreenType) : LoginEvent()
    data class OpenWebView(val url: String) : LoginEvent()
    data class OnErrorMessage(val message: String) : LoginEvent()
    object SignUpStart : LoginEvent()
    object Loading : LoginEvent()
    object Dismiss : LoginEvent()
    object Cancel : LoginEvent()
    object Back : LoginEvent()
}
