package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.banner.Banner

/**
 * Результат платежа
 * @param operationDate время проведения операции
 * @param paymentId идентификатор платежа
 * @param processingId идентификатор операции
 * @param status статус платежа
 * @see Banner
 */
public class PaymentSuccessResult(
    public val operationDate: String?,
    public val paymentId: String?,
    public val processingId: String?,
    public val status: PaymentConfirmStatusType,
    public val banner: Banner?,
) : Serializable
