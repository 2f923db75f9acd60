/*
 * Serializable bank entry as a data class; only imageUrl and isSbpTokenExist are non-null.
 */
package ru.telvolin.paysdkcore.domain.model.nspk

import java.io.Serializable

public data class SBPBankInfo(
    public val name: String?,
    public val schema: String?,
    public val imageUrl: String,
    public val isSbpTokenExist: Boolean,
    public val webClientUrl: String?,
    public val isWebClientActive: Boolean?
) : Serializable
