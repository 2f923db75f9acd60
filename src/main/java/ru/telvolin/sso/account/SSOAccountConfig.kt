/*
 * Holds eight read-only flags, all false by default. getRepository falls back to a default
 * instance when none has been set.
 */
package ru.telvolin.sso.account

class SSOAccountConfig(
    val isOnlyMtsAccountAllowed: Boolean = false,
    val isFixedNumbersAllowed: Boolean = false,
    val isVirtualNumberAllowed: Boolean = false,
    val isMgtsAllowed: Boolean = false,
    val isLbsvAllowed: Boolean = false,
    val isMrmskAllowed: Boolean = false,
    val isEmailAllowed: Boolean = false,
    val isCISAllowed: Boolean = false,
) {

    companion object
}
