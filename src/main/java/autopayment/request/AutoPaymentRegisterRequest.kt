package autopayment.request

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/** An autopayment to register: its conditions, its amount and when the conditions are confirmed. */
class AutoPaymentRegisterRequest(
    @SerializedName("conditions") val conditions: AutoPaymentConditionsRequest,
    @SerializedName("amount") val amount: String,
    @SerializedName("isConfirmConditionsAfterPayment") val isConfirmConditionsAfterPayment: Boolean,
)

class AutoPaymentConditionsRequest(
    @SerializedName("balanceCondition") val balanceCondition: BalanceConditionRequest?,
    @SerializedName("fixedDateCondition") val fixedDateCondition: FixedDateConditionRequest?,
)

class BalanceConditionRequest(
    @SerializedName("balanceThreshold") val balanceThreshold: BigDecimal,
    @SerializedName("monthlyPaymentsLimit") val monthlyPaymentsLimit: BigDecimal,
)

class FixedDateConditionRequest(@SerializedName("fixedDate") val fixedDate: Date)
