package app.obvimex

import ad.b_2

/**
 * Phone and email are both optional, so either may be null.
 */
class CustomerContacts(
    @b_2("phone") private val phone: String? = null,
    @b_2("email") private val email: String? = null
)
