package profile2

import ad.b_2

/**
 * Only fiscalTools is a required object; fiscal and profile may be absent.
 */
class Account2(
    @b_2("fiscal")
    val fiscal: StringContacts?,
    @b_2("fiscalTools")
    val fiscalTools: ContactValues,
    @b_2("isAuthUser")
    val isAuthUser: Boolean,
    @b_2("profile")
    val profile: Profile2?,
)
