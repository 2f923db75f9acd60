/*
 * Resumes a suspended coroutine when a Play services Task completes: success passes the task's
 * result, cancellation passes a CancellationException, and other failures pass a JalnoTroException
 * wrapping the task's exception. Each resume goes through activeOrNull and is skipped when that
 * returns null.
 */
package ru.jalnotro.storage.utils.extensions

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CancellableContinuation
import ru.jalnotro.core.domain.entity.exception.JalnoTroException
import app.storage.tasks.activeOrNull

@Suppress("UNCHECKED_CAST")
class TaskCompleteListener<TResult>(
  private val cancellableContinuation: CancellableContinuation<*>
) : OnCompleteListener<TResult> {

  override fun onComplete(task: Task<TResult>) {
    // Casts the star-projected continuation so it accepts a TResult, which is why the class
    // suppresses the unchecked-cast warning.
    cancellableContinuation as CancellableContinuation<TResult>

    cancellableContinuation.invokeOnCancellation {
      it?.printStackTrace()
    }

    when {
      task.isSuccessful -> {
        cancellableContinuation
          .activeOrNull()
          ?.resumeWith(Result.success(task.result))
      }
      task.isCanceled -> {
        cancellableContinuation
          .activeOrNull()
          ?.resumeWith(Result.failure(CancellationException()))
      }
      task.exception != null -> {
        cancellableContinuation
          .activeOrNull()
          ?.resumeWith(Result.failure(JalnoTroException(cause = task.exception)))
      }
    }
  }

}
