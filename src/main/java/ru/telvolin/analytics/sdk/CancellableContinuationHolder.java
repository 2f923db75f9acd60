/*
 * Bridges a cancelled task to a waiting coroutine: on cancellation it logs through
 * GeocoderDataSource and then resumes the stored continuation with null, so the suspended caller
 * is not left waiting.
 */
package ru.telvolin.analytics.sdk;

import com.huawei.hmf.tasks.OnCanceledListener;

public final class CancellableContinuationHolder implements OnCanceledListener {

    public final GeocoderDataSource holder;

    public final kotlinx.coroutines.CancellableContinuation<AddressWrapper> continuation;

    public CancellableContinuationHolder(kotlinx.coroutines.CancellableContinuation<AddressWrapper> continuation, GeocoderDataSource holder) {
        super();
        this.holder = holder;
        this.continuation = continuation;
    }

    @Override
    public final void onCanceled() {
        GeocoderDataSource.logError();
        this.continuation.resumeWith(null);
    }

}
