package unnamed

import com.permutive.android.EventProperties
import com.permutive.android.event.api.model.ClientInfo
import io.reactivex.Single

/** Turns [EventProperties] into a map of published fields. */
interface EventPropertiesTransformer {

    /** Returns a [Single] that emits the map built from [properties] and [clientInfo]. */
    fun buildProperties(
        properties: EventProperties,
        clientInfo: ClientInfo
    ): Single<Map<String, Any?>>
}
