package ru.telvolin.analytics.sdk;

import kotlin.Result;

public final class CancellableContinuationHolder {

    public final GeocoderDataSource holder;

    public final kotlinx.coroutines.k_2<GeocoderResult> continuation;

    public CancellableContinuationHolder(kotlinx.coroutines.l_2 continuation, GeocoderDataSource holder) {
        super();
        this.holder = holder;
        this.continuation = continuation;
    }

    public final void onCanceled() {
        GeocoderDataSource.logError();
        // Cancellation resumes with a successful null result, not with an exception.
        this.continuation.resumeWith(Result.constructor_impl(null));
    }

}
