/*
 * Routes the services found for a phone number by how many came back. Several services are stored
 * and the contacts screen opens. Exactly one goes straight to retryServicePayment and opens the
 * payment tools. An empty list posts an unknown error to errorEvent. It mirrors the bill handler,
 * but every use of the phone passes it through formatPhone first.
 */
package ru.telvolin.paysdk.presentation.service

import app.account.AccountViewModel
import io.reactivex.functions.Consumer
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkuikit.ext.formatPhone

internal class PhoneServiceHandler(
    val service: ServiceRootFragmentViewModelImpl,
    val phone: String,
    val accountData: AccountViewModel,
) : Consumer<PaymentSimpleServices> {
    override fun accept(o: PaymentSimpleServices) {
        if (o.services.size > 1) {
            service.simpleServicesUseCase.setSimpleServices(o)
            // Only the formatted phone is handed on; the phone field itself keeps the raw value it
            // was built with.
            service.simpleServicesUseCase.setServiceError(phone.formatPhone())
            MTSPaySdk.SdkController.getInstance()
            MTSPaySdk.getInstance().getSession().showContacts()
        } else if (o.services.size == 1) {
            service.simpleServicesUseCase.retryServicePayment(
                o.services[0],
                phone.formatPhone(),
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
