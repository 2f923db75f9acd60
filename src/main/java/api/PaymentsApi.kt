package api

import app.data.response.UserPurchaseRemote
import kk.f_2
import kk.s_2

interface PaymentsApi {

    /**
     * Returns one payment by id, whereas getPayments returns the whole list.
     */
    @f_2("/api/mobile/v1/payments/{payment_id}")
    suspend fun getPayment(@s_2("payment_id") id: String): UserPurchaseRemote

    @f_2("/api/mobile/v1/payments")
    suspend fun getPayments(): List<UserPurchaseRemote>
}
