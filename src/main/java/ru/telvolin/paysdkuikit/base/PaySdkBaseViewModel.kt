/*
 * A base ViewModel that keeps Rx subscriptions in one CompositeDisposable. It clears them when the
 * ViewModel is cleared and also, once it is registered as a lifecycle observer, each time the
 * owner pauses. The other lifecycle callbacks are final no-ops, which leaves onStateChanged as the
 * only one a subclass can override.
 */
package ru.telvolin.paysdkuikit.base

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Базовый класс для всех [ViewModel] в PaySdk.
 *
 * Также предоставляет [addDisposable] для быстрого добавления подписок.
 */
abstract class PaySdkBaseViewModel : ViewModel(), DefaultLifecycleObserver, LifecycleEventObserver {

    /**
     * Все подписки, которые очищаются в [onCleared].
     */
    private val disposables = CompositeDisposable()

    final override fun onCleared() {
        // Using clear() rather than dispose() keeps the container usable, so subscriptions added
        // after a pause are tracked again.
        disposables.clear()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    }

    final override fun onCreate(owner: LifecycleOwner) {
    }

    final override fun onResume(owner: LifecycleOwner) {
    }

    // Подписки очищаются при паузе владельца
    final override fun onPause(owner: LifecycleOwner) {
        onCleared()
    }

    final override fun onStart(owner: LifecycleOwner) {
    }

    final override fun onStop(owner: LifecycleOwner) {
    }

    final override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Добавить подписку.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    /**
     * This is needed because the extension above also compiles to addDisposable(Disposable) on the
     * JVM, and the two would clash.
     */
    @JvmName("addDisposableOf")
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
}
