package unnamed

import com.zensatix.sdk.clients.ZensatixApiConfig

/**
 * The bearer token that the auth client sends: the portal access token, else the JWT of the
 * editorial session.
 */
object TokenStore {
    val accessToken: String?
        get() = AuthSession.token ?: ZensatixApiConfig.authenticationSession?.jsonWebToken
}
