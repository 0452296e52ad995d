package unnamed

import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse

/**
 * Puts the tokens of an account portal answer into the session.
 */
object SessionInitializer {
    @JvmStatic
    fun applyAuthResponse(
        response: HbxAuthenticationResponse,
        responseHandler: TokenRefreshInterceptor.AuthResponseHandler,
        api: TokenRefreshInterceptor.RefreshTokenApi
    ) {
        responseHandler.saveTokens(response)
    }
}
