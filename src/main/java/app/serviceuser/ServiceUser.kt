package app.serviceuser

/**
 * Пользователь сервиса.
 *
 * @property msisdn   номер телефона.
 * @property code     код пользователя.
 * @property name     имя (может отсутствовать).
 * @property ssoGuid  идентификатор SSO (может отсутствовать).
 */
data class ServiceUser(
    val msisdn: String,
    val code: String,
    val name: String?,
    val ssoGuid: String?
)
