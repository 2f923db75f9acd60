package app.session3

import ad.b_2
import java.util.HashMap

/**
 * Holds one session's fields; only the app session id is readable from outside.
 */
class SessionData(
    @b_2("app") private val app: Int,

    @b_2("type") private val type: Int,

    @b_2("appSessionId") private val appSessionId: String?,

    @b_2("sessionId") private val sessionId: String?,

    @b_2("params") private val params: HashMap<String, Any>?
) {
    fun getAppSessionId(): String? {
        return appSessionId
    }

}
