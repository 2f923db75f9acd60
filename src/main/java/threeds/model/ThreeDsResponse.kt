package threeds.model

import com.google.gson.annotations.SerializedName
import app.payment.model3.PaymentOperation

/** Ответ, содержащий либо новую попытку 3ds проверки, либо результат операции */
class ThreeDsResponse {
    /**
     * Either field may be null, so check both before use.
     */
    @SerializedName("confirm")
    var confirm: AcsChallenge? = null
        private set

    @SerializedName("result")
    var result: PaymentOperation? = null
        private set
}
