/*
 * Exposes the Android ad-services measurement API as suspend functions. The abstract class
 * declares the operations, and the nested platform class implements them over a
 * MeasurementManager. That manager is looked up from the Context once, at construction. Each
 * callback-based manager call is wrapped in suspendCancellableCoroutine, and its result or error
 * arrives through an OutcomeReceiver adapter that resumes the coroutine. The web source, web
 * trigger and deletion calls throw inside the suspend block instead of reaching the manager.
 */
package app.measurement

import android.adservices.measurement.DeletionRequest
import android.adservices.measurement.MeasurementManager
import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.core.os.asOutcomeReceiver
import kotlinx.coroutines.suspendCancellableCoroutine

abstract class MeasurementService {
    abstract suspend fun getMeasurementApiStatus(): Int

    abstract suspend fun registerSource(
        attributionSource: Uri,
        inputEvent: InputEvent?,
    )

    abstract suspend fun registerTrigger(trigger: Uri)

    abstract suspend fun registerWebSource(request: WebSourceRegistration)

    abstract suspend fun registerWebTrigger(request: WebTriggerRegistration)

    abstract suspend fun deleteRegistrations(request: DeletionRequestParams)

    @SuppressLint("NewApi", "ClassVerificationFailure")
    class PlatformMeasurementService(context: Context) : MeasurementService() {
        // The !! makes construction throw NullPointerException whenever getSystemService returns
        // null for this service.
        val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)!!

        // The executor { it.run() } runs the result callback inline on whatever thread the manager
        // delivers it. The status resumes the coroutine, and an error is thrown to the caller.
        override suspend fun getMeasurementApiStatus(): Int =
            suspendCancellableCoroutine { continuation ->
                manager.getMeasurementApiStatus(
                    { it.run() },
                    continuation.asOutcomeReceiver(),
                )
            }

        override suspend fun registerSource(attributionSource: Uri, inputEvent: InputEvent?) {
            // The result value is discarded, so the call only waits for completion or rethrows the
            // error.
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerSource(
                    attributionSource,
                    inputEvent,
                    { it.run() },
                    continuation.asOutcomeReceiver(),
                )
            }
        }

        override suspend fun registerTrigger(trigger: Uri) {
            suspendCancellableCoroutine<Any> { continuation ->
                manager.registerTrigger(
                    trigger,
                    { it.run() },
                    continuation.asOutcomeReceiver(),
                )
            }
        }

        // Not supported: always fails once the continuation is set up
        override suspend fun registerWebSource(request: WebSourceRegistration) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // The request is never read, and the caller receives the exception.
        override suspend fun registerWebTrigger(request: WebTriggerRegistration) {
            suspendCancellableCoroutine<Any> {
                throw NullPointerException()
            }
        }

        // The request is ignored, and the caller receives the exception.
        override suspend fun deleteRegistrations(request: DeletionRequestParams) {
            suspendCancellableCoroutine<Any> {
                DeletionRequest.Builder()
                throw NullPointerException()
            }
        }
    }
}
