/*
 * Exposes SDK configuration both as an observable stream and as a single-value source.
 */
package unnamed

import com.permutive.android.config.api.model.SdkConfiguration

import io.reactivex.Observable

interface SdkConfigProvider {
    fun getConfigObservable(): Observable<SdkConfiguration>

    fun getConfigSingle(): ValueSource<SdkConfiguration>
}
