/*
 * Flattens the error detail rows into one plain-text clip and puts it on the system clipboard. It
 * then confirms the copy with a success toast, raised by the result-screen bottom margin. The
 * fragment must be attached so context and strings can be resolved.
 */
package ru.telvolin.paysdk.presentation.result

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.payment.result.ErrorDetailItem
import ru.jalnotro.R
import toast.SuccessToastBuilder

/**
 * Observer copying the error detail rows (title + value pairs) to the clipboard and showing a
 * success toast.
 *
 * @param fragment owning result Fragment.
 */
internal class CopyErrorObserver(
    private val fragment: ResultPayFragment
) : (List<ErrorDetailItem>) -> Unit {

    override fun invoke(list: List<ErrorDetailItem>) {
        val copyBuffer = StringBuilder()
        // Each row becomes "title value; ". For example, rows with titles Code and Time and values
        // 42 and 10:00 give "Code 42; Time 10:00; " with a trailing space. An empty list copies an
        // empty string.
        list.forEach { item ->
            copyBuffer.append(fragment.getString(item.titleRes)).append(" ").append("${item.value}; ")
        }
        with(fragment) {
            val clipBoardManager =
                requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText("COPY_ERROR", copyBuffer.toString())
            clipBoardManager.setPrimaryClip(clipData)

            SuccessToastBuilder(requireContext()).apply {
                bottomMargin =
                    requireContext().resources.getDimension(R.dimen.pay_sdk_toast_bottom_margin_result)
                        .toInt()
                val toastText =
                    getString(R.string.pay_sdk_mts_pay_round_button_copy_error_pressed)
                setMessage(toastText)
            }.createToast().apply {
                show()
            }
        }
    }
}
