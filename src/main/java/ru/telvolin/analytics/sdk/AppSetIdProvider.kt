/*
 * Fetches the Google Play services app set ID info as a suspend handler, turning the Task's
 * success, failure and cancel callbacks into one coroutine result. It gives null when the
 * availability flag is false or when the call fails, is canceled or throws.
 */
package ru.telvolin.analytics.sdk

import android.content.Context
import com.google.android.gms.appset.AppSet
import com.google.android.gms.tasks.OnSuccessListener
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

class AppSetIdProvider(
    private val context: Context
) : SuspendHandler {
    /**
     * Read once per instance, so a change after construction is not seen.
     */
    private val appSetAvailable = context.isGooglePlayServicesAvailable2()

    override suspend fun handle(): Any? =
        if (appSetAvailable) {
            suspendCancellableCoroutine { continuation ->
                try {
                    AppSet.getClient(context).appSetIdInfo
                        .addOnSuccessListener(SuccessListener(continuation::resume))
                        .addOnFailureListener { continuation.resume(null) }
                        .addOnCanceledListener { continuation.resume(null) }
                } catch (ex: Exception) {
                    continuation.resume(null)
                }
            }
        } else {
            null
        }

    private class SuccessListener(
        private val function: (Any?) -> Unit
    ) : OnSuccessListener<Any> {
        /**
         * The value is passed on untyped, so callers get the AppSetIdInfo object rather than the
         * ID string.
         */
        override fun onSuccess(result: Any?) {
            function.invoke(result)
        }
    }
}
