/*
 * Records an error entry by reading the current SDK configuration, computing a timestamp from it
 * and inserting the entry into the error store. Anything thrown becomes a Failure on the left; a
 * null insert result becomes NullValue; otherwise the result is Right(Unit).
 */
package unnamed

import java.util.Date
import java.util.concurrent.TimeUnit

class ErrorRecorderImpl(
    private val errorStore: ErrorStore,
    private val configurationSource: SdkConfigProvider,
    private val currentTimeProvider: () -> Long,
) : ErrorRecorder {

    override suspend fun recordError(entry: ErrorEntity): Either<ErrorRecorder.Result, Unit> =
        Either.catch {
            // If no configuration arrives, MissingConfigurationProvider throws, and Either.catch
            // turns that into a Failure.
            val config =
                configurationSource.getConfigObservable()
                    .awaitFirstOr(MissingConfigurationProvider)

            // Shifts the current time back by config.d seconds; for example, 100000 ms with d = 30
            // gives 70000 ms.
            val timeMillis =
                currentTimeProvider() -
                    TimeUnit.MILLISECONDS.convert(
                        config.d.toLong(),
                        TimeUnit.SECONDS,
                    )

            errorStore.insert(entry, Date(timeMillis), config.b_5)
        }
            .mapLeft(ErrorResultWrapper)
            .flatMap(NullableLongToResultMapper)
}
