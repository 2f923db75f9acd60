package cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.k_2

/** Generate a disk/memory cache key for an [android.net.Uri]. */
class UriCacheKeyer : CacheKeyer<Uri> {

    override fun key(data: Uri, options: k_2): String {
        // Resource URIs may resolve differently in night mode, so the mode is part of the key.
        return if (data.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Only the night bits of uiMode enter the key; other uiMode bits do not change it.
            val configuration = options.a.resources.configuration
            "$data-${configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            // Other schemes key on the URI string alone.
            data.toString()
        }
    }
}
