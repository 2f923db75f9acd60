/*
 * Holds the serializable settings a widget start is built from, with equals, hashCode and toString
 * covering every property including the private cardRegisterOptions. The onNonRefill callback is
 * transient, so it is left out of equality and lost when an instance is serialized. The
 * companion's withRefillOptions builds a fresh copy for a plain refill start: it takes new refill
 * options and drops lewisOptions, which SdkViewModel relies on when moving on from the Lewis flow.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable

/***
 *
 * [ssoTokenId] - SSO токен пользователя для авторизации в виджете
 * [isSupportAvailable] - флаг об активации меню поддержки
 * [showsSuccessScreen] - флаг об отображении шторки успеха после проведения транзакции - по умолчанию шторка не выводится
 * [canOpenLewisCard] - флаг возможности создания ВК из виджета
 * [refillOptions] - параметры для формирования услуги
 * [sessionOptions] - настройки сессии
 * [lewisOptions] - настройки перехода из Льюиса
 * [cardRegisterOptions] - настройки перехода для сценария привязки карты
 * [selectedPaymentTool] - начальный способ оплаты
 */
class MTSPayInitOptions(
    val ssoTokenId: String? = null,
    val isSupportAvailable: Boolean = false,
    val showsSuccessScreen: Boolean = false,
    val canOpenLewisCard: Boolean = false,
    val refillOptions: MTSPayRefillOptions? = null,
    val sessionOptions: MTSPaySessionOptions? = null,
    val lewisOptions: MTSPayLewisInitOptions? = null,
    val selectedPaymentTool: MTSPaySelectedPaymentTool? = null,
    val screenMode: MTSPayScreenMode = MTSPayScreenMode.DYNAMIC,
) : Serializable {

    /**
     * Not a constructor parameter and only assignable inside this class, yet compared in equals
     * and hashCode.
     */
    private var cardRegisterOptions: MTSPayCardRegisterOptions? = null

    /** Called for each card-form step of a scenario other than REFILL_LEWIS; not serialized. */
    @Transient
    var onNonRefill: (() -> Unit)? = null

    /**
     * Does nothing when no callback is set, which is also the case after deserialization because
     * the transient field comes back null.
     */
    fun notifyNonRefill() {
        onNonRefill?.invoke()
    }

    /**
     * onNonRefill is not compared, so two options that differ only in their callback are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayInitOptions) return false

        if (ssoTokenId != other.ssoTokenId) return false
        if (isSupportAvailable != other.isSupportAvailable) return false
        if (showsSuccessScreen != other.showsSuccessScreen) return false
        if (canOpenLewisCard != other.canOpenLewisCard) return false
        if (refillOptions != other.refillOptions) return false
        if (sessionOptions != other.sessionOptions) return false
        if (lewisOptions != other.lewisOptions) return false
        if (cardRegisterOptions != other.cardRegisterOptions) return false
        if (selectedPaymentTool != other.selectedPaymentTool) return false
        if (screenMode != other.screenMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = ssoTokenId?.hashCode() ?: 0
        result = 31 * result + isSupportAvailable.hashCode()
        result = 31 * result + showsSuccessScreen.hashCode()
        result = 31 * result + canOpenLewisCard.hashCode()
        result = 31 * result + (refillOptions?.hashCode() ?: 0)
        result = 31 * result + (sessionOptions?.hashCode() ?: 0)
        result = 31 * result + (lewisOptions?.hashCode() ?: 0)
        result = 31 * result + (cardRegisterOptions?.hashCode() ?: 0)
        result = 31 * result + (selectedPaymentTool?.hashCode() ?: 0)
        result = 31 * result + screenMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "MTSPayInitOptions(ssoTokenId=$ssoTokenId, isSupportAvailable=$isSupportAvailable, showsSuccessScreen=$showsSuccessScreen, canOpenLewisCard=$canOpenLewisCard, refillOptions=$refillOptions, sessionOptions=$sessionOptions, lewisOptions=$lewisOptions, cardRegisterOptions=$cardRegisterOptions, selectedPaymentTool=$selectedPaymentTool, screenMode=$screenMode)"
    }

    internal companion object {
        /**
         * The copy leaves lewisOptions null, does not carry over cardRegisterOptions or
         * onNonRefill, and takes refillOptions from the argument instead of the source.
         */
        internal fun withRefillOptions(
            initOptions: MTSPayInitOptions,
            refillOptions: MTSPayRefillOptions,
        ): MTSPayInitOptions {
            return MTSPayInitOptions(
                ssoTokenId = initOptions.ssoTokenId,
                isSupportAvailable = initOptions.isSupportAvailable,
                showsSuccessScreen = initOptions.showsSuccessScreen,
                canOpenLewisCard = initOptions.canOpenLewisCard,
                sessionOptions = initOptions.sessionOptions,
                refillOptions = refillOptions,
                lewisOptions = null,
                selectedPaymentTool = initOptions.selectedPaymentTool,
                screenMode = initOptions.screenMode
            )
        }
    }
}
