/*
 * Adds details of the locally stored account to each analytics event, then passes the event to two
 * optional listeners. The listener given to the constructor is called straight away on the
 * caller's thread. The listener set through setListener is called later, on the main thread. If no
 * local account is stored, the event goes through with its user fields unchanged.
 */
package ru.telvolin.sso.metrica

import java.util.Locale
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.usecases.LocalAccountStore
import ru.telvolin.sso.utils.postToMain

internal class EventPublisher(
    private val localUserUseCase: LocalAccountStore,
    private val mtsEventListener: SSOEventListener?
) : SSOEventPublisher {

    private var listener: SSOEventListener? = null

    override fun onNewEvent(event: SSOEvent) {
        localUserUseCase.localAccount?.let {
            val userInfo = SSOAccount(it)
            // Marked as authorised only when a local account exists.
            event.userAuth = 1
            event.userId = userInfo.guid
            event.abonent = userInfo.operator
            // numberType and accountType get the same value; Locale.ROOT keeps the lowercasing the
            // same whatever the device language is, for example under Turkish rules for the letter
            // I.
            event.numberType = userInfo.type.lowercase(Locale.ROOT)
            event.accountType = userInfo.type.lowercase(Locale.ROOT)
        }
        // Runs synchronously, before the main-thread listener is posted.
        mtsEventListener?.onNewEvent(event)
        listener?.let { localListener ->
            postToMain {
                localListener.onNewEvent(event)
            }
        }
    }

    override fun setListener(listener: SSOEventListener?) {
        this.listener = listener
    }
}
