package ru.jalnotro

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Mirrors the owner's state into jalnoTro.initialized: true from start until stop.
 */
class JalnoTroLifecycleObserver(val jalnoTro: JalnoTro):
    DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        jalnoTro.initialized = true
    }

    override fun onStop(owner: LifecycleOwner) {
        jalnoTro.initialized = false
    }


}
