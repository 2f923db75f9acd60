package app.nfc.reader

import com.github.devnied.emvnfccard.exception.CommunicationException
import com.github.devnied.emvnfccard.parser.EmvTemplate
import com.github.devnied.emvnfccard.parser.IProvider
import java.io.IOException
import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvCard

/** Reads a contactless bank card's EMV data (number, expiry, scheme) through [channel]. */
class NfcCardReader(private val channel: IProvider) {

    /** A lost connection to the card comes out as an IOException, as from the tag itself. */
    fun readCard(): EmvCard? {
        val template = EmvTemplate.Builder()
            .setProvider(channel)
            .setConfig(EmvTemplate.Config().setContactLess(true).setReadTransactions(false).setReadAt(true))
            .build()
        return try {
            template.readEmvCard()
        } catch (e: CommunicationException) {
            throw IOException(e)
        }
    }
}
