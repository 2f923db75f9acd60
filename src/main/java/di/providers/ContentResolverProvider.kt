/*
 * Supplies the ContentResolver of the Context taken from contextProvider, and asks that provider
 * for a Context again on every get call.
 */
package di.providers

import android.content.ContentResolver
import android.content.Context
import androidx.appcompat.widget.l_2
import di.module.AppModule
import mh.c_2
import ti.a_2

class ContentResolverProvider(
        val module: AppModule,
        contextProvider: c_2<Context>
) : c_2<ContentResolver> {
    val contextProvider: a_2<Context> = contextProvider

    override fun get(): ContentResolver? {
        val context = contextProvider.get()
        val resolver = context.getContentResolver()
        l_2.e(resolver)
        return resolver
    }
}
