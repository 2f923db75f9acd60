package balance

/**
 * Reading any property before it is set throws UninitializedPropertyAccessException.
 */
class BalanceSession {

    @ad.b_2("balanceTimeout")
    lateinit var balanceTimeout: String
        private set

    @ad.b_2("cardId")
    lateinit var cardId: String
        private set

    @ad.b_2("serviceToken")
    lateinit var serviceToken: String
        private set
}
