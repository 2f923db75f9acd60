/*
 * Lists two action kinds, each carrying a string code equal to its own name.
 */
package ru.dortavo.mtsquestionnaire.api.model

enum class ActionType(val code: String) {
    PLATE("PLATE"),
    SWIPE_OFF("SWIPE_OFF")
}
