package ru.telvolin.paysdk.presentation.model.internal

import java.io.Serializable

/**
 * Информация со сканированной карты
 */
class ScanCardData(
    val cardNumber: String,
    val cardExpireDate: String
) : Serializable
