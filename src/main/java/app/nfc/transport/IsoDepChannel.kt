package app.nfc.transport

import android.nfc.tech.IsoDep
import com.github.devnied.emvnfccard.exception.CommunicationException
import com.github.devnied.emvnfccard.parser.IProvider
import java.io.IOException

/** The EMV library's channel to the card: APDUs sent over the tag's connected IsoDep. */
class IsoDepChannel(private val isoDep: IsoDep) : IProvider {

    override fun transceive(command: ByteArray): ByteArray = try {
        isoDep.transceive(command)
    } catch (e: IOException) {
        throw CommunicationException(e.message)
    }

    /** The card's answer to select: its historical bytes (type A), else its higher-layer response (type B). */
    override fun getAt(): ByteArray? = isoDep.historicalBytes ?: isoDep.hiLayerResponse
}
