package mm

import app.sdkpay.SdkPayResult

interface SdkPayResultUseCase {
    fun processResult(result: SdkPayResult)
}
