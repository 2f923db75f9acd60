/*
 * Finds the ViewModelStoreOwner by searching the view tree from the given view. It throws
 * IllegalStateException when neither the view nor any ancestor carries an owner.
 */
package ru.jalnotro.main.common.presentation.viewmodel

import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import android.view.View

public class ViewOwnerProducer(
    private val button: View,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return button.findViewTreeViewModelStoreOwner()
            ?: throw IllegalStateException(
                "Required value was null.",
            )
    }
}
