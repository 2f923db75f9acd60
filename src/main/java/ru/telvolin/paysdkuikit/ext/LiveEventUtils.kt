/*
 * Extension helpers that re-emit a live event and test for digit-only strings.
 */
package ru.telvolin.paysdkuikit.ext

internal fun <T> SingleLiveEvent<T>.refresh() {
    this.value = this.value
}

internal fun String.isNumeric(): Boolean {
    // An empty string is rejected here because the digit pattern alone would accept it.
    if (isEmpty()) return false
    return this.matches("\\d*".toRegex())
}
