// Stand-in for Huawei's task API (com.huawei.hmf:tasks), which Maven Central does not serve: a task
// that is finished when made, with a result or an exception; listeners run at once on the caller.
package com.huawei.hmf.tasks

class Task<TResult> private constructor(private val result: TResult?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    fun getResult(): TResult? = result

    fun addOnCompleteListener(listener: OnCompleteListener<TResult>): Task<TResult> {
        listener.onComplete(this)
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun addOnSuccessListener(listener: OnSuccessListener<TResult>): Task<TResult> {
        if (isSuccessful) listener.onSuccess(result as TResult)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<TResult> {
        exception?.let(listener::onFailure)
        return this
    }

    /** A stand-in task is finished when made, so it is never cancelled. */
    fun addOnCanceledListener(listener: OnCanceledListener): Task<TResult> = this

    companion object {
        @JvmStatic
        fun <TResult> forResult(result: TResult) = Task(result, null)

        @JvmStatic
        fun <TResult> forException(exception: Exception) = Task<TResult>(null, exception)
    }
}

fun interface OnCompleteListener<TResult> {
    fun onComplete(task: Task<TResult>)
}

fun interface OnSuccessListener<in TResult> {
    fun onSuccess(result: TResult)
}

fun interface OnCanceledListener {
    fun onCanceled()
}

fun interface OnFailureListener {
    fun onFailure(exception: Exception)
}
