package unnamed

import androidx.lifecycle.LiveData
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import org.json.JSONException
import retrofit2.Converter
import retrofit2.Response

abstract class BaseLoginViewModel(
    private val repository: LoginRepository,
) : AppViewModel() {

    var signedUp: Boolean = false

    private val _screenType = EventLiveData<UnifiedScreenType>()
    val screenType: LiveData<UnifiedScreenType> = _screenType
    val messageLiveData = EventLiveData<String>()
    private var loginTypes = mutableListOf<LoginType>()
    var availableLoginTypes = mutableListOf<LoginType>()
    val contentLiveData = EventLiveData<String>()
    private val lazyViewModel = UiStates.create(LoginUiState())

    var convertedResponse: String = ""

    fun handleResponse(response: Response<*>, source: LoginSource) {
        if (response.isSuccessful) {
            // Only 200 or 201 with a body goes on to login. Any other success code, or a missing
            // body, goes to the message branch.
            if (response.code() in 200..201 && response.body() != null) {
                // A 201 status, or an email sign-up source, marks the user as newly signed up.
                signedUp = response.code() == 201 || source == LoginSource.EMAILSIGNUP
                convertedResponse = response.body().toJson()
                // convertedResponse is set before this launch so that performLogin overrides can
                // read it.
                CoroutineScopes.create(AppDispatchers.background).launch {
                    performLogin()
                }
            } else {
                // Successful status without a usable body
                val message = when (response.code()) {
                    400,401 -> {
                        val errorConverter: Converter<ResponseBody, ErrorResponse> =
                            repository.converterFor(ErrorResponse::class.java)

                        val  error = errorConverter.convert(response.errorBody())
                        // Falls back to a single space when the error body has no message.
                        error?.message ?: " "
                    }
                    else -> "" // Handle other errors
                }
                getLoginViewModel().message.value= message
            }
        } else {
            // Error status: read the message from the error body
            try {
                val errorConverter: Converter<ResponseBody, ErrorResponse> =
                    repository.converterFor(ErrorResponse::class.java)

                val errorBody = errorConverter.convert(response.errorBody())
                getLoginViewModel().message.value= errorBody?.message ?: " "// Safely access `errorBody`
            } catch (e: JSONException) {
                // Handle JSON parsing errors
                getLoginViewModel().message.value="Server error, please try again"
            }
        }
    }

    /**
     * Hook for subclasses. By default a successful response triggers nothing further.
     */
    open suspend fun performLogin() {

    }

    /**
     * Builds a new Gson instance on every call.
     */
    fun Any?.toJson(): String =
        Gson().toJson(this)

    fun getLoginViewModel(): LoginUiState {
        return  lazyViewModel.value
    }

    fun loginToSocialMedia(loginType: LoginProvider, token: String?) {
        CoroutineScopes.create(AppDispatchers.background).launch {
            // Loading is cleared only after handleResponse returns. If the request throws, it
            // stays set.
            getLoginViewModel().setLoading(true)
            val response = when (loginType) {
                LoginProvider.GOOGLE -> repository.loginWithProvider(repository.googleProvider(),
                    token)

                LoginProvider.APPLE -> repository.loginWithApple(token)
                LoginProvider.TWITTER -> repository.loginWithTwitter(token)
                else -> repository.loginWithProvider(repository.defaultProvider(), token)
            }
            handleResponse(response, LoginSource.SOCIALLOGIN)
            getLoginViewModel().setLoading(false)
        }
    }

    fun showContent(content: String) {
        getLoginViewModel().setContent(content)
    }
}
