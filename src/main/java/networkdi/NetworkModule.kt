package networkdi

import buildconfig.AppBuildConfig
import okhttp3.logging.HttpLoggingInterceptor

/** Module of the store's HTTP clients: the logging interceptor each client adds. */
class NetworkModule

object LoggingInterceptorFactory {
    /** Request and response bodies are logged only in DEV_MODE builds. */
    @JvmStatic
    fun provide(module: NetworkModule): HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = if (AppBuildConfig.DEV_MODE) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        }
}
