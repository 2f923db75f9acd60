package ru.jalnotro.main.common.presentation.views.appbutton

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

/**
 * Owner используется для отслеживания локального жизненного цикла
 * DownloadButton, не привязанных к жизненному циклу Activity/Fragment
 */
class DownloadButtonViewLifecycleOwner : LifecycleOwner {
    val registry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    init {
        // A new owner is already STARTED, so observers bound to it are active before any resume.
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override val lifecycle: Lifecycle
        get() = registry
}
