/*
 * Creates ViewModels by looking up the requested class in an injected map of providers and
 * returning a fresh instance from that provider.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(val viewModelProviders: Map<Class<out ViewModel>, Provider<ViewModel>>) : ViewModelProvider.Factory {
    
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        val vm = viewModelProviders[modelClass]?.get() as? T
        return requireNotNull(vm) { "ViewModel $modelClass not found" }
    }
}
