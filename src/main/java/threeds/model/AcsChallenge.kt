/*
 * Gson fills acsUrl and cReq from JSON; reading either before it is set throws.
 */
package threeds.model

import com.google.gson.annotations.SerializedName

/**
 * Данные, необходимые для 3ds2
 */
class AcsChallenge {
    @SerializedName("acsUrl") lateinit var acsUrl: String
        private set

    @SerializedName("cReq") lateinit var cReq: String
        private set
}
