/*
 * Creates ScanPresenter instances for ViewModelProvider; a requested class that ScanPresenter
 * cannot be assigned to is rejected with IllegalArgumentException.
 */
package ru.telvolin.paysdk.presentation.scan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Класс представления фабрики для создания экземпляра [ScanPresenter]
 */
internal class ScanCardViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(ScanPresenter::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel Class")
        }

        return ScanPresenter() as T
    }
}
