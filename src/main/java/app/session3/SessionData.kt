/*
 * Holds one session record whose five fields Gson maps to JSON keys through @SerializedName. Only
 * the app session id can be read from outside.
 */
package app.session3

import com.google.gson.annotations.SerializedName
import java.util.HashMap

class SessionData(
    @SerializedName("app") private val app: Int,

    @SerializedName("type") private val type: Int,

    @SerializedName("appSessionId") private val appSessionId: String?,

    @SerializedName("sessionId") private val sessionId: String?,

    @SerializedName("params") private val params: HashMap<String, Any>?
) {
    fun getAppSessionId(): String? {
        return appSessionId
    }

}
