/*
 * Forwards a number, possibly null, to TnpsSdk.saveNumber and discards any exception the SDK
 * throws.
 */
package ru.jalnotro.tnps.domain.usecase

import tnpssdk.TnpsSdk
import usecase.SaveNumberEnterUseCase

class SaveNumberEnterUseCaseImpl(
    private val tnpsSdk: TnpsSdk,
) : SaveNumberEnterUseCase {

    override fun saveNumber(number: String?) {
        runCatching {
            tnpsSdk.saveNumber(number)
        }
    }
}
