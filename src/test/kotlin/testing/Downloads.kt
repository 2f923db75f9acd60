package testing

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.database.MatrixCursor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager

/**
 * Robolectric's DownloadManager, whose rows the app can read: the shadow's own cursor throws on
 * `isNull` and lacks the reason and modification columns, so its rows are copied into a cursor
 * that has them (reason 0, no time); a request not yet taken up (the shadow's status 0) reads as pending, as
 * the system's does from its enqueue. Use with `@Config(shadows = [ReadableDownloads::class])`.
 */
@Implements(DownloadManager::class)
class ReadableDownloads : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val read = arrayOf(DownloadManager.COLUMN_ID, DownloadManager.COLUMN_TITLE, DownloadManager.COLUMN_DESCRIPTION,
            DownloadManager.COLUMN_URI, DownloadManager.COLUMN_LOCAL_URI, DownloadManager.COLUMN_STATUS,
            DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
        val out = MatrixCursor(read + DownloadManager.COLUMN_REASON + DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP)
        super.query(query).use { rows ->
            if (rows.moveToFirst()) do {
                out.addRow(read.map { column ->
                    val i = rows.getColumnIndex(column)
                    when (column) {
                        DownloadManager.COLUMN_ID, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES -> rows.getLong(i)
                        DownloadManager.COLUMN_STATUS -> rows.getInt(i).takeIf { it != 0 } ?: DownloadManager.STATUS_PENDING
                        else -> rows.getString(i)
                    }
                } + listOf(0, null))
            } while (rows.moveToNext())
        }
        return out
    }
}

/**
 * The requests the device's DownloadManager holds, each with the state a test may set; one that the
 * app removes (on its own thread) between the query and its read is gone and left out.
 */
fun downloadRequests(context: Context): List<ShadowDownloadManager.ShadowRequest> {
    val manager = context.getSystemService(DownloadManager::class.java)
    val shadow = Shadow.extract<ShadowDownloadManager>(manager)
    return manager.query(DownloadManager.Query()).use { rows ->
        generateSequence { if (rows.moveToNext()) rows.getLong(0) else null }
            .mapNotNull { shadow.getRequest(it) }.map { Shadow.extract<ShadowDownloadManager.ShadowRequest>(it) }.toList()
    }
}
