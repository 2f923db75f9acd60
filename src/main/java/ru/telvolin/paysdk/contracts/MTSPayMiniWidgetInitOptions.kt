/*
 * A serializable, immutable set of settings for starting a mini-widget: the service token, the
 * scenario type, the user's SSO token, the session, the initial payment tool and display choices
 * such as night mode, widget type, button type and screen mode. Every property is a constructor
 * value, with nullable fields defaulting to null, both flags to false and the three enums to
 * MINI_WIDGET, PLAIN and DYNAMIC. equals, hashCode and toString each cover all eleven properties
 * in the same order, so two instances match only when every field is equal.
 */
package ru.telvolin.paysdk.contracts

import java.io.Serializable
import ru.telvolin.paysdkcore.domain.model.info.PaymentScenarioType

/**
 *
 * [serviceToken] - токен услуги
 * [scenarioType] - тип сценария оплаты
 * [ssoTokenId] - SSO токен пользователя для авторизации в виджете
 * [sessionId] - идентификатор сессии
 * [selectedPaymentTool] - начальный способ оплаты
 * [nightMode] - режим отображения виджета
 * [isSupportAvailable] - флаг об активации меню поддержки
 * [showsSuccessScreen] - флаг об отображении шторки успеха после проведения транзакции - по умолчанию шторка не выводится
 * [widgetType] - тип мини-виджета
 * [buttonType] - тип кнопки виджета
 * [screenMode] - режим отображения экранов
 */
class MTSPayMiniWidgetInitOptions(
    val serviceToken: String? = null,
    val scenarioType: PaymentScenarioType? = null,
    val ssoTokenId: String? = null,
    val sessionId: String? = null,
    val selectedPaymentTool: MTSPaySelectedPaymentTool? = null,
    val nightMode: Int? = null,
    val isSupportAvailable: Boolean = false,
    val showsSuccessScreen: Boolean = false,
    val widgetType: MTSPayWidgetType = MTSPayWidgetType.MINI_WIDGET,
    val buttonType: MTSPayWidgetButtonType = MTSPayWidgetButtonType.PLAIN,
    val screenMode: MTSPayScreenMode = MTSPayScreenMode.DYNAMIC,
) : Serializable {
    /**
     * Every field is printed, ssoTokenId and sessionId included, so whatever receives this string
     * also receives those values.
     */
    override fun toString(): String {
        return "MTSPayMiniWidgetInitOptions(" +
                "serviceToken=$serviceToken, " +
                "scenarioType=$scenarioType, " +
                "ssoTokenId=$ssoTokenId, " +
                "sessionId=$sessionId, " +
                "selectedPaymentTool=$selectedPaymentTool, " +
                "nightMode=$nightMode, " +
                "isSupportAvailable=$isSupportAvailable, " +
                "showsSuccessScreen=$showsSuccessScreen, " +
                "widgetType=$widgetType, " +
                "buttonType=$buttonType, " +
                "screenMode=$screenMode)"
    }

    /**
     * A field added to the constructor also has to be added here and in hashCode, or equal-looking
     * instances will compare or hash inconsistently.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayMiniWidgetInitOptions) return false

        if (serviceToken != other.serviceToken) return false
        if (scenarioType != other.scenarioType) return false
        if (ssoTokenId != other.ssoTokenId) return false
        if (sessionId != other.sessionId) return false
        if (selectedPaymentTool != other.selectedPaymentTool) return false
        if (nightMode != other.nightMode) return false
        if (isSupportAvailable != other.isSupportAvailable) return false
        if (showsSuccessScreen != other.showsSuccessScreen) return false
        if (widgetType != other.widgetType) return false
        if (buttonType != other.buttonType) return false
        if (screenMode != other.screenMode) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0 at its step; with all defaults the sum depends only on the
        // booleans and the three enum hashes.
        var result = serviceToken?.hashCode() ?: 0
        result = 31 * result + (scenarioType?.hashCode() ?: 0)
        result = 31 * result + (ssoTokenId?.hashCode() ?: 0)
        result = 31 * result + (sessionId?.hashCode() ?: 0)
        result = 31 * result + (selectedPaymentTool?.hashCode() ?: 0)
        // nightMode is compared as a boxed Int, so null and 0 are different values here although
        // both add 0 to the hash.
        result = 31 * result + (nightMode?.hashCode() ?: 0)
        result = 31 * result + isSupportAvailable.hashCode()
        result = 31 * result + showsSuccessScreen.hashCode()
        // Enum hashCode is identity-based, so this hash changes between process runs and is not
        // suited to storage or to comparing across processes.
        result = 31 * result + widgetType.hashCode()
        result = 31 * result + buttonType.hashCode()
        result = 31 * result + screenMode.hashCode()
        return result
    }
}
