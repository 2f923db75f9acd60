/*
 * Names three kinds of card-form input field: CARD, DATE and CVC.
 */
package ru.telvolin.paysdkuikit

enum class InputCardFormType {
    CARD, DATE, CVC
}
