package ru.telvolin.analytics.sdk

/**
 * Запись настроек.
 *
 * @property rowId Идентификатор записи.
 * @property cookieMatchingMaId Идентификатор для cookieMatching.
 */
data class PreferenceEntity (
    @JvmField val rowId: Long = 0,
    @JvmField val cookieMatchingMaId: String? = null
) {
    /**
     * Prints rowId under the label id, unlike the default data-class format.
     */
    override fun toString(): String =
        "PreferenceEntity(id=$rowId, cookieMatchingMaId=$cookieMatchingMaId)"
}
