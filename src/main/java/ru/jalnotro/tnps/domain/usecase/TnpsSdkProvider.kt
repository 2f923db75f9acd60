/*
 * Holds one TnpsSdk instance so it can be passed as a single value.
 */
package ru.jalnotro.tnps.domain.usecase

import tnpssdk.TnpsSdk

class TnpsSdkProvider(val tnpsSdk: TnpsSdk)
