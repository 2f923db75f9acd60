package mm

import android.content.ComponentName
import android.os.IBinder

interface SdkPayStartedUseCase {
    fun notifyStarted()
    fun onServiceConnected(className: ComponentName, service: IBinder)
    fun onServiceDisconnected(arg0: ComponentName)
}
