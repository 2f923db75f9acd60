/*
 * Creates SdkViewModel for ViewModelProvider and rejects any requested class that SdkViewModel
 * cannot be assigned to.
 */
package ru.telvolin.paysdk

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class SdkViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(SdkViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }
        @Suppress("UNCHECKED_CAST")
        return SdkViewModel() as T
    }
}
