/*
 * Holds the options used to start a payment: a token and session options fixed at construction,
 * plus settings that stay mutable afterwards. Equality, hashing and the string form each cover the
 * same seven properties, so two instances are equal only when every property matches.
 */
package ru.telvolin.paysdk.presentation.model

import java.io.Serializable

/**
 * Класс для указания опций оплаты сессии.
 *
 * @param ssoTokenId Sso-токен
 * @param sessionOptions параметры сессии
 */

class MTSPayInitOptions(
    val ssoTokenId: String? = null,
    val sessionOptions: MTSPaySessionOptions? = null
) : Serializable {

    /**
     * Цветовая тема SDK.
     */
    var nightMode: Int? = null

    /**
     * Флаг, показывающий доступность связи со службой поддержки
     */
    var isSupportAvailable: Boolean = false

    /**
     * Флаг, показывающий необходимость отображать Success экран после оплаты
     */
    var showsSuccessScreen: Boolean = false

    /**
     * Параметры для выполнения сценария оплаты услуг
     */
    var refillOptions: MTSPayRefillOptions? = null

    /**
     * Null by default and, like the other properties, part of equality, hashing and toString.
     */
    var lewisOptions: MTSPayLewisInitOptions? = null

    /**
     * Checks the properties one by one and returns false at the first mismatch; the mutable vars
     * count too, so changing one after the instance is used as a hash key breaks lookups.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MTSPayInitOptions) return false

        if (ssoTokenId != other.ssoTokenId) return false
        if (nightMode != other.nightMode) return false
        if (isSupportAvailable != other.isSupportAvailable) return false
        if (showsSuccessScreen != other.showsSuccessScreen) return false
        if (refillOptions != other.refillOptions) return false
        if (sessionOptions != other.sessionOptions) return false
        if (lewisOptions != other.lewisOptions) return false

        return true
    }

    /**
     * Kotlin's nullable hashCode gives 0 for null and each boolean adds 1 or 0, so a default
     * instance hashes to 0: each step is 31 * 0 + 0.
     */
    override fun hashCode(): Int {
        var result = ssoTokenId.hashCode()
        result = 31 * result + nightMode.hashCode()
        result = 31 * result + (if (isSupportAvailable) 1 else 0)
        result = 31 * result + (if (showsSuccessScreen) 1 else 0)
        result = 31 * result + refillOptions.hashCode()
        result = 31 * result + sessionOptions.hashCode()
        result = 31 * result + lewisOptions.hashCode()
        return result
    }

    /**
     * Nested options appear through their own toString.
     */
    override fun toString(): String {
        return "MTSPayInitOptions(ssoTokenId=$ssoTokenId, nightMode=$nightMode, isSupportAvailable=$isSupportAvailable, showsSuccessScreen=$showsSuccessScreen, refillOptions=$refillOptions, sessionOptions=$sessionOptions, lewisOptions=$lewisOptions)"
    }
}
