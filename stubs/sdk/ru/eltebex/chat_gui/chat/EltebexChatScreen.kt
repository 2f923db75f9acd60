// Stand-in for the Eltebex support chat SDK's chat screen (ru.eltebex.chat_gui), which Maven Central
// does not serve: the start of the app's support graph. It opens the chat that its arguments'
// configuration names through EltebexChatSdk and shows that it can't connect when the chat is not
// created (there is no chat server to reach); no messages are written.
package ru.eltebex.chat_gui.chat

import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import ru.eltebex.chat_sdk.EltebexChatSdk
import ru.eltebex.chat_sdk.domain.CreateChatResult
import ru.eltebex.chat_sdk.entity.EltebexChatConfiguration

class EltebexChatScreen : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            text = "Connecting to the support chat…"
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val configuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("chatConfigurationKey", EltebexChatConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable("chatConfigurationKey")
        }
        if (configuration == null) {
            (view as TextView).text = CANT_CONNECT
            return
        }
        EltebexChatSdk.init(requireContext(), configuration).createChat { result ->
            if (result is CreateChatResult.Failed) (view as TextView).text = CANT_CONNECT
        }
    }

    override fun onDestroyView() {
        EltebexChatSdk.release()
        super.onDestroyView()
    }

    private companion object {
        const val CANT_CONNECT = "Can't connect to the support chat. Try again later."
    }
}
