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
    public final Object emit(Object obj, Continuation continuation) {
        PayCompleteAction payCompleteAction = (PayCompleteAction) obj;
        if (payCompleteAction instanceof PayCompleteAction.PostAction) {
            PayCompletePostAction postAction = ((PayCompleteAction.PostAction) payCompleteAction).postAction;
            // The dialog must be able to handle the post action whenever this collector runs.
            this.dialog.handlePostAction(postAction);
        }
        return Unit.INSTANCE;
    }
}
