package ru.telvolin.paysdk.presentation.model

import java.io.Serializable
import java.math.BigDecimal

/**
 * Класс для указания опций оплаты услуг
 *
 * @param serviceToken токен авторизации
 * @param amount сумма пополнения
 * @param service дополнительные опции выбранной услуги, например телефон или
 * номер лицевого счета клиента
 */
class MTSPayRefillOptions(
    val serviceToken: String,
    val amount: BigDecimal? = null,
    var service: MTSPayRefillServiceOptions? = null
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayRefillOptions) return false

        if (serviceToken != other.serviceToken) return false
        // BigDecimal equality depends on scale: an amount of 10.0 is unequal to 10.00 here, and
        // their hashes differ too.
        if (amount != other.amount) return false
        // service is a var, so changing it changes equals and hashCode; don't mutate an instance
        // used as a map or set key.
        if (service != other.service) return false

        return true
    }

    override fun hashCode(): Int {
        var result = serviceToken.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + service.hashCode()
        return result
    }

    override fun toString(): String {
        return "MTSPayRefillOptions(serviceToken=$serviceToken, amount=$amount, service=$service)"
    }
}
