package ru.jalnotro.main.common.presentation.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import ru.jalnotro.main.common.presentation.views.appbutton.AppDownloadButton

public class ViewOwnerProducer(
    private val button: AppDownloadButton,
) : () -> ViewModelStoreOwner {
    /**
     * Throws IllegalStateException if the button is not attached to a view tree that has a
     * ViewModelStoreOwner.
     */
    override fun invoke(): ViewModelStoreOwner {
        return ViewTreeViewModelStoreOwner.get(button)
            ?: throw IllegalStateException(
                "Required value was null.",
            )
    }
}
