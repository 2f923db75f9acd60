package threeds.model

import ad.b_2
import app.payment.model3.PaymentOperation

/** Ответ, содержащий либо новую попытку 3ds проверки, либо результат операции */
class ThreeDsResponse {
    /**
     * Either field may be null, so check both before use.
     */
    @b_2("confirm")
    var confirm: AcsChallenge? = null
        private set

    @b_2("result")
    var result: PaymentOperation? = null
        private set
}
