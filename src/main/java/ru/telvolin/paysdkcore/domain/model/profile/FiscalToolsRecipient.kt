/*
 * Holds one recipient's nullable contact value and whether it is selected.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

class FiscalToolsRecipient(
    val value: String?,
    val isSelected: Boolean
) : Serializable
