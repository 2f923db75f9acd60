package ru.telvolin.paysdk.presentation.model

import java.io.Serializable

/**
 * Класс для указания опций оплаты выбранной услуги
 *
 * @param phone телефон для которого выполняется пополнение
 * @param bill номер лицевого счета клиента
 */
class MTSPayRefillServiceOptions(
    val phone: String? = null,
    val bill: String? = null,
) : Serializable {

    /**
     * Value equality over phone and bill, using the same fields as hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayRefillServiceOptions) return false

        if (phone != other.phone) return false
        if (bill != other.bill) return false

        return true
    }

    override fun hashCode(): Int {
        // A null phone or bill hashes to 0, so two all-null instances are equal and hash alike.
        var result = phone.hashCode()
        result = 31 * result + bill.hashCode()
        return result
    }

    override fun toString(): String {
        return "MTSPayRefillServiceOptions(phone=$phone, bill=$bill)"
    }
}
