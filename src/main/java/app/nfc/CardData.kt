package app.nfc

import ru.telvolin.nfccardreader.nfccardreaderlib.model.EmvCard

/** A card read over NFC, as the session hands it to the scan page. */
class CardData(val emvCard: EmvCard?)
