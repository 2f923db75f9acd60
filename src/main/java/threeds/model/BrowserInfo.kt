/*
 * Carries browser details as Gson-mapped string fields. Only browserJavascriptEnabled and
 * browserLanguage can be written from outside. browserUserAgent can be read but only set
 * privately, and the private fields are filled by Gson or, for the requestor URL, by
 * useDefaultRequestorUrl.
 */
package threeds.model

import com.google.gson.annotations.SerializedName

/**
 * Информация о браузере
 */
class BrowserInfo {
    @SerializedName("threeDsRequestorUrl")
    private lateinit var threeDsRequestorUrl: String

    @SerializedName("browserJavaEnabled")
    private var browserJavaEnabled: String? = null

    @SerializedName("browserJavascriptEnabled")
    var browserJavascriptEnabled: String? = null

    @SerializedName("browserTZ")
    private var browserTZ: String? = null

    @SerializedName("browserScreenHeight")
    private var browserScreenHeight: String? = null

    @SerializedName("browserScreenWidth")
    private var browserScreenWidth: String? = null

    @SerializedName("browserColorDepth")
    private var browserColorDepth: String? = null

    @SerializedName("browserLanguage")
    var browserLanguage: String? = null

    @SerializedName("browserUserAgent")
    var browserUserAgent: String? = null
        private set

    @SerializedName("challengeWindowSize")
    private var challengeWindowSize: String? = null

    /**
     * Overwrites any requestor URL that Gson set with one fixed value.
     */
    fun useDefaultRequestorUrl() {
        threeDsRequestorUrl = "https://pay.example"
    }
}
