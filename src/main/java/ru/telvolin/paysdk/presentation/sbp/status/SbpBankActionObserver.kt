/*
 * Launches the bank app described by a BankStartAction from the status fragment. If no activity
 * can handle that intent, it falls back to opening the action's web link in a browser.
 */
package ru.telvolin.paysdk.presentation.sbp.status

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.telvolin.paysdk.MTSPaySdk
import ru.telvolin.paysdk.presentation.sbp.model.BankStartAction
import pay.presentation.util.buildBankAppIntent

internal class SbpBankActionObserver(private val fragment: SBPStatusPayFragment) : Function1<BankStartAction, Unit> {

    override fun invoke(action: BankStartAction) {
        MTSPaySdk.getInstance()
        try {
            // The flag is set before the launch, so it stays set even when the launch throws.
            MTSPaySdk.stopped = true
            fragment.requireActivity().startActivity(action.buildBankAppIntent(null))
        } catch (e: ActivityNotFoundException) {
            // With no web link, the failure is swallowed and nothing opens.
            action.bankWebUrl?.let { link ->
                // No bank app installed: open the link in a browser instead
                val context: Context = fragment.requireActivity()
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(link)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                val selector = Intent()
                selector.action = Intent.ACTION_VIEW
                selector.data = Uri.fromParts("https", "", null)
                selector.addCategory(Intent.CATEGORY_BROWSABLE)
                // The selector limits resolution to browsable https viewers, so the link opens in
                // a browser rather than in another app that claims the URL.
                intent.selector = selector
                context.startActivity(intent)
            }
        }
    }

}
