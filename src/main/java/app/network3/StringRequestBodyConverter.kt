/*
 * Retrofit converter that turns any value into a plain-text UTF-8 request body by calling
 * toString. One shared instance, typed for Any, serves all callers.
 */
package app.network3

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Converter

class StringRequestBodyConverter<T> : Converter<T, RequestBody> {

    override fun convert(value: T): RequestBody {
        // A null value becomes the text null.
        return value.toString().toRequestBody(MEDIA_TYPE)
    }

    companion object {

        @JvmField
        val instance = StringRequestBodyConverter<Any>()
        private val MEDIA_TYPE = "text/plain; charset=UTF-8".toMediaType()
    }
}
