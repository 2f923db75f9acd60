package profile2

import ad.b_2

/**
 * Fiscal phone and email as plain strings; either may be absent.
 */
class StringContacts (
    @b_2("phone")
    val phone: String?,
    @b_2("email")
    val email: String?,
)
