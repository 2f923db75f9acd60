/*
 * Pairs two callbacks on one target: a row reader that reports dropped events to an EventStore,
 * and a consumer that marks auto payment registration as successful.
 */
package app.support

import android.database.Cursor

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped

import callback.Consumer

import ru.telvolin.paysdk.presentation.model.internal.AutoPaymentStatusType
import ru.telvolin.paysdk.presentation.topup.TopUpLewisStatusPayFragmentViewModelImpl

class DroppedEventsHandler(@JvmField val target: Any) :
        EventStore.DbFunction<Any, Any?>, Consumer {
    /**
     * Each row gives a count in column 0 and a log source in column 1, recorded with reason
     * MAX_RETRIES_REACHED. The store is updated through addDropped, and the method returns null.
     */
    override fun apply(input: Any): Any? {
        val store = target as EventStore
        val result = input as Cursor
        while (result.moveToNext()) {
            store.addDropped(
                    result.getInt(0),
                    LogEventDropped.Reason.MAX_RETRIES_REACHED,
                    result.getString(1)
            )
        }
        return null
    }

    override fun accept(i: Any) {
        val viewModel = target as TopUpLewisStatusPayFragmentViewModelImpl
        viewModel.autoPaymentRegisterUseCase.setStatus(AutoPaymentStatusType.REGISTER_SUCCESS)
    }
}
