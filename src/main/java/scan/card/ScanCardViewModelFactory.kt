/*
 * Builds a ScanCardViewModel for ViewModelProvider from the saver and navigation use case it
 * holds, and throws IllegalArgumentException for any other class. The unchecked cast to T holds
 * because that branch runs only when T accepts ScanCardViewModel.
 */
package scan.card

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.StringPairCallback
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation

internal class ScanCardViewModelFactory(
    private val scanCardFragmentUseCase: StringPairCallback,
    private val analyticsUseCase: CardFormNavigation
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(ScanCardViewModel::class.java) ->
            ScanCardViewModel(scanCardFragmentUseCase, analyticsUseCase)
        else -> throw IllegalArgumentException("Unknown ViewModel Class")
    } as T
}
