package authorization

import okhttp3.OkHttpClient
import ru.jalnotro.network.data.auth.BaseUrlInterceptor

/** Moves the first [BaseUrlInterceptor] to the front of the interceptor chain. */
fun OkHttpClient.Builder.prioritizeAuthInterceptor() {
    val interceptors = interceptors()
    // Only the first match moves; any later ones keep their relative order.
    val first = interceptors.firstOrNull { it is BaseUrlInterceptor }

    // With no match, the chain is left untouched.
    if (first != null) {
        interceptors.remove(first)
        interceptors.add(0, first)
    }
}
