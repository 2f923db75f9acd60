/*
 * Null-safe Boolean? checks: the first two treat null as false, while isNotFalse treats null as
 * true.
 */
package app.util

public fun Boolean?.isTrue(): Boolean {
    return this == true
}
public fun Boolean?.isTrueValue(): Boolean {
    return this == true
}
public fun Boolean?.isNotFalse(): Boolean {
    return this != false
}
