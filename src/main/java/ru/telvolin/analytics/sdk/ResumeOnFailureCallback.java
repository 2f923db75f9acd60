/*
 * Failure listener for a geocoding task. It logs through GeocoderDataSource and then resumes the
 * suspended caller, so the coroutine waiting for an address does not hang.
 */
package ru.telvolin.analytics.sdk;

import kotlinx.coroutines.CancellableContinuation;
import com.huawei.hmf.tasks.OnFailureListener;

public final class ResumeOnFailureCallback implements OnFailureListener {
    public final GeocoderDataSource dataSource;
    public final CancellableContinuation<AddressWrapper> continuation;

    public ResumeOnFailureCallback(CancellableContinuation<AddressWrapper> continuation, GeocoderDataSource geocoderDataSource) {
        this.dataSource = geocoderDataSource;
        this.continuation = continuation;
    }

    @Override
    public final void onFailure(Exception it) {
        // getClass only forces a null check on dataSource before the static logError call.
        this.dataSource.getClass();
        GeocoderDataSource.logError();
        // A failed lookup resumes the caller without an address.
        this.continuation.resumeWith(null);
    }
}
