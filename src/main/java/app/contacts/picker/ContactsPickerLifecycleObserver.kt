package app.contacts.picker

import android.database.Cursor
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.loader.app.LoaderManager
import ru.telvolin.paysdkcontactpicker.internal.LoaderCallbackImpl

class ContactsPickerLifecycleObserver<T>(
    val owner: T,
    val resultCallback: ContentView
) : DefaultLifecycleObserver where T : LifecycleOwner, T : ViewModelStoreOwner {

    var loaderManager: LoaderManager? = null
    internal var pickerLoader: LoaderCallbackImpl? = null

    /**
     * Stops the contacts loader first, then drops the rows still being read, if a picker loader is
     * set.
     */
    override fun onStop(owner: LifecycleOwner) {
        loaderManager?.destroyLoader(LOADER_ID)
        pickerLoader?.disposables?.clear()
    }

    /**
     * Starts the contacts loader when there is none yet, else restarts it with the current query.
     * The loader manager requires the main thread and throws while it is creating a loader.
     */
    fun restartLoader() {
        val loader = pickerLoader ?: return
        val manager = loaderManager ?: return
        if (manager.getLoader<Cursor>(LOADER_ID) == null) {
            manager.initLoader(LOADER_ID, null, loader)
        } else {
            manager.restartLoader(LOADER_ID, null, loader)
        }
    }

    private companion object {
        const val LOADER_ID = 0
    }
}
