/*
 * Each avatar is kept as a Base64 PNG string inside one JSON object stored under a single key of a
 * private SharedPreferences file, with the URL as the JSON key. put reads the whole object, adds
 * or replaces one entry and writes it all back; contains and get parse the same object again on
 * every call.
 */
package ru.telvolin.sso.usecases

import org.json.JSONObject
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayOutputStream
import ru.telvolin.sso.account.SSOAccountDependencies
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory

/**
 * SharedPreferences cache for user avatars.
 */
internal class SharedPrefsAvatarCache(
    private val context: Context
) : BitmapCache {

    /**
     * True only when the preference exists, the JSON has the URL key and its string form is
     * non-empty; a parse error is not caught here and reaches the caller.
     */
    override fun contains(url: String): Boolean =
        (context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            .let { it.getString(PREF_FILE_AVATAR, null)?.let { json -> JSONObject(json) } }
            ?.let { root ->
                if (root.has(url)) {
                    root[url]
                        .toString()
                        .takeIf { it.isNotEmpty() }
                } else {
                    null
                }
            }) != null

    override fun put(url: String, avatar: Bitmap) {
        // A missing preference starts from "{}", so the first put creates the object.
        val root: JSONObject = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
            .let { JSONObject(it.getString(PREF_FILE_AVATAR, null) ?: "{}") }

        ByteArrayOutputStream().also {
            // PNG is lossless, so Bitmap.compress ignores the quality value 80.
            avatar.compress(
                Bitmap.CompressFormat.PNG,
                80,
                it
            )
        }.toByteArray()
            .let {
                Base64.encodeToString(it, Base64.DEFAULT)
            }.also { root.put(url, it) }

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE).edit()
            .putString(PREF_FILE_AVATAR, root.toString()).apply()
    }

    override fun get(url: String): Bitmap? =
        try {
            context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE)
                .getString(PREF_FILE_AVATAR, null)
                ?.let {
                    JSONObject(it)

                }?.run {
                    if (!has(url)) {
                        // Non-local return from the inline run, so get itself returns null for an
                        // unknown URL.
                        return null
                    }

                    this[url]
                        .toString()
                        .takeIf { it.isNotEmpty() }
                        ?.let { Base64.decode(it, Base64.DEFAULT) }
                        ?.run {
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, which get passes on as null.
                            BitmapFactory.decodeByteArray(this, 0, this.size)
                        }
                }
        } catch (e: Exception) {
            SSOAccountDependencies.logger?.log(
                SSOLog.Error(
                    message = "getAvatarByUrl error",
                    category = SSOLogCategory.HTTP_CLIENT,
                    throwable = e
                )
            )

            null
        }

    private companion object {
        /**
         * Changing either name makes data saved under the old names unreachable.
         */
        internal const val PREF_FILE = "sso_sp_avatar"
        internal const val PREF_FILE_AVATAR = "avatar"
    }
}
