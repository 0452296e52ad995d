/*
 * Builds an error message only when invoked; with httpCode 500 it ends "unknown server error (Http
 * error: 500)".
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UnknownServerErrorMessage(
    @JvmField val actionAndResource: String,
    @JvmField val httpCode: Int
) : Lambda<String>(0), () -> String {
    override fun invoke(): String {
        return "Error $actionAndResource - unknown server error (Http error: $httpCode)"
    }
}
