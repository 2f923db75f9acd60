/*
 * Creates the NFC scan presenter for ViewModelProvider, passing in the save and analytics use
 * cases. Only CardScanPresenter can be produced; any other class requested fails.
 */
package app.cardscan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.listeners.CardScanSaver

internal class ScanNfcViewModelFactory(
  private val scanCardFragmentUseCase: CardScanSaver,
  private val analyticsUseCase: ru.telvolin.paysdk.domain.usecase.CardFormNavigation
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    // Also true when a supertype such as ViewModel is requested, since that class is assignable
    // from CardScanPresenter.
    if (modelClass.isAssignableFrom(CardScanPresenter::class.java)) {
      return CardScanPresenter(
        scanCardFragmentUseCase = scanCardFragmentUseCase,
        analyticsUseCase = analyticsUseCase
      ) as T
    }
    // Any unrelated class ends up here.
    throw IllegalArgumentException("Unknown ViewModel Class")
  }
}
