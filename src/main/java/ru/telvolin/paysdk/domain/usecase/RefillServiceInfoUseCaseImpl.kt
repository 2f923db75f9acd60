/*
 * Builds the header info for a refill service screen from the shared session store. getDescription
 * matches the service string against the payer profile, then against its slave entries, and
 * otherwise derives a display title from the refill options. Every result carries the service
 * balance. The first two paths use the pay avatar, and the last uses an icon resource chosen by
 * service id.
 */
package ru.telvolin.paysdk.domain.usecase

import pay.presentation.util.isCustomRefill
import ru.telvolin.paysdkuikit.ext.isTenDigits
import ru.jalnotro.R
import ru.telvolin.paysdk.presentation.pay.model.RefillServiceDescriptionInfo
import ru.telvolin.paysdk.contracts.MTSPayRefillServiceOptions
import ru.telvolin.paysdkcore.domain.model.simple.sevices.SimpleServiceParams
import ru.telvolin.paysdkuikit.ext.getServiceIcon
import ru.telvolin.paysdkuikit.ext.formatBill
import ru.telvolin.paysdkuikit.ext.formatPhone
import ru.telvolin.paysdkuikit.ext.normalizePhone
import app.pay.PaySessionStore

class RefillServiceInfoUseCaseImpl(shareDataRepository: PaySessionStore) :
    RefillServiceDescriptionUseCase {
    @JvmField
    val shareData: PaySessionStore = shareDataRepository

    /**
     * Header info comes from the first source that matches, in this order: the payer's own phone,
     * then a linked slave entry, then the configured refill options. Every branch sets
     * isShowEditIcon to the negation of isCustomRefill.
     */
    override fun getDescription(
        service: String,
        serviceParams: SimpleServiceParams
    ): RefillServiceDescriptionInfo {
        // Because service is non-null, a missing profile or phone never equals it, so the lookup
        // moves on to the slave entries.
        val contractId = shareData.sharedData.simpleRefillInit?.payerData?.profile?.phone
        return if (contractId == service) {
            val profileTitle: String
            val subTitle: String
            val icon: String?
            val payerData = shareData.sharedData.simpleRefillInit?.payerData?.profile
            // A missing title or subtitle becomes an empty string, while a missing image stays
            // null.
            profileTitle = payerData?.title.orEmpty()
            subTitle = payerData?.subTitle.orEmpty()
            icon = payerData?.image
            RefillServiceDescriptionInfo(
                profileTitle,
                subTitle,
                icon,
                R.drawable.pay_sdk_mts_pay_avatar,
                balance = serviceParams.balance?.amount,
                isShowEditIcon = !shareData.sharedData.simpleRefillInit.isCustomRefill()
            )
        } else {
            // A slave matches on either its bill or its phone; find returns the first match in
            // list order, so with duplicates the earliest entry wins.
            val additionalPayerData = shareData.sharedData.simpleRefillInit?.payerData?.profile?.slaves?.find { it.bill == service || it.phone == service }
            if (additionalPayerData != null) {
                RefillServiceDescriptionInfo(
                    additionalPayerData.title,
                    additionalPayerData.subTitle,
                    additionalPayerData.image,
                    R.drawable.pay_sdk_mts_pay_avatar,
                    balance = serviceParams.balance?.amount,
                    isShowEditIcon = !shareData.sharedData.simpleRefillInit.isCustomRefill()
                )
            } else {
                // Falls back to the service itself when no bill or phone is configured
                var title = service
                val refillServiceOptions: MTSPayRefillServiceOptions? =
                    shareData.initOptions?.refillOptions?.service
                if (refillServiceOptions != null) {
                    // Null bill or phone is read as empty, so both can be tested with isNotEmpty
                    // alone.
                    val bill = refillServiceOptions.bill.orEmpty()
                    val phone = refillServiceOptions.phone.orEmpty()
                    // A bill wins over a phone when both are set. If the chosen formatter returns
                    // null, the raw service string is kept; with neither set, the title stays the
                    // service string.
                    title = when {
                        bill.isNotEmpty() -> {
                            bill.formatBill()
                        }
                        phone.isNotEmpty() -> {
                            // A ten-digit phone is formatted as given; any other phone is
                            // normalized first and then formatted.
                            if (phone.isTenDigits()) {
                                phone.formatPhone()
                            } else {
                                phone.normalizePhone().formatPhone()
                            }
                        }
                        else -> title
                    } ?: title
                }
                // In this path the service id fills the first field and the derived title the
                // second, and the image comes from a resource rather than a URL.
                RefillServiceDescriptionInfo(
                    serviceParams.id,
                    title,
                    imageUrl = null,
                    imageUrlResId = getServiceIcon(serviceParams.id),
                    balance = serviceParams.balance?.amount,
                    isShowEditIcon = !shareData.sharedData.simpleRefillInit.isCustomRefill()
                )
            }
        }
    }
}
