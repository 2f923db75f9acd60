/*
 * Queues a system DownloadManager download once the storage permission request returns. The
 * activity's view model supplies the pending file. The Context used to reach the download service
 * comes from the view model's download use case, cast to SupportContextHolder. The file is saved
 * in the public Downloads directory under its own name, over Wi-Fi or mobile data but not while
 * roaming.
 */
package ru.jalnotro.main.feature.support.presentation

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.jalnotro.support.domain.usecase.SupportContextHolder

class DownloadPermissionCallback(
    val activity: SupportEltebexActivity,
) : androidx.activity.result.ActivityResultCallback<Boolean> {

    override fun onActivityResult(result: Boolean) {
        // The storage permission result only matters before Android 10
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !result) return
        activity.viewModel.viewModelScope.launch {
            // Nothing is queued unless the activity's submit stored a file before launching the
            // permission request. Any exception from the cast or the enqueue call is caught by
            // runCatching and goes no further.
            val file = activity.viewModel.pendingFile ?: return@launch
            runCatching {
                ((activity.viewModel.downloadFileUseCase as SupportContextHolder).context
                    .getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(
                    DownloadManager.Request(Uri.parse(file.url))
                        .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                        .setTitle(file.name)
                        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                        .setAllowedOverMetered(true)
                        .setAllowedOverRoaming(false)
                        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, file.name)
                )
            }
        }
    }
}
