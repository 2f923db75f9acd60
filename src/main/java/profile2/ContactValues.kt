package profile2

import ad.b_2

/**
 * Like StringContacts, but each contact also carries a selection flag.
 */
class ContactValues (
    @b_2("phone")
    val phone: ContactField?,
    @b_2("email")
    val email: ContactField?,
)
