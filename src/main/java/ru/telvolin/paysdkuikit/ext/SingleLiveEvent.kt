/*
 * A MutableLiveData that delivers each set value to observers at most once. setValue raises a
 * pending flag, and the wrapped observer clears that flag before it forwards the value. A value
 * that LiveData replays when an observer resubscribes or restarts is therefore dropped. When
 * several observers are registered, only the first one to run receives the value.
 */
package ru.telvolin.paysdkuikit.ext

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

internal class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }
        // Deliver a value only once after it has been set
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    @MainThread
    public override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /** Notifies the observer with no value (an event that carries none). */
    @MainThread
    fun call() {
        // This goes through setValue, so the pending flag is raised and the observer receives
        // null.
        value = null
    }

    private companion object {

        private const val TAG = "SingleLiveEvent"
    }
}
