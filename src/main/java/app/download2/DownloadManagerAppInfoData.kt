/*
 * Holds a nullable status, download path and APK source together as one value with data-class
 * equality and copying.
 */
package app.download2

import ru.jalnotro.core.domain.entity.DownloadPath
import ru.jalnotro.core.entity.ApkSource

data class DownloadManagerAppInfoData(val status: Int?, val url: DownloadPath?, val apkSources: ApkSource?)
