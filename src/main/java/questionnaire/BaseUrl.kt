package questionnaire

abstract class BaseUrl {
    protected val scheme = "https"
    protected val host = "questionnaire.example"
    protected val port = "443"

    fun buildUrl(): String {
        return "$scheme://$host:$port"
    }

    object DefaultBaseUrl : BaseUrl()
}
