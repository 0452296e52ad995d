/*
 * Function object returning the c string property of a WatsonInformation result.
 */
package unnamed

import com.permutive.android.event.api.model.WatsonInformation

internal object WatsonInformationSelector : (WatsonInformation) -> String {

    override fun invoke(result: WatsonInformation): String {
        return result.c
    }
}
