/*
 * Resolves a ViewModel on each read from a store, factory and extras produced on demand, and
 * caches the instance under its key. The key is recomputed on every read, so a new key fetches a
 * different ViewModel.
 */
package ru.jalnotro.main.common.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

public class ViewModelLazy<VM : ViewModel> @JvmOverloads constructor(
    public val viewModelClass: KClass<VM>,
    storeProducer: ViewStoreProducer,
    factoryProducer: () -> ViewModelProvider.Factory?,
    public val extrasProducer: ViewExtrasProducer,
    public val keyProducer: () -> String?,
) : Lazy<VM?> {
    private val storeProducer: () -> ViewModelStore
    private val factoryProducer: () -> ViewModelProvider.Factory?
    private val viewModelCache: ConcurrentHashMap<String, VM> = ConcurrentHashMap()

    override val value: VM?
        get() {
            // Without a custom key, the class's canonical name is used.
            val key = keyProducer() ?: viewModelClass.java.canonicalName!!
            var viewModel = viewModelCache[key]
            if (viewModel == null) {
                // A null factory makes value return null without caching anything, so a later read
                // tries again.
                val factory = factoryProducer.invoke() ?: return null
                val store = storeProducer.invoke()
                viewModel = ViewModelProvider(store, factory, extrasProducer.invoke())[key, viewModelClass.java]
                // Clearing first keeps at most one entry, the ViewModel for the latest key.
                viewModelCache.clear()
                viewModelCache[key] = viewModel
            }
            return viewModel
        }

    override fun isInitialized(): Boolean {
        // True once any ViewModel has been cached.
        return !viewModelCache.isEmpty()
    }

    init {
        this.storeProducer = storeProducer
        this.factoryProducer = factoryProducer
    }
}
