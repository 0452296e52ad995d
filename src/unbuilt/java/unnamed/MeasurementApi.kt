/*
 * Wraps Android's callback-based MeasurementManager in suspend functions. PlatformMeasurementApi
 * looks the manager up once and shares it across every call. For the status, source and trigger
 * calls, each method suspends in suspendCancellableCoroutine and hands the manager an executor and
 * an outcome receiver built from the continuation. The coroutine resumes when the manager reports
 * back through that receiver. The web and deletion methods go through the request-building helpers
 * at the bottom of the class.
 */
package unnamed

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.adservices.measurement.WebSourceRegistrationRequest
import android.adservices.measurement.WebTriggerRegistrationRequest
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import java.util.Objects
import kotlinx.coroutines.suspendCancellableCoroutine

internal sealed class MeasurementApi {
    /**
     * Resolves to the status code the manager delivers through its callback.
     */
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?
    )

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(webSource: WebSourceRegistrationParams)

    abstract suspend fun registerWebTrigger(webTrigger: WebTriggerRegistrationParams)

    abstract suspend fun deleteRegistrations(request: DeletionParams)

    /**
     * Lint's API-level checks are suppressed and the class does no SDK check of its own. It should
     * therefore only be constructed where MeasurementManager is available.
     */
    @SuppressLint("NewApi", "ClassVerificationFailure")
    internal class PlatformMeasurementApi(
        context: Context
    ) : MeasurementApi() {
        // The system lookup returns a platform type, so a null result fails Kotlin's non-null
        // check here, at construction, rather than on the first call.
        private val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

        // The executor lambda runs each callback on whichever thread the manager delivers it on,
        // with no thread switch. The receiver from asOutcomeReceiver is what resumes this
        // continuation.
        override suspend fun getMeasurementApiStatus(): Int = suspendCancellableCoroutine { cont ->
            manager.getMeasurementApiStatus(
                { it.run() },
                cont.asOutcomeReceiver()
            )
        }

        override suspend fun registerSource(
            attributionSource: Uri,
            inputEvent: InputEvent?
        ) {
            // The type argument Any matches the Object result the platform's receiver reports. The
            // value is discarded, so the method completes with Unit once the callback arrives.
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerSource(
                    attributionSource,
                    inputEvent,
                    { it.run() },
                    cont.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { cont ->
                manager.registerTrigger(
                    trigger,
                    { it.run() },
                    cont.asOutcomeReceiver()
                )
            }
        }

        override suspend fun registerWebSource(webSource: WebSourceRegistrationParams): Unit = suspendCancellableCoroutine {
            buildWebSourceRegistrationRequest(null)
        }

        override suspend fun registerWebTrigger(webTrigger: WebTriggerRegistrationParams): Unit = suspendCancellableCoroutine {
            buildWebTriggerRegistrationRequest(null)
        }

        override suspend fun deleteRegistrations(request: DeletionParams): Unit = suspendCancellableCoroutine {
            buildDeletionRequest(null)
        }

        // Building always fails with a NullPointerException.
        internal fun buildWebSourceRegistrationRequest(
            webSource: WebSourceRegistrationParams?
        ): WebSourceRegistrationRequest {
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }

        // Building always fails with a NullPointerException.
        internal fun buildWebTriggerRegistrationRequest(
            webTrigger: WebTriggerRegistrationParams?
        ): WebTriggerRegistrationRequest {
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }

        // Creates the builder, then always fails with a NullPointerException.
        internal fun buildDeletionRequest(request: DeletionParams?): DeletionRequest {
            DeletionRequest.Builder()
            Objects.requireNonNull<Any>(null)
            throw NullPointerException()
        }
    }
}
