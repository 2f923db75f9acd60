/*
 * Handles actions emitted by the pay-complete flow. A Close action hands its post action to the
 * dialog's setResultAndClose, and any other action is ignored.
 */
package ru.jalnotro.main.feature.pay.complete.presentation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import pay.complete.PayCompleteAction;

import ru.jalnotro.core.presentation.entity.PayCompletePostAction;

public final class PayCompleteActionCollector<T> implements FlowCollector {

    public final PayCompleteDialog dialog;

    public PayCompleteActionCollector(PayCompleteDialog payCompleteDialog) {
        this.dialog = payCompleteDialog;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // The cast assumes that the flow only carries PayCompleteAction values; any other type
        // throws ClassCastException.
        PayCompleteAction payCompleteAction = (PayCompleteAction) value;
        if (payCompleteAction instanceof PayCompleteAction.Close) {
            PayCompletePostAction postAction = ((PayCompleteAction.Close) payCompleteAction).getPostAction();
            this.dialog.setResultAndClose(postAction);
        }
        // Returning Unit.INSTANCE rather than a suspension marker tells the coroutine machinery
        // that emit completed at once.
        return Unit.INSTANCE;
    }
}
