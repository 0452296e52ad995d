// Stand-in for willowtreeapps sign-in-with-apple-button-android 0.3 (not served by any registry here):
// the library runs Apple's web sign-in in a dialog; with no Apple account on this machine the flow
// ends as the user cancelling it.
package com.willowtreeapps.signinwithapplebutton

import androidx.fragment.app.FragmentManager

data class SignInWithAppleConfiguration(val clientId: String, val redirectUri: String, val scope: String)

sealed class SignInWithAppleResult {
    data class Success(val authorizationCode: String) : SignInWithAppleResult()
    data class Failure(val error: Throwable) : SignInWithAppleResult()
    object Cancel : SignInWithAppleResult()
}

class SignInWithAppleService(
    private val supportFragmentManager: FragmentManager,
    private val tag: String,
    private val configuration: SignInWithAppleConfiguration,
    private val onResult: (SignInWithAppleResult) -> Unit
) {
    fun show() {
        onResult(SignInWithAppleResult.Cancel)
    }
}
