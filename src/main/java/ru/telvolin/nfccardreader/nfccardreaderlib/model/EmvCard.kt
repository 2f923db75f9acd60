package ru.telvolin.nfccardreader.nfccardreaderlib.model

/** The EMV NFC Paycard library's card, under the package the pay SDK repackaged it into. */
typealias EmvCard = com.github.devnied.emvnfccard.model.EmvCard
