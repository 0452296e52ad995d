/*
 * Maps a WatsonInformation value to its d property, typed as Any?.
 */
package unnamed

import com.permutive.android.event.api.model.WatsonInformation

public val WatsonDataExtractor: (WatsonInformation) -> Any? = { it.d }
