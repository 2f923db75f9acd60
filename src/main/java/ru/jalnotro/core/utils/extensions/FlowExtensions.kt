/*
 * Ties flow collection and flow activity to Android lifecycles. handleActiveState watches a
 * MutableStateFlow's subscriber count and runs onActive or onInactive after an optional delay. The
 * repeatWhen family launches collection in a lifecycle owner's scope and restarts it each time the
 * owner reaches the given state. The Fragment forms use viewLifecycleOwner, so they must be called
 * while the fragment has a view; the activity form uses the activity itself.
 */
package ru.jalnotro.core.utils.extensions

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.appcompat.app.AppCompatActivity as BaseActivity

fun <T> MutableStateFlow<T>.handleActiveState(
    scope: CoroutineScope,
    onActive: suspend () -> Unit = {},
    onInactive: suspend () -> Unit = {},
    delay: Long = 0L
) {
    // Shared by every launched job, so onActive cannot run twice without an onInactive between
    // them.
    var isActive = false

    var job: Job? = null

    // Reacts to the flow gaining or losing subscribers
    subscriptionCount.map { it > 0 }.distinctUntilChanged()
        .onEach { hasSubscribers ->
            job?.cancel()

            // The pending job was cancelled just above, so a subscriber that leaves and returns
            // within delay triggers neither callback.
            if (hasSubscribers) {
                job = scope.launch {
                    delay(delay)

                    if (!isActive) {
                        isActive = true
                        onActive()
                    }
                }
            } else if (isActive) {
                // Only scheduled once onActive has run, so onInactive never fires without a
                // matching onActive.
                job = scope.launch {
                    delay(delay)

                    isActive = false
                    onInactive()
                }
            }
        }
        .launchIn(scope)
}

fun <T> Flow<T>.repeatWhen(
    viewLifecycleOwner: LifecycleOwner,
    state: Lifecycle.State,
    flowCollector: FlowCollector<T>
): Job = viewLifecycleOwner.lifecycleScope.launch {
    // Collection is cancelled when the owner drops below state and starts over from the beginning
    // when it reaches state again.
    viewLifecycleOwner.repeatOnLifecycle(state) {
        collect(flowCollector)
    }
}

context(fragment: Fragment)
fun <T> Flow<T>.repeatWhenCreated(
    flowCollector: FlowCollector<T>
) {
    repeatWhen(fragment.viewLifecycleOwner, Lifecycle.State.CREATED, flowCollector)
}

/**
 * Returns null and collects nothing when the owner is null; otherwise collects while RESUMED.
 */
fun <T> Flow<T?>.repeatWhenOrNull(
    viewLifecycleOwner: LifecycleOwner?,
    flowCollector: FlowCollector<T?>
): Job? = viewLifecycleOwner?.let { owner ->
    owner.lifecycleScope.launch {
        owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            collect(flowCollector)
        }
    }
}

context(fragment: Fragment)
fun <T> Flow<T>.repeatWhenResumed(
    flowCollector: FlowCollector<T>
) {
    repeatWhen(fragment.viewLifecycleOwner, Lifecycle.State.RESUMED, flowCollector)
}

/** The fragment's form: collects [flow] while the fragment's view is created. */
@JvmName("repeatFlowWhenCreated")
fun <T> Fragment.repeatWhenCreated(flow: Flow<T>, flowCollector: FlowCollector<T>) {
    flow.repeatWhen(viewLifecycleOwner, Lifecycle.State.CREATED, flowCollector)
}

/** The fragment's form: collects [flow] while the fragment's view is resumed. */
@JvmName("repeatFlowWhenResumed")
fun <T> Fragment.repeatWhenResumed(flow: Flow<T>, flowCollector: FlowCollector<T>) {
    flow.repeatWhen(viewLifecycleOwner, Lifecycle.State.RESUMED, flowCollector)
}

context(activity: BaseActivity)
fun <T> Flow<T>.repeatWhenResumedScoped(
    flowCollector: FlowCollector<T>
) {
    repeatWhen(activity, Lifecycle.State.RESUMED, flowCollector)
}

suspend fun <T> Flow<T>.collectEvent(
    lifecycleOwner: LifecycleOwner,
    flowCollector: FlowCollector<T>
) {
    // Suspends until the lifecycle is destroyed, so the caller should run it in its own coroutine.
    lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        collect(flowCollector)
    }
}
