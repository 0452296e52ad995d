package unnamed

/**
 * The account portal tokens of this process: the access token sent as bearer, the refresh token
 * and its expiry. TokenRefreshInterceptor renews them.
 */
object AuthSession {
    @JvmStatic
    var token: String? = null

    @JvmStatic
    var refreshToken: String? = null

    @JvmStatic
    var refreshTokenExpiration: String? = null
}
