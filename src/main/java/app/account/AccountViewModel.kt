/*
 * Immutable holder of account display data: type is required, and every other field defaults to
 * null or false.
 */
package app.account

import ru.telvolin.paysdk.presentation.service.model.AccountVHType

class AccountViewModel(
    val title: String? = null,
    val subtitle: String? = null,
    val description: String? = null,
    val type: AccountVHType,
    val selected: Boolean = false,
    val iconUrl: String? = null,
    val actionUrl: String? = null,
    val image: String? = null,
)
