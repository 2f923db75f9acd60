/*
 * Gson parsing target; result stays null when the JSON has no "result" key.
 */
package payment.confirm

import com.google.gson.annotations.SerializedName
import app.payment.model3.PaymentOperation

class ConfirmResultHolder{
    @SerializedName("result")
    var result: PaymentOperation? = null
}
