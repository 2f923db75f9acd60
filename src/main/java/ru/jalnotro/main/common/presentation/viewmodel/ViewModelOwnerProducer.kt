/*
 * Wraps a ViewOwnerProducer as a plain function type and forwards each call unchanged.
 */
package ru.jalnotro.main.common.presentation.viewmodel

import androidx.lifecycle.ViewModelStoreOwner

public class ViewModelOwnerProducer(
    private val ownerProducer: ViewOwnerProducer,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
