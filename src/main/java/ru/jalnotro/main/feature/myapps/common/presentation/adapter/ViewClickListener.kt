package ru.jalnotro.main.feature.myapps.common.presentation.adapter

import android.view.View
import android.widget.PopupMenu
import app.myapps.MyAppsInfo
import ru.jalnotro.R
import ru.eltebex.chat_gui.chat.messages.adapters.MessagesAdapter
import ru.eltebex.chat_gui.chat.messages.adapters.v_2
import ru.eltebex.chat_sdk.entity.EltebexMessageOwner

/**
 * With type 0, owner must be a MyAppsInfoViewHolder and payload a MyAppsInfo. With any other type,
 * owner must be a EltebexMessageOwner.Client and payload a MessagesAdapter. A mismatch throws
 * ClassCastException on click.
 */
class ViewClickListener(val type: Int, val owner: Any, val payload: Any): View.OnClickListener {

    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val holder = owner as MyAppsInfoViewHolder
                val infoItem = payload as MyAppsInfo
                holder.onClickListener.invoke(infoItem)
            }
            else -> {
                val error = owner as EltebexMessageOwner.Client
                val adapter = payload as MessagesAdapter
                val menu = PopupMenu(view.context, view)
                menu.inflate(R.menu.eltebex_messages_error_popup)
                menu.setOnMenuItemClickListener(v_2(error, adapter))
                menu.show()
            }
        }
    }
}
