/*
 * Data class, so it has value equality and copy; fiscalTools is required, while fiscal and profile
 * may be null.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

data class PayerData(
    val isAuthUser: Boolean,
    private val fiscal: Fiscal?,
    val profile: Profile?,
    val fiscalTools: FiscalTools
) : Serializable
