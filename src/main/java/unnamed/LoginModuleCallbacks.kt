package unnamed

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.willowtreeapps.signinwithapplebutton.SignInWithAppleResult

/** Facebook's answer to the module's login: its access token goes to the portal. */
class LoginCallback(private val fragment: UnifiedLoginFragment) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        fragment.viewModel.loginToSocialMedia(LoginProvider.Facebook, result.accessToken.token)
    }

    override fun onCancel() {}

    override fun onError(error: FacebookException) {
        fragment.viewModel.showContent(error.message ?: "")
    }
}

/** Apple's web sign-in answer: its authorization code goes to the portal. */
class AppleCallback(private val fragment: UnifiedLoginFragment) : (SignInWithAppleResult) -> Unit {
    override fun invoke(result: SignInWithAppleResult) {
        when (result) {
            is SignInWithAppleResult.Success -> fragment.viewModel.loginToSocialMedia(LoginProvider.Apple, result.authorizationCode)
            is SignInWithAppleResult.Failure -> fragment.viewModel.showContent(result.error.message ?: "")
            SignInWithAppleResult.Cancel -> {}
        }
    }
}

/** The code WeChat's sign-in hands back to the app, kept until the module's screen resumes. */
object WeChatTokenHolder {
    private var token = ""

    @JvmStatic
    fun getToken(): String = token

    @JvmStatic
    fun setToken(value: String) {
        token = value
    }
}
