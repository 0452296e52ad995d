package unnamed

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.jalritor.loginmodule.config.DisplayType
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedLoginResponse
import com.quarelix.android.common.login.UnifiedScreenType
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.ResponseBody

/** The sign-in ways the module knows, by their config code. */
enum class LoginProvider(val value: String) {
    Facebook("facebook"),
    Apple("apple"),
    Google("google"),
    WeChat("wechat"),
    Email("email");

    fun code(): String = value
}

/** Orders the configured sign-in ways as [LoginProvider] lists them; unknown codes go last. */
object LoginTypeComparator : Comparator<LoginType> {
    private fun rank(type: LoginType) =
        LoginProvider.values().indexOfFirst { it.value == type.code }.let { if (it < 0) Int.MAX_VALUE else it }

    override fun compare(a: LoginType, b: LoginType): Int = rank(a).compareTo(rank(b))
}

/** A link under a form: its label and the page it opens. */
data class OptionLink(val label: String, val url: String)

/** A screen value the fragment sets with set() and the Compose screen reads as value. */
class UiField<T>(initial: T) {
    var value by mutableStateOf(initial)

    fun set(newValue: T) {
        value = newValue
    }

    fun get(): T = value
}

/** A LiveData whose value reaches an observer once (a navigation or a result, not a state). */
class EventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { if (pending.compareAndSet(true, false)) observer.onChanged(it) }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }
}

/** What the login and sign-up screens show; the fragments and view models fill it. */
class LoginUiState {
    var displayType by mutableStateOf(DisplayType.Login)
    var screenType by mutableStateOf(UnifiedScreenType.Login)
    var loginPageTitle by mutableStateOf("")
    var loginPageSubtitle by mutableStateOf("")
    var signupPageSubtitle by mutableStateOf("")
    var rightButtonText by mutableStateOf("")
    var options by mutableStateOf(listOf<OptionLink>())
    var legalLinks by mutableStateOf(listOf<Pair<String, String>>())
    var providers by mutableStateOf(listOf<LoginType>())
        private set
    var selectedLoginType by mutableStateOf<LoginType?>(null)
    var moreOptionsVisible by mutableStateOf(false)
        private set
    var thirdPartyLoginError by mutableStateOf("")

    val message = mutableStateOf("")
    val isLoading = UiField(false)
    val isLoginInProgress = UiField(false)
    val isEmailLoading = UiField(false)
    val isSocialLoading = UiField(false)
    val emailSelected = UiField(false)
    val providersExpanded = UiField(false)
    val errorVisible = UiField(false)
    val showWeChatNotInstalled = UiField(false)

    val isSignUp: Boolean get() = displayType == DisplayType.SignUp

    @JvmName("showProviders")
    fun setProviders(types: List<LoginType>) {
        providers = types.toList()
    }

    @JvmName("showMoreOptions")
    fun setMoreOptionsVisible(visible: Boolean) {
        moreOptionsVisible = visible
    }

    fun isProvidersExpanded(): Boolean = providersExpanded.value

    fun setLoading(loading: Boolean) {
        isLoading.set(loading)
    }

    /** The message under the form (a server's or a provider's error); "" clears it. */
    fun setContent(content: String) {
        message.value = content
    }
}

/**
 * The login screen's view model: after the portal accepts the user it keeps the tokens, reads the
 * account endpoints and hands everything back as the module's `response_string`.
 */
open class NewLoginViewModel(private val repository: LoginRepository) : BaseLoginViewModel(repository) {
    override suspend fun performLogin() {
        repository.saveAuthResponse(convertedResponse)
        // The portal's account config is {"endpoints": [{key, url}...]}; the list is handed on.
        val endpoints = try {
            (repository.fetchConfig().body() as? ResponseBody)?.string()
                ?.let { JsonParser.parseString(it).asJsonObject.get("endpoints")?.toString() }
        } catch (e: Exception) {
            null
        }
        val response = UnifiedLoginResponse(convertedResponse, endpoints, contentLiveData.value, signedUp)
        messageLiveData.postValue(Gson().toJson(response))
    }
}

/** The sign-up screen's view model: a new account ends the same way as a login. */
class NewSignUpViewModel(repository: LoginRepository) : NewLoginViewModel(repository)

/** Builds the module's view models (constructor taking a [LoginRepository]) on one repository. */
class RepositoryViewModelFactory(private val repository: LoginRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        modelClass.getConstructor(LoginRepository::class.java).newInstance(repository)
}
