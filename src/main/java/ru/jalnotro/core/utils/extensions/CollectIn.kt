package ru.jalnotro.core.utils.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/** Collects in the owner's scope until it is destroyed; without an owner nothing is collected. */
fun <T> Flow<T>.collectIn(owner: LifecycleOwner?, action: suspend (T) -> Unit) {
    owner ?: return
    owner.lifecycleScope.launch { collect { action(it) } }
}
