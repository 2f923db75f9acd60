/*
 * Holds a map from theme and resource id keys to weakly referenced image vectors with their
 * configuration flags, so the garbage collector can reclaim entries.
 */
package app.vectorcache

import android.content.res.Resources
import androidx.compose.ui.graphics.vector.ImageVector
import java.lang.ref.WeakReference

internal class ImageVectorCache {
    private val cache = HashMap<Key, WeakReference<ImageVectorEntry>>()

    private data class Key(val theme: Resources.Theme, val id: Int)

    private data class ImageVectorEntry(val imageVector: ImageVector, val configFlags: Int)
}
