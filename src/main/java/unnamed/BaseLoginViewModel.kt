/*
 * Runs email login, email sign-up and social login requests on the IO dispatcher and turns each
 * HTTP response into either a completed login or a user-facing message. Every request goes through
 * loginRequest, which marks the shared LoginUiState as loading, calls the repository, passes the
 * Response to handleResponse and clears loading afterwards. A 200 or 201 response with a body sets
 * signedUp and convertedResponse before the performLogin hook is launched, so an override can read
 * both.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel as AppViewModel
import androidx.lifecycle.viewModelScope
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType
import com.google.gson.Gson
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Converter
import retrofit2.Response

abstract class BaseLoginViewModel(
    private val repository: LoginRepository,
) : AppViewModel() {

    /**
     * True when the last accepted response was a 201 or came from email sign-up; for example, a
     * 200 from EMAILLOGIN gives false.
     */
    var signedUp: Boolean = false

    private val _screenType = EventLiveData<UnifiedScreenType>()
    val screenType: LiveData<UnifiedScreenType> = _screenType
    val messageLiveData = EventLiveData<String>()
    var loginTypes = mutableListOf<LoginType>()
    var availableLoginTypes = mutableListOf<LoginType>()
    val contentLiveData = EventLiveData<String>()
    private val lazyViewModel = mutableStateOf(LoginUiState())

    /**
     * Gson JSON of the last accepted response body, written before performLogin is launched.
     */
    var convertedResponse: String = ""

    fun handleResponse(response: Response<*>, source: LoginSource) {
        if (response.isSuccessful) {
            // Only a 200 or 201 with a non-null body counts as a login; for example, a 204 takes
            // the message branch below and sets an empty message.
            if (response.code() in 200..201 && response.body() != null) {
                signedUp = response.code() == 201 || source == LoginSource.EMAILSIGNUP
                convertedResponse = response.body().toJson()
                viewModelScope.launch(Dispatchers.IO) {
                    performLogin()
                }
            } else {
                // Successful status without a usable body
                val message = when (response.code()) {
                    400,401 -> {
                        val errorConverter: Converter<ResponseBody, ErrorResponse> =
                            repository.converterFor(ErrorResponse::class.java)

                        val  error = errorConverter.convert(response.errorBody()!!)
                        error?.message ?: " "
                    }
                    else -> "" // Handle other errors
                }
                loginViewModel.message.value= message
            }
        } else {
            // Error status: read the message from the error body
            try {
                // The repository supplies the converter that parses the error body into
                // ErrorResponse; a missing message becomes a single space.
                val errorConverter: Converter<ResponseBody, ErrorResponse> =
                    repository.converterFor(ErrorResponse::class.java)

                val errorBody = errorConverter.convert(response.errorBody()!!)
                loginViewModel.message.value= errorBody?.message ?: " "// Safely access `errorBody`
            } catch (e: JSONException) {
                // Handle JSON parsing errors
                loginViewModel.message.value="Server error, please try again"
            }
        }
    }

    /**
     * Hook with no default work, run on Dispatchers.IO after handleResponse accepts a response.
     */
    open suspend fun performLogin() {

    }

    fun Any?.toJson(): String =
        Gson().toJson(this)

    /**
     * lazyViewModel is never reassigned in this class, so every caller shares one LoginUiState.
     */
    val loginViewModel: LoginUiState
        get() = lazyViewModel.value

    fun loginToSocialMedia(loginType: LoginProvider, token: String?) = loginRequest(LoginSource.SOCIALLOGIN) {
        when (loginType) {
            // Google goes through the generic provider call with the Google provider, Apple has
            // its own call, and any other provider uses the default provider; the token is passed
            // on even when it is null.
            LoginProvider.Google -> repository.loginWithProvider(repository.googleProvider(),
                token)

            LoginProvider.Apple -> repository.loginWithApple(token)
            else -> repository.loginWithProvider(repository.defaultProvider(), token)
        }
    }

    /**
     * Forwards to LoginUiState, unlike setContent below, which posts to contentLiveData.
     */
    fun showContent(content: String) {
        loginViewModel.setContent(content)
    }

    /** Which way the user chose to sign in ("email", "facebook"...): the method handed back. */
    fun setContent(method: String) {
        contentLiveData.value = method
    }

    fun emailLogin(email: String, password: String) = loginRequest(LoginSource.EMAILLOGIN) {
        repository.loginWithEmail(email, password)
    }

    fun emailSignUp(email: String, password: String) = loginRequest(LoginSource.EMAILSIGNUP) {
        repository.signUpWithEmail(email, password)
    }

    /** Loading is cleared once the request and handleResponse finish, even if the request throws. */
    private fun loginRequest(source: LoginSource, request: suspend () -> Response<*>) {
        viewModelScope.launch(Dispatchers.IO) {
            loginViewModel.setLoading(true)
            try {
                handleResponse(request(), source)
            } catch (e: IOException) {
                loginViewModel.message.value = "Network error, please try again"
            } finally {
                loginViewModel.setLoading(false)
            }
        }
    }

    fun setScreenType(screen: UnifiedScreenType) {
        _screenType.value = screen
    }

    fun updateLegalLinks(links: List<Pair<String, String>>) {
        loginViewModel.legalLinks = links
    }
}
