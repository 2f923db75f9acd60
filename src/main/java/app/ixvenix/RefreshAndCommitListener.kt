/*
 * Acts both as a pull-to-refresh listener and as a receiver for rich content committed by the
 * keyboard, for a single target object. On refresh the target is cast to MyAppsCommonFragment, and
 * on a content commit it is cast to View. A commit from the input method is converted into a
 * ContentInfoCompat and handed to the view's receive-content handling.
 */
package app.ixvenix

import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.jalnotro.main.feature.myapps.common.presentation.MyAppsCommonFragment

internal class RefreshAndCommitListener(
    val target: Any
) : SwipeRefreshLayout.OnRefreshListener,
    InputConnectionCompat.OnCommitContentListener {

    override fun onRefresh() {
        // Throws ClassCastException if target is not that fragment, and the cast lets the next
        // line use target as one.
        target as MyAppsCommonFragment
        val viewModel = target.viewModel
        // The loading flag is set before the reload starts.
        viewModel.loading = true
        viewModel.reloadLastVersionsData()
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        opts: Bundle?
    ): Boolean {
        target as View
        var bundle = opts
        // Permission is requested only on API 25 and above, and only when the input method granted
        // read access to the content URI. If the request fails, the commit is rejected with false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w(
                    "InputConnectionCompat",
                    "Can't insert content from IME; requestPermission() failed",
                    e
                )
                return false
            }
            val unwrap: Parcelable = inputContentInfo.unwrap() as Parcelable
            if (bundle == null) {
                bundle = Bundle()
            } else {
                // The caller's Bundle is copied, not changed, before the extra is added.
                bundle = Bundle(bundle)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", unwrap)
        }
        val clip = ClipData(
            inputContentInfo.description,
            ClipData.Item(inputContentInfo.contentUri)
        )
        val builder = ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
        builder.setLinkUri(inputContentInfo.linkUri)
        builder.setExtras(bundle)
        // performReceiveContent returns whatever was not consumed, so true means the view took all
        // of the content.
        return ViewCompat.performReceiveContent(target, builder.build()) == null
    }
}
