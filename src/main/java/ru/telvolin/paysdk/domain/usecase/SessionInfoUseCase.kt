package ru.telvolin.paysdk.domain.usecase

import io.reactivex.Single
import ru.telvolin.paysdkcore.domain.model.info.PaymentInfo

/** Loads the payment session that the SDK was started with. */
interface SessionInfoUseCase {
    fun initSession(sessionIdHeader: String, link: String?): Single<PaymentInfo>
}
