/*
 * Implements the authentication source by building a UserCredential of the right AuthType for each
 * sign-in or sign-up call and passing it to the shared ZensatixClient. The client's Retrofit
 * Response is returned unchanged. The client is read from ApiClientHolder once, when the
 * repository is built, and every request goes through it. After a login, the caller passes the
 * response body text to saveAuthResponse, which copies its tokens into AuthSession.
 */
package unnamed

import com.google.gson.Gson
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Response

class AuthRepository : AuthenticationSource() {
    /**
     * Construction throws if ApiClientHolder has no client yet, so the holder must be filled
     * before any repository is created.
     */
    private val client: ZensatixClient = ApiClientHolder.client ?: throw Exception("No ApiClient")

    override fun getFacebookAuthType(): AuthType {
        return AuthType.Facebook
    }

    override fun getGoogleAuthType(): AuthType {
        return AuthType.Google
    }

    override suspend fun fetchConfig(): Response<*> {
        return client.getConfigEndpoint()
    }

    override fun <ResponseType : Any?> responseConverter(cls: Class<ResponseType>?): Converter<ResponseBody, ResponseType> {
        return client.getResponseConverter(cls)
    }

    override suspend fun appleAuthentication(authToken: String?): Response<*> {
        // A null token is sent as an empty string rather than left unset.
        val credentials = UserCredential(AuthType.Apple)
            .setAccessToken(authToken ?: "")
            .setClientId("YOUR_APPLE_CLIENT_ID")

        return client.getAuthenticationResponse(credentials)
    }

    override suspend fun emailAuthentication(email: String, password: String): Response<*> {
        val credentials = UserCredential(AuthType.Email)
            .setUsername(email)
            .setPassword(password)

        return client.getAuthenticationResponse(credentials)
    }

    override suspend fun tokenAuthentication(type: AuthType, token: String): Response<*> {
        val credential = UserCredential(type)
            .setAccessToken(token)

        return client.getAuthenticationResponse(credential)
    }

    /**
     * Sets only the username, so unlike emailAuthentication this credential carries no password.
     */
    override suspend fun emailAuthenticationByUsername(username: String): Response<*> {
        val credentials = UserCredential(AuthType.Email)
            .setUsername(username)
        return client.getAuthenticationResponse(credentials)
    }

    override suspend fun emailSignUp(email: String, password: String): Response<*> {
        val credential = UserCredential(AuthType.Email)
            .setUsername(email)
            .setPassword(password)

        return client.getSignUpResponse(credential)
    }

    /**
     * Parses the authentication response and keeps its tokens in [AuthSession].
     */
    override fun saveAuthResponse(responseString: String) {
        val gson = Gson()
        // Gson maps the JSON by field name, and any field absent from the JSON keeps its default
        // and is stored as such in AuthSession.
        val response = gson.fromJson(
            responseString,
            HbxAuthenticationResponse::class.java
        )
        val token = response.token
        val refreshToken = response.refreshToken
        val refreshTokenExpiration = response.refreshTokenExpiration

        AuthSession.token = token
        AuthSession.refreshToken = refreshToken
        AuthSession.refreshTokenExpiration = refreshTokenExpiration
    }
}
