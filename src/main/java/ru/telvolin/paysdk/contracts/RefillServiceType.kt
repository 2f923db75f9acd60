package ru.telvolin.paysdk.contracts

enum class RefillServiceType {
    PHONE,
    BILL
}
