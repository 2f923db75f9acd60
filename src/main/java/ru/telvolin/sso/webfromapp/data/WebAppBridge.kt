package ru.telvolin.sso.webfromapp.data

/**
 * The web-from-app challenge calls; both answer Result.success(true) when the server accepts.
 */
interface WebAppBridge {
    fun fetch(challengeId: String): Result<Boolean>

    fun fetchWithParams(challengeId: String, token: String, deviceId: String): Result<Boolean>
}
