/*
 * Builds CardInfo from the service info response. The complex type is resolved through
 * PaymentToolComplexType.fromType, and the raw string is kept alongside it in complexTypeStr. The
 * commission, the mandatory payment info and its reference link are converted only when present
 * and stay null otherwise.
 */
package ru.telvolin.paysdkcore.data.repository

import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfo
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfoType
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryReference
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.card.info.CardInfo
import service.ServiceInfo

internal object CardInfoMapper {
    operator fun invoke(
        serviceInfo: ServiceInfo
    ): CardInfo = CardInfo(
        commission = serviceInfo.commission?.toBigDecimal(),
        complexType = PaymentToolComplexType.fromType(serviceInfo.complexType),
        complexTypeStr = serviceInfo.complexType,
        subTitle = serviceInfo.subTitle,
        imageUrl = serviceInfo.imageUrl,
        paymentMandatoryInfo = serviceInfo.paymentMandatoryInfo?.let {
            // The type string is resolved with PaymentMandatoryInfoType.findByValue, while the
            // text and the optional reference's text and external URL are passed through
            // unchanged.
            PaymentMandatoryInfo(
                type = PaymentMandatoryInfoType.findByValue(it.type),
                text = it.text,
                reference = it.reference?.let { reference ->
                    PaymentMandatoryReference(
                        text = reference.text,
                        extUrl = reference.extUrl
                    )
                }
            )
        }
    )
}
