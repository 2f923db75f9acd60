/*
 * Click debouncing and Boolean-to-visibility mapping for views. Both click setters route through
 * debounce, which runs the first click at once and drops later ones until the delay has passed.
 */
package ru.jalnotro.views.utils.extensions

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.setDebounceClickListener(delay: Long = 500L, onClick: View.OnClickListener) {
    // Each listener gets its own MainScope, so clicks run on the main dispatcher.
    val debouncedOnClickCallback = debounce<View>(MainScope(), delay) {
        onClick.onClick(it)
    }
    setOnClickListener(debouncedOnClickCallback)
}

fun View.setClickListener(listener: View.OnClickListener) {
    setDebounceClickListener(onClick = listener)
}

// Runs the first call at once and ignores further calls until delayMillis has passed.
fun <T> debounce(
    scope: CoroutineScope,
    delayMillis: Long,
    action: (T) -> Unit,
): (T) -> Unit {
    var debounceJob: Job? = null
    return { param: T ->
        if (debounceJob == null) {
            debounceJob = scope.launch {
                action(param)
                delay(delayMillis)
                debounceJob = null
            }
        }
    }
}

fun Boolean.toVisibility(): Int {
    // The mode is fixed to GONE, so false always maps to View.GONE.
    val mode = ViewHidingMode.GONE
    return if (this) {
        View.VISIBLE
    } else {
        when (mode) {
            ViewHidingMode.GONE -> View.GONE
            ViewHidingMode.INVISIBLE -> View.INVISIBLE
        }
    }
}
