/*
 * Gson-filled balance settings. Every field is lateinit, so reading one whose JSON key was absent
 * throws UninitializedPropertyAccessException.
 */
package balance

class BalanceSession {

    @com.google.gson.annotations.SerializedName("balanceTimeout")
    lateinit var balanceTimeout: String
        private set

    @com.google.gson.annotations.SerializedName("cardId")
    lateinit var cardId: String
        private set

    @com.google.gson.annotations.SerializedName("serviceToken")
    lateinit var serviceToken: String
        private set
}
