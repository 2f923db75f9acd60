package ru.telvolin.analytics.sdk;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Same flow as the Play referrer callback, but for the Huawei HMS referrer client. Every callback
 * resumes the continuation, and null means no referrer.
 */
public final class HuaweiReferrerStateCallback implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final InstallReferrerFetcher helper;
    public final CancellableContinuation<Installation> continuation;

    public HuaweiReferrerStateCallback(
        InstallReferrerClient installReferrerClient,
        InstallReferrerFetcher installReferrerFetcher,
        CancellableContinuationImpl cancellableContinuation) {
        super();
        client = installReferrerClient;
        helper = installReferrerFetcher;
        continuation = cancellableContinuation;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        // A lost connection resumes with null rather than an exception, so the awaiting coroutine
        // carries on without referrer data.
        InstallReferrerFetcher.logResponseMessage(helper, "connection lost");
        continuation.resumeWith(Result.constructor_impl(null));
    }

    @Override
    public final void onInstallReferrerSetupFinished(int result) {
        Installation installation = null;
        // Codes map to the same names as in the Play callback: -1 disconnected, 0 OK, 1
        // unavailable, 2 not supported, 3 developer error.
        if (result == -1) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:DISCONNECTED");
        } else if (result == 0) {
            if (client.isReady()) {
                Object referrerResult;
                // If getInstallReferrer throws, the error is swallowed and
                // fromHuaweiReferrerDetails receives null.
                try {
                    referrerResult = Result.constructor_impl(client.getInstallReferrer());
                } catch (Throwable localThrowable) {
                    referrerResult = Result.constructor_impl(ResultKt.createFailure(localThrowable));
                }
                ReferrerDetails info = (ReferrerDetails) (Result.isFailure_impl(referrerResult) ? null : referrerResult);
                installation = InstallReferrerFetcher.fromHuaweiReferrerDetails(info);
            } else {
                InstallReferrerFetcher.logResponseMessage(helper, "is not ready");
            }

            // The connection is ended only after an OK setup. Any exception from endConnection is
            // caught and ignored, so the continuation is still resumed.
            try {
                client.endConnection();
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable localThrowable) {
                Result.constructor_impl(ResultKt.createFailure(localThrowable));
            }

        } else if (result == 1) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:UNAVAILABLE");
        } else if (result == 2) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:NOT_SUPPORTED");
        } else if (result == 3) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:DEVELOPER_ERROR");
        } else {
            InstallReferrerFetcher.logResponseMessage(helper, "unknown response:" + result);
        }
        // Runs for every response code; installation is non-null only if the OK branch produced
        // one.
        continuation.resumeWith(Result.constructor_impl(installation));
    }
}
