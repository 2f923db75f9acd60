package firebase

import fcm.SendFcmTokenRequest
import kk.a_2
import kk.o_2

/**
 * Интерфейс для отправки push-токена на сервер.
 */
interface FirebaseTokenApi {

    /**
     * Метод, отправляющий на сервер push-токен Firebase.
     *
     * @param data с push-токеном.
     */
    @o_2("api/mobile/v1/firebase_tokens")
    suspend fun uploadToken(
        @a_2 data: SendFcmTokenRequest
    )
}
