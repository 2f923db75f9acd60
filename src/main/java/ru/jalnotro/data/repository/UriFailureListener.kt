/*
 * Resumes a suspended link request with a preset Uri when a task fails, dropping the exception so
 * the caller still gets that Uri.
 */
package ru.jalnotro.data.repository

import android.net.Uri
import com.google.android.gms.tasks.OnFailureListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class UriFailureListener(
  private val uri: Uri,
  private val continuation: Continuation<Uri>
): OnFailureListener {
  override fun onFailure(exception: Exception) {
    continuation.resume(uri)
  }
}
