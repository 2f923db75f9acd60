/*
 * Serves one target both as a download check for a DownLoadFileBean and as an RxJava Consumer that
 * calls the target as a one-argument function. The check returns true unless c_2.a() holds and the
 * server's file version compares not greater than manager.b.
 */
package ru.telvolin.paysdk.domain.usecase

import com.huawei.location.lite.common.util.filedownload.DownLoadFileBean
import com.huawei.location.lite.common.util.filedownload.f_2
import io.reactivex.functions.Consumer
import pe.b_2
import pf.c_2

class VersionCheckAdapter(
    private val target: Any,
    private val mode: Int
) : Consumer<Any?>, f_2 {
    override fun a(downLoadFileBean: DownLoadFileBean): Boolean {
        // The cast runs before the c_2.a() check, so a target that is not a c_2 throws even when
        // no comparison would follow.
        val manager = target as c_2
        val versionNumFromServer = downLoadFileBean.getFileAccessInfo().getVersion()
        var needsDownload = true
        if (c_2.a()) {
            val versionNumSp = manager.b
            b_2.d(
                "VdrFileManager",
                "versionNumFromServer is: " + versionNumFromServer + ", versionNumSp is: " + versionNumSp
            )
            // Only a server version newer than the stored one is downloaded
            if (versionNumFromServer.compareTo(versionNumSp) <= 0) {
                needsDownload = false
            }
        }
        return needsDownload
    }

    override fun accept(value: Any?) {
        val function = target as Function1<Any?, Any?>
        when (mode) {
            0 -> function(value)
            else -> function(value)
        }
    }
}
