/*
 * Creates a new Gson on every get call through the static createGson, which does not use its
 * module parameter.
 */
package di.providers

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import di.module.AppModule
import mh.c_2

class GsonProvider(
        val module: AppModule
) : c_2<Gson> {
    override fun get(): Gson? {
        return createGson(module)
    }

    companion object {
        @JvmStatic
        fun createGson(module: AppModule): Gson? {
            val builder = GsonBuilder()
            // Turns camelCase property names into snake_case JSON keys, e.g. paymentToolId becomes
            // payment_tool_id.
            builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            return builder.create()
        }
    }
}
