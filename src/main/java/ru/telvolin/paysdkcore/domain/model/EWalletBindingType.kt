/*
 * Pairs each binding type with a string; UNKNOWN is the only entry whose string differs from its
 * name.
 */
package ru.telvolin.paysdkcore.domain.model

enum class EWalletBindingType(val bindingType: String) {
    MTS_ACCOUNT("MTS_ACCOUNT"),
    BOUND_CARD("BOUND_CARD"),
    ANONYMOUS_CARD("ANONYMOUS_CARD"),
    EMONEY_ACCOUNT("EMONEY_ACCOUNT"),
    GENERAL_CARD("GENERAL_CARD"),
    EXTERNALLY_TOKENIZED_CARD("EXTERNALLY_TOKENIZED_CARD"),
    BANK_ACCOUNT("BANK_ACCOUNT"),
    UNKNOWN("");

    companion object
}
