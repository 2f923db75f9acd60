/*
 * Helpers for payment flows: building an intent that opens a bank app for SBP, checks on payment
 * tool and refill types, mapping the charging type to the UI kit's enum, and building promo chip
 * keys. Bank-app intents also tell the caller's callback which SBP state to show.
 */
package pay.presentation.util

import android.content.Intent
import android.net.Uri
import ru.telvolin.paysdk.presentation.model.internal.SbpStateFlow
import ru.telvolin.paysdk.presentation.pay.model.ChargingType
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import ru.telvolin.paysdkcore.domain.model.PaymentMethodTool
import ru.telvolin.paysdkcore.domain.model.PaymentToolComplexType
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoChips
import ru.telvolin.paysdkcore.domain.model.simple.refill.RefillScenarioType
import ru.telvolin.paysdkcore.domain.model.simple.refill.SimpleRefillInit
import ru.telvolin.paysdkuikit.cashback.MtsPaySdkUIKitCashbackView

/**
 * The returned intent always views url. The optional callback is told OPEN_APP when bank info
 * exists and CANCELED otherwise.
 */
internal fun BankStartAction.buildBankAppIntent(fallbackAction: ((SbpStateFlow) -> Unit)?): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.data = Uri.parse(url)

    bankInfo?.let { bank ->
        // Open the bank's app by swapping the https scheme for the bank's own one
        bank.schema?.let { intent.data = Uri.parse(url.replaceFirst("https", it)) }

        fallbackAction?.invoke(SbpStateFlow.OPEN_APP) ?: (fallbackAction?.invoke(SbpStateFlow.CANCELED))
        return intent
    }
    fallbackAction?.invoke(SbpStateFlow.CANCELED)
    return intent
}

/**
 * Compares complexType with SBP_TOKEN.
 */
internal fun PaymentMethodTool.isSbpToken(): Boolean {
    return complexType == PaymentToolComplexType.SBP_TOKEN
}

/**
 * A null receiver gives false.
 */
internal fun SimpleRefillInit?.isCustomRefill() = this?.refillScenarioType == RefillScenarioType.REFILL_CUSTOM

/**
 * The when is used as an expression over every value, so adding a ChargingType value will not
 * compile until it gets a branch here.
 */
internal fun ChargingType.toCashbackChargingType(): MtsPaySdkUIKitCashbackView.ChargingType {
    return when(this) {
        ChargingType.AMOUNT -> MtsPaySdkUIKitCashbackView.ChargingType.AMOUNT
        ChargingType.PERCENTAGE -> MtsPaySdkUIKitCashbackView.ChargingType.PERCENTAGE
        ChargingType.NONE -> MtsPaySdkUIKitCashbackView.ChargingType.NONE
    }
}

internal fun CardPromoChips.buildPromoChipsKey(): String {
    // For example, style "premium" with text "Кэшбэк 5%" gives "premium_keshbek_5%".
    return "${style.key}_${text.transliterateToLatinLower()}"
}
