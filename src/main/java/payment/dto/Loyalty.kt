package payment.dto

import ad.b_2

/**
 * isUserRegistered is a string, not a Boolean; info and title may be null.
 */
class Loyalty {

    @b_2("info")
    var info: LoyaltyInfo2? = null
        private set

    @b_2("isUserRegistered")
    lateinit var isUserRegistered: String
        private set

    @b_2("title")
    var title: String? = null
        private set
}
