/*
 * Routes the services found for a bill by how many came back. Several services are stored and the
 * bill screen opens, so the user can pick one. Exactly one service starts payment at once and
 * opens the payment tools. An empty list posts an unknown error to the view model's errorEvent.
 */
package ru.telvolin.paysdk.presentation.service

import app.account.AccountViewModel
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices

internal class BillServiceHandler(
    val service: ServiceRootFragmentViewModelImpl,
    val bill: String,
    val accountData: AccountViewModel,
) : Consumer<PaymentSimpleServices> {
    override fun accept(o: PaymentSimpleServices) {
        if (o.services.size > 1) {
            service.simpleServicesUseCase.setSimpleServices(o)
            service.simpleServicesUseCase.setServiceStatus(bill)
            MTSPaySdk.SdkController.getInstance()
            MTSPaySdk.getInstance().getSession().showServiceBill()
        } else if (o.services.size == 1) {
            // The account's title and description are used when present; when either is null, the
            // single service's name or imageUrl is used in its place.
            service.simpleServicesUseCase.startServicePayment(
                o.services[0],
                bill,
                accountData.title ?: o.services[0].name,
                accountData.description ?: o.services[0].imageUrl,
                false
            )

            service.metricPushEvent.showSubtitle(o.services[0].id)
            MTSPaySdk.getInstance().getSession().showPaymentTools()
        } else
            service.errorEvent.value = MTSPayError.createUnknownError()
    }
}
