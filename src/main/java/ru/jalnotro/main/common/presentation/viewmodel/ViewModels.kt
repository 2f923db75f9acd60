package ru.jalnotro.main.common.presentation.viewmodel

import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * A view's view model from its view tree's store, one per key; null while factoryProducer gives
 * no factory.
 */
inline fun <reified VM : ViewModel> View.viewModels(
    noinline key: () -> String?,
    noinline factoryProducer: () -> ViewModelProvider.Factory?,
): Lazy<VM?> {
    val owner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProducer(ViewOwnerProducer(this)))
    return ViewModelLazy(VM::class, ViewStoreProducer(owner), factoryProducer, ViewExtrasProducer(owner), key)
}
