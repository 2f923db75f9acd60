/*
 * Groups the TnpsSdk and a ClearNumberEnterUseCase into one dependency holder.
 */
package ru.jalnotro.tnps.domain.usecase

import tnpssdk.TnpsSdk
import tnpsdomain.ClearNumberEnterUseCase

class ClearNumberEnterDeps(
    val tnpsSdk: TnpsSdk,
    val clearNumberEnterUseCase: ClearNumberEnterUseCase,
)
