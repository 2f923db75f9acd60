/*
 * Sealed set of events the profile screen can emit: each variant is either a data-free object or
 * carries what its handler needs, such as a Bundle for the support chat or an address and body for
 * an email.
 */
package profile

import android.os.Bundle
import ru.jalnotro.core.presentation.entity.StringValue

sealed interface ProfileEffect {

    data class OpenSupportChat(val args: Bundle) : ProfileEffect

    data class OpenEmail(
        val email: StringValue,
        val body: String
    ) : ProfileEffect

    data object ShowToastEmailCopied : ProfileEffect

    data object ShowAbout : ProfileEffect
    data object ShowSettings : ProfileEffect

    data object ShowStandSelector : ProfileEffect
    data object ShowMyApps : ProfileEffect
    data object ShowSubscriptions : ProfileEffect
    data object ShowPurchases : ProfileEffect

    /**
     * The link has a default, so ShowSupportLink() with no argument carries that fixed address,
     * and two instances are equal only when their links match.
     */
    data class ShowSupportLink(
        val link: String = "https://support.example/help/"
    ) : ProfileEffect

    data object ShowLoginError: ProfileEffect

    data object NoInternet : ProfileEffect

    data object AskLogout : ProfileEffect

}
