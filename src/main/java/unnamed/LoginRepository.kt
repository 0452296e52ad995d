package unnamed

import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.clients.ZensatixClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

/** How the sign-in came: an e-mail login, an e-mail sign-up or a social provider's token. */
enum class LoginSource {
    EMAILLOGIN,
    EMAILSIGNUP,
    SOCIALLOGIN
}

/** The calls the login module's view models make to the account portal. */
interface LoginRepository {
    fun <T> converterFor(cls: Class<T>): Converter<ResponseBody, T>
    fun googleProvider(): AuthType
    fun defaultProvider(): AuthType
    suspend fun loginWithProvider(type: AuthType, token: String?): Response<*>
    suspend fun loginWithApple(token: String?): Response<*>
    suspend fun loginWithEmail(email: String, password: String): Response<*>
    suspend fun signUpWithEmail(email: String, password: String): Response<*>
    suspend fun fetchConfig(): Response<*>
    fun saveAuthResponse(responseString: String)
}

/** The portal calls by kind of credential; the repository methods map onto them. */
abstract class AuthenticationSource : LoginRepository {
    abstract fun getFacebookAuthType(): AuthType
    abstract fun getGoogleAuthType(): AuthType
    abstract fun <ResponseType : Any?> responseConverter(cls: Class<ResponseType>?): Converter<ResponseBody, ResponseType>
    abstract suspend fun appleAuthentication(authToken: String?): Response<*>
    abstract suspend fun emailAuthentication(email: String, password: String): Response<*>
    abstract suspend fun tokenAuthentication(type: AuthType, token: String): Response<*>
    abstract suspend fun emailAuthenticationByUsername(username: String): Response<*>
    abstract suspend fun emailSignUp(email: String, password: String): Response<*>

    override fun <T> converterFor(cls: Class<T>): Converter<ResponseBody, T> = responseConverter(cls)
    override fun googleProvider(): AuthType = getGoogleAuthType()
    override fun defaultProvider(): AuthType = getFacebookAuthType()
    override suspend fun loginWithProvider(type: AuthType, token: String?): Response<*> = tokenAuthentication(type, token ?: "")
    override suspend fun loginWithApple(token: String?): Response<*> = appleAuthentication(token)
    override suspend fun loginWithEmail(email: String, password: String): Response<*> = emailAuthentication(email, password)
    override suspend fun signUpWithEmail(email: String, password: String): Response<*> = emailSignUp(email, password)
}

/** The app's client, handed to the login module by whoever launches it. */
object ApiClientHolder {
    @JvmStatic
    var client: ZensatixClient? = null
}
