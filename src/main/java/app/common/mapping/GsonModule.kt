/*
 * Supplies a default-configured Gson instance for the container to cache and share.
 */
package app.common.mapping

import com.google.gson.Gson

class GsonModule : Mapper<Gson>() {
    override fun map(di: DiContainer) = Gson()
}
