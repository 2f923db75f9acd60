package ru.telvolin.paysdk.presentation.pay

import ru.telvolin.paysdkcore.domain.exception.PaySdkException

/**
 * A stateless handler, so one shared object serves every subscription.
 */
internal object GetCardInfoError : (PaySdkException) -> Unit {

    override fun invoke(exception: PaySdkException) {
        // Card info errors are ignored
    }

}
