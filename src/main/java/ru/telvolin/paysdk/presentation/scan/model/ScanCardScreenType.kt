/*
 * Maps each scan method, NFC or camera, to the string resource used as its screen title.
 */
package ru.telvolin.paysdk.presentation.scan.model

import androidx.annotation.StringRes
import ru.jalnotro.R

internal enum class ScanCardScreenType(@StringRes val screenName: Int) {
    NFC(R.string.pay_sdk_mts_pay_title_scan_fragment_nfc),
    CAMERA(R.string.pay_sdk_mts_pay_title_scan_fragment_camera)
}
