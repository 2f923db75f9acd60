package ru.telvolin.sso.metrica

import androidx.core.os.bundleOf
import android.os.Bundle
import ru.telvolin.sso.utils.toBundle
import java.util.Date

/**
 * Базовый класс события аналитики.
 *
 * @property actionGroup группа действия события
 * @property timeStamp время создания события
 * @property touchPoint точка касания, всегда sdk
 * @property eco константа, всегда login
 * @property event вид события, по умолчанию vntLogin
 * @property abonent номер абонента
 * @property numberType тип номера телефона
 * @property productName название продукта
 * @property userId идентификатор пользователя
 * @property accountType тип аккаунта
 * @property userAuth признак авторизации пользователя
 *
 */
abstract class SSOEvent(private val actionGroup: String) {

    /**
     * Not in the base toBundle output; overriding it changes nothing there unless toBundle is
     * overridden too.
     */
    open val event: String = "vntLogin"

    /**
     * Fixed when the event object is created, not when it is packed; toBundle sends it as a
     * millisecond string.
     */
    val timeStamp: Long = Date().time

    private val touchPoint: String = "sdk"

    private val eco: String = "login"

    var abonent: String? = null

    var numberType: String? = null

    var productName: String? = null

    var userId: String? = null

    var accountType: String? = null

    /**
     * Non-null, so it always goes into the Bundle, as 0 when never set.
     */
    var userAuth: Int = 0

    /**
     * Упаковываем класс события в Bundle, значения null пропускаются
     * @return собранный Bundle
     */
    @Suppress("UNCHECKED_CAST")
    open fun toBundle(): Bundle = (mapOf<String, Any?>(
        "userAuth" to userAuth,
        "actionGroup" to actionGroup,
        "timeStamp" to timeStamp.toString(),
        "touchPoint" to touchPoint,
        "eco" to eco,
        "abonent" to abonent,
        "numberType" to numberType,
        "userId" to userId,
        "productName" to productName,
        "accountType" to accountType
    ).filterValues { it != null } as Map<String, Any>).let { bundleOf(*it.toList().toTypedArray()) }
}
