package app.contacts.picker

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.f_2
import androidx.lifecycle.g1_2
import loadermanager.ContactsLoaderSubscription
import ru.telvolin.paysdk.presentation.service.contacts.ContactsFragment
import ru.telvolin.paysdkcontactpicker.internal.LoaderCallbackImpl

class ContactsPickerLifecycleObserver<T>(
    val owner: T,
    resultCallback: ContactsFragment.PickerCallback
) : f_2 where T : LifecycleOwner, T : g1_2 {

    val resultCallback: ContactsResultCallback = resultCallback

    var loaderManager: ContactsLoaderSubscription? = null
    var pickerLoader: LoaderCallbackImpl? = null

    override fun p0(owner: LifecycleOwner) {
    }

    override fun X(owner: LifecycleOwner) {
    }

    override fun Z(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    /**
     * Stops the loader subscription first; resources are released only when a picker loader is
     * set.
     */
    override fun onStop(owner: LifecycleOwner) {
        loaderManager?.stop()
        val picker = pickerLoader ?: return
        val disposables = picker.disposables
        // b is read here without the lock and read again inside it before a is cleared.
        if (!disposables.b) {
            // Detach the current resources under the lock, then dispose them outside of it
            val resources = synchronized(disposables) {
                // This return exits onStop itself, so nothing is disposed.
                if (disposables.b) {
                    return
                }
                val current = disposables.a
                disposables.a = null
                current
            }
            zh.a_2.f(resources)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Throws IllegalStateException while the manager is creating a loader. Starts the loader when
     * entry 0 has none; otherwise restarts it, which must run on the main thread.
     */
    fun restartLoader() {
        val loader = pickerLoader ?: return
        val manager = loaderManager
        val current = if (manager != null) {
            val state = manager.state
            if (state.creatingLoader) {
                throw IllegalStateException("Called while creating a loader")
            }
            state.entries.get(0)?.loader
        } else {
            null
        }
        if (current == null) {
            loaderManager?.startLoader(loader)
        } else {
            val restartManager = loaderManager
            if (restartManager != null) {
                val state = restartManager.state
                if (state.creatingLoader) {
                    throw IllegalStateException("Called while creating a loader")
                }
                if (Looper.getMainLooper() != Looper.myLooper()) {
                    throw IllegalStateException("restartLoader must be called on the main thread")
                }
                val entry = state.entries.get(0)
                restartManager.restartLoader(loader, entry?.destroy(false))
            }
        }
    }
}
