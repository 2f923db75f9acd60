/*
 * Converts payment-method DTOs into domain models. toPaymentMethods maps each of the card, SBP and
 * promised-payment blocks only when the response has it and leaves the others null.
 * toPaymentMethodTool maps one saved payment tool. Flag fields go through toBoolean, order strings
 * go through toIntOrNull with a default, and enum-like codes are resolved by lookup, in most cases
 * with an UNKNOWN fallback. The mandatory-info block is built the same way in three places, so a
 * change to its shape must be made in each.
 */
package payment.mapping

import app.payment.model3.PaymentMethods
import app.payment.model3.PaymentTool
import java.math.BigDecimal
import ru.telvolin.paysdkcore.domain.model.CardMethodDomainModel
import ru.telvolin.paysdkcore.domain.model.EWalletBinding
import ru.telvolin.paysdkcore.domain.model.EWalletBindingType
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfo
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryInfoType
import ru.telvolin.paysdkcore.domain.model.PaymentMandatoryReference
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentMethodType
import ru.telvolin.paysdkcore.domain.model.PaymentMethodsDomainModel
import ru.telvolin.paysdkcore.domain.model.PaymentToolBalance
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.PromisedPaymentExternalPay
import ru.telvolin.paysdkcore.domain.model.PromisedPaymentMethodDomainModel
import ru.telvolin.paysdkcore.domain.model.SBPPayMethodDomainModel

internal fun PaymentMethods.toPaymentMethods(): PaymentMethodsDomainModel {
    val card = card?.let { cardDto ->
        val needSaveCardCheckboxIsSelected = cardDto.needSaveCardCheckboxIsSelected.toBoolean()
        val needSaveCardCheckboxIsShowed = cardDto.needSaveCardCheckboxIsShowed.toBoolean()
        val isLoyaltyAvailable = cardDto.isLoyaltyAvailable.toBoolean()
        val isAutoPaymentAvailable = cardDto.isAutoPaymentAvailable.toBoolean()
        // A missing or non-numeric order, such as null or "abc", becomes 0, while "3" becomes 3.
        val order = cardDto.order?.toIntOrNull() ?: 0
        // Mandatory info keeps its reference only when one is sent, and its type is resolved
        // through PaymentMandatoryInfoType.findByValue.
        val paymentMandatoryInfo = cardDto.paymentMandatoryInfo?.let { info ->

            val type = PaymentMandatoryInfoType.findByValue(info.type)
            val text = info.text
            val ref = info.reference?.let {
                PaymentMandatoryReference(it.text, it.extUrl)
            }
            PaymentMandatoryInfo(type, text, ref)

        }
        val isFiscalDeliveryAvailable = cardDto.isFiscalDeliveryAvailable.toBoolean()

        CardMethodDomainModel(
            isNeedSaveCardCheckboxIsShowed = needSaveCardCheckboxIsShowed,
            isNeedSaveCardCheckboxIsSelected = needSaveCardCheckboxIsSelected,
            isLoyaltyAvailable = isLoyaltyAvailable,
            isAutoPaymentAvailable = isAutoPaymentAvailable,
            isFiscalDeliveryAvailable = isFiscalDeliveryAvailable,
            order = order,
            paymentMandatoryInfo = paymentMandatoryInfo
        )
    }

    // The SBP mapping mirrors the card mapping except for the save-card checkboxes, and it adds
    // the SBP token flag.
    val sbp = sbp?.let { sbpDto ->
        val isAutoPaymentAvailable = sbpDto.isAutoPaymentAvailable.toBoolean()
        val isFiscalDeliveryAvailable = sbpDto.isFiscalDeliveryAvailable.toBoolean()
        val order = sbpDto.order?.toIntOrNull() ?: 0
        val paymentMandatoryInfo = sbpDto.paymentMandatoryInfo?.let { info ->

            val type = PaymentMandatoryInfoType.findByValue(info.type)
            val text = info.text
            val ref = info.reference?.let {
                PaymentMandatoryReference(it.text, it.extUrl)
            }
            PaymentMandatoryInfo(type, text, ref)

        }
        val isLoyaltyAvailable = sbpDto.isLoyaltyAvailable.toBoolean()
        val isSbpTokenAvailable = sbpDto.isSbpTokenAvailable.toBoolean()

        SBPPayMethodDomainModel(
            isAutoPaymentAvailable = isAutoPaymentAvailable,
            isFiscalDeliveryAvailable = isFiscalDeliveryAvailable,
            isLoyaltyAvailable = isLoyaltyAvailable,
            order = order,
            paymentMandatoryInfo = paymentMandatoryInfo,
            isSbpTokenAvailable = isSbpTokenAvailable,
        )
    }

    val promisedPayment = promisedPayment?.let { promisedPaymentDto ->
        val order = promisedPaymentDto.order?.toIntOrNull() ?: 999
        val isLoyaltyAvailable = promisedPaymentDto.isLoyaltyAvailable.toBoolean()
        val isFiscalDeliveryAvailable = promisedPaymentDto.isFiscalDeliveryAvailable.toBoolean()
        val isBnplAvailable = promisedPaymentDto.isBnplAvailable.toBoolean()
        val title = promisedPaymentDto.title
        val subtitle = promisedPaymentDto.subtitle
        val toolTipText = promisedPaymentDto.toolTipText
        val imageUrl = promisedPaymentDto.imageUrl
        // External pay is carried only as its URL and stays null when the response has no such
        // block.
        val externalPay = promisedPaymentDto.externalPay?.let {
            PromisedPaymentExternalPay(
                url = it.url
            )
        }
        PromisedPaymentMethodDomainModel(
            order = order,
            isLoyaltyAvailable = isLoyaltyAvailable,
            isFiscalDeliveryAvailable = isFiscalDeliveryAvailable,
            isBnplAvailable = isBnplAvailable,
            title = title,
            subtitle = subtitle,
            toolTipText = toolTipText,
            imageUrl = imageUrl,
            externalPay = externalPay
        )
    }
    // Any of the three methods may be null in the result when its block was absent.
    return PaymentMethodsDomainModel(card = card, sbp = sbp, promisedPayment = promisedPayment)
}

internal fun PaymentTool.toPaymentMethodTool(): PaymentMethodTool {

    // The card type is compared with the value of each PaymentMethodType entry, and a code that no
    // entry matches maps to UNKNOWN.
    val type = PaymentMethodType.values().find { it.value == this.cardType } ?: PaymentMethodType.UNKNOWN

    val id = this.id
    val title = this.title
    val subTitle = this.subTitle
    val imageUrl = this.imageUrl
    val isSelected = isSelected.toBoolean()

    // A balance is built only when the tool has one, with the amount wrapped in BigDecimal and the
    // currency copied as is.
    val balance = balance?.let { responseDto ->
        val amount = BigDecimal(responseDto.amount)
        val currency = responseDto.currency

        PaymentToolBalance(amount, currency)
    }

    val eWalletBinding = eWalletBinding?.let { binding ->
        val bindingTypeId = binding.bindingType
        // A binding type id that no EWalletBindingType entry carries falls back to UNKNOWN, so a
        // binding object exists whenever the tool has a binding.
        val eWalletBindingType = EWalletBindingType.entries.find { it.bindingType == bindingTypeId } ?: EWalletBindingType.UNKNOWN

        EWalletBinding(eWalletBindingType)
    }

    val isLoyaltyAvailable = isLoyaltyAvailable.toBoolean()
    val isAutoPaymentAvailable = isAutoPaymentAvailable.toBoolean()
    // As in the method list, a missing or non-numeric order becomes 0.
    val order = order?.toIntOrNull() ?: 0
    val paymentMandatoryInfo = paymentMandatoryInfo?.let { info ->

        val type = PaymentMandatoryInfoType.findByValue(info.type)
        val text = info.text
        val ref = info.reference?.let {
            PaymentMandatoryReference(it.text, it.extUrl)
        }
        PaymentMandatoryInfo(type, text, ref)

    }
    // The raw complex type code is passed on as complexTypeStr next to the value from
    // PaymentToolComplexType.fromType, so the received code stays available to consumers.
    val complexType = PaymentToolComplexType.fromType(this.complexType)
    val complexTypeCode = this.complexType
    val isFiscalDeliveryAvailable = isFiscalDeliveryAvailable.toBoolean()
    val toolTipText = this.toolTipText

    return PaymentMethodTool(
        cardType = type,
        id = id,
        title = title,
        subTitle = subTitle,
        isSelected = isSelected,
        eWalletBinding = eWalletBinding,
        imageUrl = imageUrl,
        balance = balance,
        isLoyaltyAvailable = isLoyaltyAvailable,
        isAutoPaymentAvailable = isAutoPaymentAvailable,
        order = order,
        complexType = complexType,
        complexTypeStr = complexTypeCode,
        paymentMandatoryInfo = paymentMandatoryInfo,
        isFiscalDeliveryAvailable = isFiscalDeliveryAvailable,
        toolTipText = toolTipText
    )
}
