package balance

/**
 * Response object holding the [BalanceSession] configs.
 */

class BalanceResponse {

    /**
     * Stays null unless set inside this class; readers must handle null.
     */
    @com.google.gson.annotations.SerializedName("configs")
    var configs: BalanceSession? = null
        private set
}
