package scan.card

import ru.telvolin.paysdk.MTSPaySdk

import base.BaseViewModel
import app.listeners.StringPairCallback
import ru.telvolin.paysdk.domain.usecase.a_2

/**
 * Implements EventListener so the fragment can hold it through that interface.
 */
internal class ScanCardViewModel(
    scanCardFragmentUseCase: StringPairCallback,
    analyticsUseCase: a_2
) : BaseViewModel(), EventListener {

    override fun onEvent() {
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }
}
