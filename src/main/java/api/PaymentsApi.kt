/*
 * Retrofit calls that read payments, either one by id or the whole list, both as
 * UserPurchaseRemote.
 */
package api

import app.data.response.UserPurchaseRemote
import retrofit2.http.GET
import retrofit2.http.Path

interface PaymentsApi {

    @GET("/api/mobile/v1/payments/{payment_id}")
    suspend fun getPayment(@Path("payment_id") id: String): UserPurchaseRemote

    @GET("/api/mobile/v1/payments")
    suspend fun getPayments(): List<UserPurchaseRemote>
}
