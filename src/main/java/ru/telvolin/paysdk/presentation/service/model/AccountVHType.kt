/*
 * Names the three kinds an AccountVHType value can take: account, phone or bill.
 */
package ru.telvolin.paysdk.presentation.service.model

public enum class AccountVHType {
    ACCOUNT,
    PHONE,
    BILL
}
