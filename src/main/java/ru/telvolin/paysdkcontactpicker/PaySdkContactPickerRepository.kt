/*
 * Binds a lifecycle owner and a result callback to an optional loader manager and presenter. Of
 * its lifecycle callbacks only onStop does work; the rest are empty. On stop it calls c() on the
 * loader manager, then takes the presenter's held value out under a lock and passes it to
 * io.reactivex.disposables.a.e. restartLoader uses the same two fields, and it does nothing while
 * presenter is null.
 */
package ru.telvolin.paysdkcontactpicker

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.e
import androidx.lifecycle.q0
import androidx.loader.app.b
import androidx.loader.content.c
import ru.telvolin.paysdk.presentation.service.contacts.ContactsFragment
import ru.telvolin.paysdkcontactpicker.internal.ContactPickerPresenter

public class PaySdkContactPickerRepository<T>(owner: T, resultCallback: ContactsFragment.ContactsResultCallback) : e where T : LifecycleOwner, T : q0 {
    @JvmField
    public val owner: T
    @JvmField
    public val resultCallback: ContactPickerResultCallback
    /**
     * Starts as null and is set from outside; while it is null, the loader steps in onStop and
     * restartLoader are skipped.
     */
    @JvmField
    public var loaderManager: b? = null
    @JvmField
    public var presenter: ContactPickerPresenter? = null
    override fun Z(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {
        loaderManager?.c()
        presenter?.let {
            // Clears the presenter's subscriptions while keeping the container usable
            val disposables = it.disposables
            // b is read once without the lock and read again inside it. If it is set inside, the
            // return leaves all of onStop, not just the synchronized block.
            if (!disposables.b) {
                val resources = synchronized(disposables) {
                    if (disposables.b) {
                        return
                    }
                    val current = disposables.a
                    // Nulling a under the lock means a second onStop finds nothing left to pass
                    // on. The taken value is passed on after the lock is released.
                    disposables.a = null
                    current
                }
                io.reactivex.disposables.a.e(resources)
            }
        }
    }

    override fun b0(owner: LifecycleOwner) {}
    override fun q0(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    // Starts loader 0, or restarts it when it already exists
    public fun restartLoader() {
        presenter?.let {
            val loader: c? = loaderManager?.let { loaderManager ->
                val viewModel = loaderManager.b
                // This flag check runs before the lookup of id 0, so a call made while the flag is
                // set throws whether or not the loader exists.
                if (viewModel.e) {
                    throw IllegalStateException("Called while creating a loader")
                }
                viewModel.d.c(0)?.n
            }
            // There are two ways to reach this branch: id 0 has no entry, or loaderManager is
            // null. When loaderManager is null, the safe call below is a no-op as well.
            if (loader == null) {
                loaderManager?.e(it)
            } else {
                loaderManager?.let { loaderManager ->
                    val viewModel = loaderManager.b
                    if (viewModel.e) {
                        throw IllegalStateException("Called while creating a loader")
                    }
                    // Only the restart path checks for the main thread here.
                    if (Looper.getMainLooper() != Looper.myLooper()) {
                        throw IllegalStateException("restartLoader must be called on the main thread")
                    }
                    val info = viewModel.d.c(0)
                    // The entry for id 0 is looked up again and l(false) is called on it before
                    // its result is passed to b.
                    loaderManager.b(it, info?.l(false))
                }
            }
        }
    }

    init {
        this.owner = owner
        this.resultCallback = resultCallback
    }
}
