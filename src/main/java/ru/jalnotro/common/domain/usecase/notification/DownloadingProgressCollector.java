/*
 * Passes each list that a flow emits to
 * GetDownloadingProgressNotificationUseCaseImpl.handleProjects, together with the instance this
 * collector was built with.
 */
package ru.jalnotro.common.domain.usecase.notification;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadingProgressCollector<T> implements FlowCollector {
    public final GetDownloadingProgressNotificationUseCaseImpl this$0;

    public DownloadingProgressCollector(GetDownloadingProgressNotificationUseCaseImpl $receiver) {
        this$0 = $receiver;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        // Each emitted value must be a List, or the cast throws ClassCastException.
        List projects = (List) value;
        Object result = GetDownloadingProgressNotificationUseCaseImpl.handleProjects(this$0, projects, $completion);
        // When handleProjects suspends, the COROUTINE_SUSPENDED marker is passed back so the
        // collector suspends too. Otherwise the emission completes with Unit.
        return result != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : result;
    }
}
