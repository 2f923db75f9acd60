/*
 * Lists the payment scenarios PaymentInfo.scenarioType can take, each with a type string.
 */
package ru.telvolin.paysdkcore.domain.model.info

public enum class PaymentScenarioType(public val type: String) {

    PAYMENT("payment"),
    PAYMENT_TOKEN_CREATE("paymentTokenCreate"),
    SUBSCRIPTION_CREATE("subscriptionCreate"),
    SUBSCRIPTION_PAYMENT_TOOL_UPDATE("subscriptionPaymentToolUpdate"),
    SUBSCRIPTION_CREATE_DELAYED("subscriptionCreateDelayed"),
    SUBSCRIPTION_RECOVERY("subscriptionRecovery"),
    CARD_TOKEN_CREATE("cardTokenCreate"),
    /**
     * REFILL, REFILL_LEWIS, CARD_REGISTER and MINI_WIDGET share one type string, so that string
     * alone cannot tell them apart.
     */
    REFILL("only manual setup"),
    REFILL_LEWIS("only manual setup"),
    CARD_REGISTER("only manual setup"),
    MINI_WIDGET("only manual setup"),
    UNKNOWN(""),
    ;

    public companion object
}
