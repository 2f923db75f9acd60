/*
 * Reads the installer's device id from a content provider into deviceId when the object is built;
 * readDeviceId can be called again to query it anew.
 */
package app.installer.device

import android.content.ContentResolver
import android.content.Context
import android.net.Uri

/**
 * Читает device_id инсталлера из контент-провайдера
 */
class InstallerDeviceIdReader(context: Context) {

    val contentResolver: ContentResolver = context.contentResolver

    val deviceUri: Uri = Uri.parse("content://ru.telvolin.installer.provider/device")

    var deviceId: String? = null

    /**
     * Runs after contentResolver and deviceUri are set, because initialisers run in declaration
     * order.
     */
    init {
        deviceId = readDeviceId()
    }

    fun readDeviceId(): String? {
        // Any thrown exception becomes null, and so do a null cursor, an empty cursor and a
        // missing id column.
        return runCatching {
            contentResolver.query(deviceUri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val idIndex = cursor.getColumnIndex(COLUMN_ID)
                    if (idIndex >= 0) {
                        cursor.getString(idIndex)
                    } else null
                } else null
            }
        }.getOrNull()
    }

    companion object {
        private const val COLUMN_ID = "id"
    }
}
