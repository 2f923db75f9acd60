package threeds.model

import ad.b_2

/**
 * Информация о браузере
 */
class BrowserInfo {
    @b_2("threeDsRequestorUrl")
    private lateinit var threeDsRequestorUrl: String

    @b_2("browserJavaEnabled")
    private var browserJavaEnabled: String? = null

    @b_2("browserJavascriptEnabled")
    var browserJavascriptEnabled: String? = null

    @b_2("browserTZ")
    private var browserTZ: String? = null

    @b_2("browserScreenHeight")
    private var browserScreenHeight: String? = null

    @b_2("browserScreenWidth")
    private var browserScreenWidth: String? = null

    @b_2("browserColorDepth")
    private var browserColorDepth: String? = null

    @b_2("browserLanguage")
    var browserLanguage: String? = null

    /**
     * Readable from outside but written only inside this class, so it stays null unless set there.
     */
    @b_2("browserUserAgent")
    var browserUserAgent: String? = null
        private set

    @b_2("challengeWindowSize")
    private var challengeWindowSize: String? = null

    /**
     * threeDsRequestorUrl is lateinit and this is its only setter here, so reading it before this
     * call throws.
     */
    fun useDefaultRequestorUrl() {
        threeDsRequestorUrl = "https://pay.example"
    }
}
