/*
 * A no-argument callback that, when invoked, sets the visited link color of the message view's
 * text from a color resource.
 */
package ru.telvolin.paysdkuikit

import ru.telvolin.paysdkuikit.ext.setVisitedLinkColor

internal class VisitedLinkColorAction(
    private val messageView: ru.telvolin.paysdkuikit.PaySdkUIKitMessageView
) : Function0<Unit> {
    override fun invoke() {
        messageView.messageText.setVisitedLinkColor(ru.jalnotro.R.color.mts_pay_sdk_uikit_text_visited_link)
    }
}
