/*
 * Builds a dialog URI once at construction. It joins a base from k41.f() with "/dialog/" and the
 * action, passes that with the authority to com.facebook.internal.d.b, and stores the result in
 * uri.
 */
package unnamed

import android.net.Uri
import android.os.Bundle

open class DialogUrlBuilder(action: String?, parameters: Bundle?) {
    @JvmField
    var uri: Uri? = buildDialogUri(action, parameters ?: Bundle())

    companion object {
        @JvmStatic
        fun buildDialogUri(
            action: String?,
            parameters: Bundle
        ): Uri? {
            val authority = s74.a()
            // A null action is concatenated as the text "null", giving a path ending in
            // "/dialog/null".
            return com.facebook.internal.d.b(
                authority,
                k41.f() + "/dialog/" + action,
                parameters
            )
        }
    }
}
