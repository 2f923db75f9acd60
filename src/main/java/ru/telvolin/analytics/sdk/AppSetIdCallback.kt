/*
 * Resumes a suspended coroutine with the id from an AppSetIdInfo result, serving as a plain
 * function-type callback.
 */
package ru.telvolin.analytics.sdk

import com.google.android.gms.appset.AppSetIdInfo
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class AppSetIdCallback(
    private val continuation: CancellableContinuation<String?>
) : (AppSetIdInfo) -> Unit {
    override fun invoke(appSetIdInfo: AppSetIdInfo) {
        continuation.resume(appSetIdInfo.id)
    }
}
