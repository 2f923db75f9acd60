/*
 * Converts the payer data response into PayerData. The fiscal contacts and the profile are each
 * mapped only when present. The fiscal-tools block is read directly and always yields a
 * FiscalTools whose phone and email recipients are each optional.
 */
package payment.mapping

import profile2.PayerDataDto
import ru.telvolin.paysdkcore.domain.model.profile.Fiscal
import ru.telvolin.paysdkcore.domain.model.profile.FiscalTools
import ru.telvolin.paysdkcore.domain.model.profile.FiscalToolsRecipient
import ru.telvolin.paysdkcore.domain.model.profile.PayerData
import ru.telvolin.paysdkcore.domain.model.profile.Profile
import ru.telvolin.paysdkcore.domain.model.profile.Slave

internal fun PayerDataDto.toPayerData(): PayerData {
    val fiscal = fiscal?.let { fiscalDto ->
        Fiscal(fiscalDto.phone, fiscalDto.email)
    }

    // An absent slaves list stays null rather than becoming empty, so consumers can tell a missing
    // list from an empty one.
    val profile = this.profile?.let { profileDto ->
        Profile(
            phone = profileDto.phone,
            title = profileDto.title,
            subTitle = profileDto.subTitle,
            type = profileDto.type,
            slaves = profileDto.slaves?.map { slaveDto ->
                Slave(slaveDto.phone, slaveDto.bill, slaveDto.title, slaveDto.subTitle, slaveDto.type, slaveDto.image)
            },
            isPremiumActive = profileDto.isPremiumActive,
            image = profileDto.image,
            balance = profileDto.balance,
        )
    }

    // Each recipient's selection flag is converted with toBoolean, and a missing phone or email
    // leaves that recipient null.
    val fiscalTools = FiscalTools(
        phone = this.fiscalTools.phone?.let { recipientDto ->
            FiscalToolsRecipient(recipientDto.value, recipientDto.isSelected.toBoolean())
        },
        email = this.fiscalTools.email?.let { recipientDto ->
            FiscalToolsRecipient(recipientDto.value, recipientDto.isSelected.toBoolean())
        }
    )

    return PayerData(isAuthUser, fiscal, profile, fiscalTools)
}
