package ru.jalnotro.core.domain.entity.exception

import ru.jalnotro.core.domain.entity.OrderStatus

/**
 * ошибка платежа
 */
class PaymentErrorException(val status: OrderStatus) : JalnoTroException()
