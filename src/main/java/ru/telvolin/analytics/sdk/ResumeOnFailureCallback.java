package ru.telvolin.analytics.sdk;

import kotlin.Result;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;
import tasks.FailureListener;

public final class ResumeOnFailureCallback implements FailureListener {
    public final GeocoderDataSource dataSource;
    public final CancellableContinuation<AddressWrapper> continuation;

    public ResumeOnFailureCallback(CancellableContinuationImpl continuation, GeocoderDataSource geocoderDataSource) {
        this.dataSource = geocoderDataSource;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        // Throws NullPointerException here if dataSource is null, before anything is logged.
        this.dataSource.getClass();
        GeocoderDataSource.logFailure();
        // A failed lookup resumes the caller without an address.
        this.continuation.resumeWith(Result.constructor_impl(null));
    }
}
