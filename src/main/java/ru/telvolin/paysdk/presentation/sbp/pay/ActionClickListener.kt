/*
 * Handles a click in one of two ways, chosen by kind. Kind 0 hands the click to the SBP pay
 * fragment's view model. Any other kind shares the show-file screen's current file through an
 * ACTION_SEND intent and a system chooser; if that file is null, nothing happens.
 */
package ru.telvolin.paysdk.presentation.sbp.pay

import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.view.View

import androidx.fragment.app.Fragment

import ru.eltebex.chat_gui.showfile.EltebexShowFileScreen

internal class ActionClickListener(
    private val fragment: Fragment, val kind: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        // Kind 0 requires an SBPPayFragment. Any other kind requires a EltebexShowFileScreen, or
        // the cast throws.
        when (kind) {
            0 -> {
                (fragment as SBPPayFragment).viewModel.onNextClicked()
            }
            else -> {
                (fragment as EltebexShowFileScreen).run {
                    (h().b.value as ru.eltebex.chat_gui.showfile.a_2.a_3).a?.let { file ->
                        val sendIntent = Intent()
                        // The intent's MIME type is taken from the file, so the chooser lists only
                        // apps that accept that type.
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.type = file.type
                        val uri = Uri.parse(file.content)
                        // Local "file" and "content" URIs are sent as a stream that the receiver
                        // is allowed to read. Any other scheme, including a missing one, sends the
                        // raw content string as text.
                        when (uri.scheme) {
                            "file", "content" -> {
                                f(uri!!).also { uriAsSend ->
                                    sendIntent.clipData = ClipData.newRawUri("", uriAsSend)
                                    sendIntent.putExtra(Intent.EXTRA_STREAM, uriAsSend)
                                    sendIntent.setDataAndType(uriAsSend, file.type)
                                    sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                }
                            }
                            else -> sendIntent.putExtra(Intent.EXTRA_TEXT, file.content)
                        }
                        // A null chooser title leaves the title to the system.
                        startActivity(Intent.createChooser(sendIntent, null))
                    }
                }
            }
        }
    }

}
