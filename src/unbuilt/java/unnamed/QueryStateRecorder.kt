/*
 * Holds the parts for recording query states: a stream of keyed state maps, config, error
 * reporting, storage access, a logger and a current-time source.
 */
package unnamed

import com.permutive.android.engine.model.QueryState
import io.reactivex.Observable
import java.util.Date

internal class QueryStateRecorder(
    private val queryStateObservable: Observable<KeyValuePair<String, Map<String, QueryState>>>,
    private val configProvider: SdkConfigProvider,
    private val errorReporter: ErrorReporter,
    private val dao: QueryStateDao,
    private val logger: SdkLogger,
    private val currentTimeFunc: LoginCallback<Date>
)
