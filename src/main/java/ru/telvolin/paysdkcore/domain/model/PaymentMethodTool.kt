/*
 * Holds one payment option as a list shows it: its kind, optional card, SBP or wallet details,
 * balance and feature flags, plus mutable screen state such as selection and tooltip visibility.
 * The title is private and is read only through displayTitle, which gives fixed names for SBP and
 * NEW_CARD when no title is set. Since it is a data class, equality and hashCode include the var
 * fields, so changing isSelected changes both.
 */
package ru.telvolin.paysdkcore.domain.model

import java.io.Serializable

/**
 * isUseSbpToken takes its default from isSbpTokenAvailable at construction time, and a null value
 * gives false.
 */
public data class PaymentMethodTool(
    public val cardType: PaymentMethodType = PaymentMethodType.UNKNOWN,
    public val id: String? = null,
    private var title: String? = null,
    public val subTitle: String? = null,
    public var isSelected: Boolean = false,
    public var card: CardDomainModel? = null,
    public val sbp: SBPPayMethodDomainModel? = null,
    public val eWalletBinding: EWalletBinding? = null,
    public val imageUrl: String? = null,
    public val balance: PaymentToolBalance? = null,
    private val isNeedSaveCardCheckboxIsShowed: Boolean? = null,
    private val isNeedSaveCardCheckboxIsSelected: Boolean? = null,
    public val isLoyaltyAvailable: Boolean,
    public val isAutoPaymentAvailable: Boolean,
    public val isSbpTokenAvailable: Boolean? = null,
    public var isUseSbpToken: Boolean = isSbpTokenAvailable ?: false,
    public val order: Int = 0,
    public val complexType: PaymentToolComplexType,
    public val complexTypeStr: String,
    public val paymentMandatoryInfo: PaymentMandatoryInfo? = null,
    public val isFiscalDeliveryAvailable: Boolean,
    public val toolTipText: String?,
    public var isToolTipShowed: Boolean = false,
    public val isExternal: Boolean = false,
) : Serializable {

    // Falls back to a default title for SBP and a new card when none is set
    public val displayTitle: String
        get() = title ?: when (cardType) {
            // This applies only when title is null, because ?: reacts to null alone, so an
            // empty-string title is kept as it is.
            PaymentMethodType.SBP -> "СБП"
            PaymentMethodType.NEW_CARD -> "Новая карта"
            else -> ""
        }

    /**
     * Passing null brings back the default name from displayTitle.
     */
    public fun setTitle(value: String?) {
        title = value
    }

    /**
     * No method resets this flag, but isToolTipShowed is a public var and can be written directly.
     */
    public fun showToolTip() {
        isToolTipShowed = true
    }
}
