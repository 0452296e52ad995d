/*
 * Function object reading the a_8 property from an SdkConfiguration and returning it untyped.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration

internal object SdkConfigSelector : (SdkConfiguration) -> Any? {

    override fun invoke(result: SdkConfiguration): Any? {
        return result.a_8
    }
}
