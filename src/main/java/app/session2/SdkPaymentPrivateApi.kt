package app.session2

import purchase.network.CreateOrderRequest
import purchase.network.CreateOrderResponse
import purchase.network.CreateSessionRequest
import purchase.network.CreateSessionResponse
import purchase.network.OrderStateResponse
import purchase.network.PaymentTypeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Orders placed by other apps through the billing SDK. */
interface SdkPaymentPrivateApi {
    @POST("/api/sdk/v1/orders")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    @POST("/api/sdk/v1/sessions")
    suspend fun createSession(@Body request: CreateSessionRequest): CreateSessionResponse

    @GET("/api/sdk/v1/orders/{order_id}")
    suspend fun getOrderStatus(@Path("order_id") orderId: String): OrderStateResponse

    @GET("/api/sdk/v1/payment_types")
    suspend fun getSdkPayTypes(): List<PaymentTypeResponse>
}
