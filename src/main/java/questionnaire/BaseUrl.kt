package questionnaire

abstract class BaseUrl {
    protected val scheme = "https"
    protected val host = "questionnaire.example"
    protected val port = "443"

    fun buildUrl(): String {
        return address ?: "$scheme://$host:$port"
    }

    object DefaultBaseUrl : BaseUrl()

    companion object {
        /** The setting: the survey server's address when set (the start sets its stand-in's); unset, the host above. */
        @JvmStatic
        var address: String? = null
    }
}
