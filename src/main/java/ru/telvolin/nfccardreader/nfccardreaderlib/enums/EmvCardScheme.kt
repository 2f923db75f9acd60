package ru.telvolin.nfccardreader.nfccardreaderlib.enums

/** The EMV NFC Paycard library's card schemes, under the package the pay SDK repackaged it into. */
typealias EmvCardScheme = com.github.devnied.emvnfccard.enums.EmvCardScheme
