/*
 * Implements card form navigation on top of the shared pay session. Most callbacks do nothing, and
 * the two setters only check that the enum ordinal is one they know. Fifteen open callbacks all
 * lead into notifyIfNotRefill. That helper reads the scenario type from the session's shared data
 * and, unless it is REFILL_LEWIS, calls notifyNonRefill on the session's initOptions. As a result
 * the same open event stays silent in that refill scenario and notifies in every other one.
 */
package ru.telvolin.paysdk.domain.usecase

import kotlin.NoWhenBranchMatchedException
import ru.telvolin.paysdk.presentation.result.model.ButtonType
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.promo.CardPromoStructure
import ru.telvolin.paysdkuikit.InputCardFormType
import app.pay.PaySessionStore
import app.pay.MtsPaySessionState

/**
 * The session state arrives as its concrete type and is kept as a PaySessionStore, which is the
 * only dependency any callback reads.
 */
class ShareDataEventHandler(
    shareDataRepository: MtsPaySessionState
) : CardFormNavigation {
        val shareDataRepository: PaySessionStore = shareDataRepository

        override fun setInputFormType(inputCardFormType: InputCardFormType) {
            // Ordinals 0 to 2 are accepted and nothing else happens. Any higher ordinal, for
            // example 3 if the enum holds a fourth entry, throws NoWhenBranchMatchedException.
            when (inputCardFormType.ordinal) {
                0, 1, 2 -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        override fun setButtonType(buttonType: ButtonType) {
            // Button types get the same check: ordinals 0 through 6 pass silently, and 7 or above
            // throws.
            when (buttonType.ordinal) {
                0, 1, 2, 3, 4, 5, 6 -> {
                }
                else -> throw NoWhenBranchMatchedException()
            }
        }

        /**
         * Empty callbacks like this one only satisfy the interface and leave the session
         * untouched.
         */
        override fun showCardProgress() {
        }

        override fun openCardHint() {
        }

        override fun openCardSummary() {
        }

        override fun openCardReceipt() {
        }

        override fun openCardExpiry() {
        }

        override fun openCardRetry() {
        }

        override fun openCardInfo() {
        }

        override fun showCardDialog() {
        }

        override fun showCardSuccess() {
        }

        override fun showCardEmpty() {
        }

        override fun openCardFeedback() {
        }

        override fun openCardResult() {
        }

        override fun closeCardForm() {
        }

        override fun openCardAlert() {
        }

        override fun openCardRefill() {
        }

        override fun openCardStart() {
            // Opening the start step is one of the events that can notify, depending on the
            // current scenario.
            notifyIfNotRefill()
        }

        override fun openCardEnd() {
        }

        override fun openCardSettings() {
        }

        override fun openCardCode() {
        }

        override fun openCardVerify() {
            notifyIfNotRefill()
        }

        override fun openCardStatus() {
            // The scenario is read again on every call, so if the session switches into
            // REFILL_LEWIS between two events, the later event stays silent.
            notifyIfNotRefill()
        }

        override fun openCardAmount() {
            notifyIfNotRefill()
        }

        override fun openCardFee() {
        }

        override fun openCardTotal() {
            notifyIfNotRefill()
        }

        override fun openCardHolder() {
            notifyIfNotRefill()
        }

        override fun openCardNumber() {
        }

        override fun openCardHelp() {
        }

        override fun openCardScanner() {
        }

        override fun openCardAdd() {
        }

        override fun openCardBank() {
        }

        override fun openCardLink() {
        }

        override fun openCardUnlink() {
        }

        override fun showCardKeyboard() {
        }

        override fun openCardRemove() {
        }

        override fun openCardOffer() {
            notifyIfNotRefill()
        }

        override fun openCardSave() {
            notifyIfNotRefill()
        }

        override fun openCardTerms() {
        }

        override fun openCardLimits() {
        }

        override fun openCardCurrency() {
        }

        override fun openCardWarning() {
        }

        override fun openCardNotice() {
        }

        override fun showCardLoader() {
        }

        override fun openCardList() {
            notifyIfNotRefill()
        }

        override fun openCardSelect() {
        }

        override fun openCardPay() {
            notifyIfNotRefill()
        }

        override fun openCardCancel() {
        }

        override fun openCardDetails() {
        }

        /**
         * The error text is not read.
         */
        override fun showCardHint(error: String) {
        }

        override fun openCardPrivacy() {
        }

        override fun openCardRate() {
        }

        override fun openCardTax() {
        }

        override fun openCardNext() {
        }

        override fun openCardBack() {
        }

        override fun openCardType() {
            notifyIfNotRefill()
        }

        override fun openCardHistory() {
        }

        override fun openCardWallet() {
        }

        override fun openCardDate() {
            notifyIfNotRefill()
        }

        override fun openCardTime() {
            notifyIfNotRefill()
        }

        override fun openCardRegion() {
        }

        override fun openCardDiscount() {
        }

        override fun openCardResend() {
        }

        override fun openCardBrand() {
        }

        override fun openCardCvv() {
        }

        override fun hideCardProgress() {
        }

        override fun openCardConfirm() {
        }

        override fun onCardFormClosed() {
        }

        override fun openCardSupport() {
        }

        override fun showCardSnackbar(error: String) {
        }

        /**
         * The message is neither stored nor shown.
         */
        override fun setCardError(message: String) {
        }

        override fun openCardCountry() {
        }

        override fun openCardDone() {
        }

        override fun showCardMessage(serviceName: String) {
        }

        override fun openCardReview() {
        }

        /**
         * The promo structure is not read.
         */
        override fun applyCardPromo(cardPromoStructure: CardPromoStructure) {
        }

        override fun openCardCardPromo(cardPromoStructure: CardPromoStructure) {
        }

        override fun openCardIssuer() {
            notifyIfNotRefill()
        }

        override fun openCardBonus() {
            notifyIfNotRefill()
        }

        override fun showCardTitle(title: String) {
        }

        override fun openCardLimitInfo() {
        }

        override fun openCardClose() {
        }

        override fun openCardCalendar() {
        }

        /**
         * Уведомляет через initOptions, если текущий сценарий не REFILL_LEWIS.
         */
        fun notifyIfNotRefill() {
            val repository = shareDataRepository
            // Any scenario type other than REFILL_LEWIS triggers the notification. Calling this
            // twice notifies twice, because nothing records that it has already run.
            if (repository.sharedData.scenarioType != PaymentScenarioType.REFILL_LEWIS) {
                repository.initOptions.notifyNonRefill()
            }
        }
    }
