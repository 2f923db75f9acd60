package ru.telvolin.nfccardreader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag

/**
 * Target of the NFC foreground dispatch: passes the discovered tag on to the reader session's
 * receiver, which listens, not exported, for "NFC_TECH_DISCOVERED" within this app.
 */
class NfcTechDiscoverReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        context.sendBroadcast(
            Intent("NFC_TECH_DISCOVERED").setPackage(context.packageName).putExtra(NfcAdapter.EXTRA_TAG, tag)
        )
    }
}
