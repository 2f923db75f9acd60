package mm

import android.content.ComponentName
import android.os.IBinder
import app.sdkpay.SdkPayResult

interface SdkPayResultUseCase {
    fun processResult(result: SdkPayResult)
    fun onServiceConnected(className: ComponentName, service: IBinder)
    fun onServiceDisconnected(arg0: ComponentName)
}
