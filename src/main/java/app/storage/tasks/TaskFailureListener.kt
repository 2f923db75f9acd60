/*
 * Resumes a suspended awaitTask call with an exception when its Play services Task fails, wrapping
 * the failure in JalnoTroException, but only while the continuation is still active.
 */
package app.storage.tasks

import com.google.android.gms.tasks.OnFailureListener
import kotlinx.coroutines.CancellableContinuation
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import kotlin.coroutines.resumeWithException

internal class TaskFailureListener(private val continuation: CancellableContinuation<*>) : OnFailureListener {
    override fun onFailure(it: Exception) {
        continuation.activeOrNull()
            ?.resumeWithException(JalnoTroException(cause = it))
    }
}
