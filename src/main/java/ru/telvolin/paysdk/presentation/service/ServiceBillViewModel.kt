package ru.telvolin.paysdk.presentation.service

import ru.telvolin.paysdkcore.data.contracts.MTSPayError
import ru.telvolin.paysdkcore.domain.model.simple.sevices.PaymentSimpleServices
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkuikit.ext.SingleLiveEvent

/**
 * The bill screen's view model as its fragment sees it: the services found for the bill, the
 * lookup's progress, the bill to fill in, the field's completeness and the two kinds of error.
 */
internal interface ServiceBillViewModel {
    val recentEvent: SingleLiveEvent<PaymentSimpleServices>
    val contactsEvent: SingleLiveEvent<Boolean>
    val loadingEvent: SingleLiveEvent<Boolean>
    val resultEvent: SingleLiveEvent<Boolean>
    val emptyEvent: SingleLiveEvent<String>
    val progressEvent: SingleLiveEvent<MTSPayError>
    val serviceErrorEvent: SingleLiveEvent<MTSPayError>

    fun onQueryChanged(text: String)

    fun onBack()

    fun onClose()

    fun onRetry()

    fun setParams(servicesParams: SimpleServiceParams)

    fun onStart()
}
