/*
 * Handles the scan screen's event by asking the SDK's current session to show payment tools; the
 * fragment holds it as its EventListener.
 */
package scan.card

import ru.telvolin.paysdk.MTSPaySdk

import ru.telvolin.paysdkuikit.base.PaySdkBaseViewModel
import app.listeners.StringPairCallback
import ru.telvolin.paysdk.domain.usecase.CardFormNavigation

internal class ScanCardViewModel(
    scanCardFragmentUseCase: StringPairCallback,
    analyticsUseCase: CardFormNavigation
) : PaySdkBaseViewModel(), EventListener {

    override fun onEvent() {
        MTSPaySdk.getInstance().getSession().showPaymentTools()
    }
}
