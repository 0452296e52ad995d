/*
 * Function value that wraps any pair and an SdkConfiguration into one pair.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration

val SdkConfigPairFactory: (Pair<*, *>, SdkConfiguration) -> Pair<Pair<*, *>, SdkConfiguration> =
    { a, b -> Pair(a, b) }
