package app.cardscan

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.nfcscan.CardScanUseCase

internal class ScanNfcViewModelFactory(
  private val scanCardFragmentUseCase: CardScanUseCase,
  private val analyticsUseCase: ru.telvolin.paysdk.domain.usecase.b_2
) : ViewModelProvider.Factory {

  /**
   * Only CardScanPresenter or one of its supertypes can be created. Any other requested class
   * throws IllegalArgumentException.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    if (modelClass.isAssignableFrom(CardScanPresenter::class.java)) {
      return CardScanPresenter(
        scanCardFragmentUseCase = scanCardFragmentUseCase,
        analyticsUseCase = analyticsUseCase
      ) as T
    }
    throw IllegalArgumentException("Unknown ViewModel Class")
  }
}
