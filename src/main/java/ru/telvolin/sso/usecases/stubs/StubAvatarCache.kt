/*
 * A cache that stores nothing: put discards its input, contains is always false and get always
 * null, so every lookup misses.
 */
package ru.telvolin.sso.usecases.stubs

import android.graphics.Bitmap
import ru.telvolin.sso.usecases.BitmapCache

internal object StubAvatarCache : BitmapCache {
    override fun put(url: String, avatar: Bitmap) = Unit

    public override fun contains(url: String): Boolean = false

    public override fun get(url: String): Bitmap? = null
}
