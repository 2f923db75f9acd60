/*
 * Copies the content behind a Uri into the app cache directory under a fresh name and returns a
 * file Uri to the copy. A Uri already under the cache directory comes back unchanged, so it is not
 * copied again. deleteCachedFile maps a Uri to a file through s1.b_2.a and deletes that file if it
 * exists.
 */
package app.contentcache

import android.content.Context
import android.net.Uri
import app.uri.UriUtils
import java.io.File
import ru.eltebex.common_sdk.entity.exceptions.EltebexDataNotFoundException

class ContentCache(appContext: Context) : ContentCacheContract {

    private val contentResolver = appContext.contentResolver
    private val cacheDir = appContext.cacheDir

    override fun cacheUri(uri: Uri): Uri {
        return if (uri.toString().startsWith("file://${cacheDir.absolutePath}")) {
            uri
        } else contentResolver.openInputStream(uri).use { inputStream ->
            if (inputStream == null) {
                throw EltebexDataNotFoundException("Can't read file: $uri")
            }
            val uriExtension = UriUtils.getFileName(contentResolver, uri)
            val newName = System.currentTimeMillis().toString() + uriExtension.hashCode()
                .toString()
            // The new name is the current millis followed by the hash of the original name, and
            // the extension is kept, so "photo.jpg" becomes the new name plus ".jpg"; a name with
            // no dot is replaced wholly by the new name.
            val fileName = uriExtension.replaceBeforeLast(
                ".",
                newName,
                newName
            )
            val file = File(cacheDir, fileName)

            file.outputStream().use(inputStream::copyTo)

            Uri.fromFile(file)
        } ?: throw RuntimeException("Something wrong with caching file")
    }

    override fun deleteCachedFile(uri: Uri) {
        try {
            val file = s1.b_2.a(uri)
            if (file.exists()) {
                file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
