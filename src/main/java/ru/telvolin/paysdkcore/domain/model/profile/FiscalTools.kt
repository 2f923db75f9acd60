/*
 * Groups the phone and email recipients, and either one may be null.
 */
package ru.telvolin.paysdkcore.domain.model.profile

import java.io.Serializable

class FiscalTools(
    val phone: FiscalToolsRecipient?,
    val email: FiscalToolsRecipient?
) : Serializable
