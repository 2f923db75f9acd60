/*
 * Turns a file-scheme Uri into a File built from its path; another scheme or a null path throws
 * IllegalArgumentException.
 */
package app.uri

import android.content.ContentResolver
import android.net.Uri
import java.io.File

object UriUtils {
    fun toFile(uri: Uri): File {
        if (ContentResolver.SCHEME_FILE != uri.scheme) {
            throw IllegalArgumentException("Uri lacks 'file' scheme: $uri")
        }
        return File(requireNotNull(uri.path) { "Uri path is null: $uri" })
    }
}
