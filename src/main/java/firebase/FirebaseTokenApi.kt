package firebase

import fcm.SendFcmTokenRequest
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Интерфейс для отправки push-токена на сервер.
 */
interface FirebaseTokenApi {

    /**
     * Метод, отправляющий на сервер push-токен Firebase.
     *
     * @param data с push-токеном.
     */
    @POST("api/mobile/v1/firebase_tokens")
    suspend fun uploadToken(
        @Body data: SendFcmTokenRequest
    )
}
