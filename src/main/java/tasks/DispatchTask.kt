package tasks

import androidx.media3.exoplayer.drm.DrmSessionEventListener
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.view.bottomdialog.mvp.AccountsPresenter

/**
 * Task that runs one of several deferred actions, chosen by [kind].
 */
class DispatchTask(
    val target: Any?,
    val callback: Any?,
    val payload: Any?,
    val kind: Int
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind expects different types in target, callback and payload; a mismatch throws
        // ClassCastException only when run.
        when (kind) {
            0 -> {
                // Report a DRM session manager error to the listener
                val eventDispatcher = target as DrmSessionEventListener.EventDispatcher
                val listener = callback as DrmSessionEventListener
                val error = payload as Exception
                listener.onDrmSessionManagerError(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, error)
            }
            1 -> {
                // Store the block's result and release the waiting thread
                val result = target as Ref.ObjectRef<Any?>
                val block = callback as () -> Any?
                val countDownLatch = payload as CountDownLatch
                // The result is stored before the latch is counted down, so a thread released by
                // await sees it.
                result.element = block.invoke()
                countDownLatch.countDown()
            }
            else -> {
                // Any kind other than 0 or 1 falls through to account selection.
                AccountsPresenter.checkTokenAndLogin(
                    target as SSOAccount,
                    callback as () -> Unit,
                    payload as AccountsPresenter
                )
            }
        }
    }
}
