/*
 * A Runnable whose int type picks the action on an untyped target: 0 updates a callback's
 * controller state with false, and any other value handles a MessagesAdapter.
 */
package app.chat.messages

import androidx.room.r_2
import ru.eltebex.chat_gui.chat.messages.adapters.MessagesAdapter

/**
 * A target that does not match its type fails with ClassCastException when run.
 */
class MessagesTask(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                (target as MessagesController.Callback).controller.updateState(false)
            }
            else -> {
                val panelAdapter = target as MessagesAdapter
                panelAdapter.b.c.post(r_2(panelAdapter, 1))
                panelAdapter.f()
            }
        }
    }
}
