/*
 * Turns loyalty cashback data into a Balance for the payment screen, and exposes refill cashback
 * as a simple balance. calculateBonus first checks the current payment tool to decide whether
 * loyalty applies at all. It then picks a Balance shape by which of withdrawal and charging are
 * present. The scenario type from the payment flow decides when withdrawal is enabled and when the
 * block is visible. calculateWithdrawal caps the amount to spend by the repayment ratio, the
 * cashback balance and the minimum payment, and no result is cached between calls.
 */
package ru.telvolin.paysdk.presentation.pay.usecase

import app.pay.MtsPaySessionState
import app.pay.PaySessionStore
import app.payment.Balance
import app.payment.TextInfo
import java.math.BigDecimal
import java.math.RoundingMode
import app.util.isTrue
import ru.telvolin.paysdk.domain.usecase.PaymentFlowUseCaseImpl
import ru.telvolin.paysdk.domain.usecase.PaymentScreenState
import ru.telvolin.paysdk.domain.usecase.ToolsFlowState
import ru.telvolin.paysdk.domain.usecase.PaymentToolsUseCaseImpl
import ru.telvolin.paysdk.presentation.pay.model.ChargingType
import ru.telvolin.paysdkcore.domain.model.entry.MtsCashbackRefill
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType
import ru.telvolin.paysdkcore.domain.model.loyalty.LoyaltyInfo
import ru.telvolin.paysdkcore.domain.model.loyalty.MtsCashbackWithdrawal

internal class CashBackUseCaseImpl(
    paymentToolsUseCase: PaymentToolsUseCaseImpl,
    paymentScenarioUseCase: PaymentFlowUseCaseImpl,
    shareDataRepository: MtsPaySessionState
) : LoyaltyUseCase {

    private val paymentToolsUseCase: ToolsFlowState = paymentToolsUseCase
    private val paymentScenarioUseCase: PaymentScreenState = paymentScenarioUseCase
    private val shareDataRepository: PaySessionStore = shareDataRepository

    override fun calculateBonus(loyaltyInfo: LoyaltyInfo, amount: BigDecimal): Balance =
        with(paymentToolsUseCase.paymentTool) {
            // Loyalty must be available on the selected payment tool; otherwise a zero balance is
            // returned before any cashback data is read.
            if (!this?.isLoyaltyAvailable.isTrue()) {
                Balance.ZeroBalance.zero
            } else {
                loyaltyInfo.mtsCashback.let {
                    val description = it?.additionalInfo?.let { TextInfo(it.text, it.imageUrl) }
                    // A missing cashback block or value counts as a zero balance, which later
                    // makes calculateWithdrawal return 0.
                    val cashBackValue = it?.cashBackValue ?: BigDecimal.ZERO
                    val withdrawal = it?.withdrawal
                    val charging = it?.charging

                    when {
                        // The order of branches matters: both parts present give a detailed
                        // balance, and the next branches each test only one part.
                        withdrawal != null && charging != null -> {
                            val withdrawalValue = calculateWithdrawal(
                                amount,
                                withdrawal,
                                cashBackValue
                            )
                            // A fixed amount wins over a percentage: amount 50 with percentage 5
                            // gives quantity 50 and type AMOUNT, and neither set gives 0 with
                            // NONE.
                            val chargingValue = charging.amount ?: charging.percentage ?: 0
                            val chargingType = when {
                                charging.amount != null -> ChargingType.AMOUNT
                                charging.percentage != null -> ChargingType.PERCENTAGE
                                else -> ChargingType.NONE
                            }

                            Balance.DetailedBalance(
                                balance = cashBackValue,
                                textInfo = description,
                                quantity = chargingValue,
                                chargingType = chargingType,
                                limit = withdrawalValue,
                                enabled = withdrawal.let {
                                    // Withdrawal is enabled only when it is not blocked and the
                                    // scenario check in isWithdrawalAllowed passes.
                                    !it.isBlocked && isWithdrawalAllowed(amount, cashBackValue, it.minPaymentAmount)
                                },
                                visible = isSubscriptionSmallAmount(amount),
                                // применяем, только если сумма для списания больше 0
                                required = withdrawalValue > 0
                            )
                        }

                        // Quantity and required use the same calculateWithdrawal inputs, so
                        // required is true exactly when the quantity is positive.
                        withdrawal != null -> Balance.BalanceWithFlags(
                            balance = cashBackValue,
                            textInfo = description,
                            quantity = calculateWithdrawal(
                                amount,
                                withdrawal,
                                cashBackValue
                            ),
                            enabled = withdrawal.let {
                                !it.isBlocked && isWithdrawalAllowed(amount, cashBackValue, it.minPaymentAmount)
                            },
                            visible = isSubscriptionSmallAmount(amount),
                            // применяем, только если сумма для списания больше 0
                            required = calculateWithdrawal(amount, withdrawal, cashBackValue) > 0
                        )

                        // The charging-only case carries no withdrawal limit or flags, only what
                        // is accrued and how.
                        charging != null -> Balance.ChargingBalance(
                            balance = cashBackValue,
                            textInfo = description,
                            quantity = charging.amount ?: charging.percentage ?: 0,
                            chargingType = when {
                                charging.amount != null -> ChargingType.AMOUNT
                                charging.percentage != null -> ChargingType.PERCENTAGE
                                else -> ChargingType.NONE
                            }
                        )

                        else -> Balance.ZeroBalance.zero
                    }
                }
            }
        }

    override fun applyCashback(refill: MtsCashbackRefill?): Balance {
        // Refill cashback is shown only when the refill exists and canOpenCashback is explicitly
        // true; null or false gives a zero balance.
        val option = shareDataRepository.initOptions.refillOptions?.canOpenCashback
        return if (refill != null && option != null && option == true) {
            Balance.SimpleBalance(refill.balance)
        } else {
            Balance.ZeroBalance.zero
        }
    }

    private fun isWithdrawalAllowed(
        amount: BigDecimal,
        cashBackValue: BigDecimal,
        minPaymentAmount: BigDecimal
    ): Boolean {
        // Outside the PAYMENT scenario withdrawal is not restricted here. For a payment of 100
        // with minimum 1 and balance 20 the check passes. An amount equal to the minimum fails
        // because the comparison is strict.
        return when (paymentScenarioUseCase.scenarioType) {
            // для платежа проверяем, что сумма больше минимальной и что совпадает условие — 
            // баланс кэшбека больше нуля
            PaymentScenarioType.PAYMENT -> amount > minPaymentAmount && cashBackValue > BigDecimal.ZERO
            else -> true
        }
    }

    /**
     * Visible is true only for token and subscription scenarios whose amount is below 1, such as
     * 0.5; every other scenario gives false.
     */
    private fun isSubscriptionSmallAmount(amount: BigDecimal): Boolean {
        return when (paymentScenarioUseCase.scenarioType) {
            PaymentScenarioType.PAYMENT_TOKEN_CREATE,
            PaymentScenarioType.SUBSCRIPTION_CREATE,
            PaymentScenarioType.SUBSCRIPTION_PAYMENT_TOOL_UPDATE,
            PaymentScenarioType.SUBSCRIPTION_CREATE_DELAYED,
            PaymentScenarioType.SUBSCRIPTION_RECOVERY -> amount < BigDecimal(1)
            else -> false
        }
    }

    private fun calculateWithdrawal(
        amount: BigDecimal,
        withdrawal: MtsCashbackWithdrawal,
        cashbackBalance: BigDecimal
    ): Int {

        // Worked example: amount 100, ratio 0.5, minimum 1, balance 30. Then 100*0.5=50 is capped
        // to 30 by the balance, and 30 stays because it is at most 99, so the result is 30. With
        // balance 80, 50 is kept. With amount 1, minValue is 0, so the result is 0.
        return when {
            // A zero or negative cashback balance means nothing can be withdrawn.
            cashbackBalance > BigDecimal.ZERO -> {
                val calculatedWithdrawalValue = amount * withdrawal.repaymentRatio
                val minValue = amount - withdrawal.minPaymentAmount

                // СУммы списания могут быть не больше баланса кэшбека
                val correctCalculateWithdrawalValue = when {
                    calculatedWithdrawalValue <= cashbackBalance -> {
                        calculatedWithdrawalValue
                    }
                    else -> {
                        cashbackBalance
                    }
                }

                // Сумма списания кэшбеков не может быть больше, чем сумма платежа за минусом иинимальной
                // суммы платежа
                val correctedWithdrawalValue = when {
                    correctCalculateWithdrawalValue <= minValue -> {
                        correctCalculateWithdrawalValue
                    }
                    else -> {
                        minValue
                    }
                }

                // A negative value, which occurs when the amount is below the minimum payment,
                // clamps to 0. Fractions are truncated, so 12.9 becomes 12.
                return correctedWithdrawalValue.max(BigDecimal.ZERO).setScale(0, RoundingMode.DOWN).toInt()
            }
            else -> 0
        }
    }

}
