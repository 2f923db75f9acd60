/*
 * Enumerates the two refill scenarios, each paired with a string key.
 */
package ru.telvolin.paysdkcore.domain.model.simple.refill

enum class RefillScenarioType(val key: String) {
    REFILL("refill"),
    REFILL_CUSTOM("refillCustom");

    companion object
}
