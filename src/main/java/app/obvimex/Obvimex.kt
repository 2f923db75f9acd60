package app.obvimex

import ad.b_2

/**
 * The contacts are optional and default to null.
 */
class Obvimex(
    @b_2("obvimex") private val obvimex: CustomerContacts? = null
)
