package ru.jalnotro.core.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Collects the flow into the collector while the fragment's view is started; collection stops when
 * the view stops and starts again, from a new collection, when it restarts.
 */
fun <T> Fragment.collectInViewLifecycle(flow: Flow<T>, collector: FlowCollector<T>) {
    val owner = viewLifecycleOwner
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect(collector) }
    }
}

/** [collectInViewLifecycle] under the name the home screen uses. */
fun <T> Fragment.collectWithLifecycle(flow: Flow<T>, collector: FlowCollector<T>) =
    collectInViewLifecycle(flow, collector)

/** [collectInViewLifecycle] under the name the web view dialog uses. */
fun <T> Fragment.collectFlow(flow: Flow<T>, collector: FlowCollector<T>) =
    collectInViewLifecycle(flow, collector)

/** [collectInViewLifecycle] under the name the UGC videos screen uses. */
fun <T> Fragment.collect(flow: Flow<T>, collector: FlowCollector<T>) =
    collectInViewLifecycle(flow, collector)

/** [collectInViewLifecycle] with a plain function for each value. */
fun <T> Fragment.observe(flow: Flow<T>, action: (T) -> Unit) =
    collectInViewLifecycle(flow) { action(it) }

/** Suspends, collecting into the collector each time the owner is started, until cancelled. */
suspend fun <T> Flow<T>.collectWhenStarted(owner: LifecycleOwner, collector: FlowCollector<T>) =
    owner.repeatOnLifecycle(Lifecycle.State.STARTED) { collect(collector) }

/** [collectWhenStarted] with a block for each value. */
suspend fun <T> Flow<T>.collectWithLifecycle(owner: LifecycleOwner, action: suspend (T) -> Unit) =
    collectWhenStarted(owner) { action(it) }
