package app.session2

import purchase.network.CreateOrderRequest
import purchase.network.CreateOrderResponse
import purchase.network.CreateSessionRequest
import purchase.network.CreateSessionResponse
import purchase.network.OrderStateResponse
import purchase.network.PaymentTypeResponse
import purchase.network.ReceiptResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The store's own orders: created, paid through a session, then polled for status. */
interface PaymentPrivateApi {
    @POST("/api/mobile/v1/orders")
    suspend fun createOrder(@Body request: CreateOrderRequest): CreateOrderResponse

    @POST("/api/mobile/v1/sessions")
    suspend fun createSession(@Body request: CreateSessionRequest): CreateSessionResponse

    @GET("/api/mobile/v1/orders/{order_id}")
    suspend fun getOrderStatus(@Path("order_id") orderId: String): OrderStateResponse

    @GET("/api/mobile/v1/orders/{order_id}/receipt")
    suspend fun getReceipt(@Path("order_id") orderId: String): ReceiptResponse

    @GET("/api/mobile/v1/payment_types")
    suspend fun getPayTypes(): List<PaymentTypeResponse>
}
