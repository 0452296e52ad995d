/*
 * Immutable record of one reported error, holding platform, SDK and runtime versions, timestamp,
 * user, message, stack trace, host app, device and a published flag.
 */
package unnamed

import com.permutive.android.internal.errorreporting.db.model.HostApp
import java.util.Date

data class ErrorEntity(
    val id: Long,
    val platform: Platform,
    val sdkVersion: String,
    val qlRuntimeVersion: String?,
    val permutiveJavascriptVersion: String?,
    val timeStamp: Date,
    val userId: String?,
    val errorMessage: String?,
    val stackTrace: String?,
    val additionDetails: String?,
    val hostApp: HostApp?,
    val device: String?,
    val isPublished: Boolean,
)
