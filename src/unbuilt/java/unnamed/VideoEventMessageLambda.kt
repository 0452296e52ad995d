/*
 * Builds a three-line log message for a tracked video event. With null properties, the third line
 * holds the literal text null.
 */
package unnamed

import com.permutive.android.EventProperties

class VideoEventMessageLambda(
    private val viewId: String,
    private val eventName: String,
    private val properties: EventProperties?
) : Function0<String> {
    override fun invoke(): String {
        return """Video event tracked (id: $viewId)
                           |name: $eventName
                           |${properties?.let { "properties: $it" }}
                    """.trimMargin()
    }
}
