package ru.telvolin.analytics.sdk;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

/**
 * Connects the Play install referrer listener to a coroutine; every callback resumes the
 * continuation, and null means no referrer was obtained.
 */
public final class InstallReferrerStateCallback implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final InstallReferrerFetcher helper;
    public final CancellableContinuation<Installation> continuation;

    public InstallReferrerStateCallback(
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
        // A lost connection resumes with null, not an exception, so the waiting caller continues
        // without referrer data.
        InstallReferrerFetcher.logResponseMessage(helper, "connection lost");
        continuation.resumeWith(Result.constructor_impl(null));
    }

    @Override
    public final void onInstallReferrerSetupFinished(int i) {
        Installation installation = null;
        // Codes follow InstallReferrerResponse: -1 disconnected, 0 OK, 1 unavailable, 2 not
        // supported, 3 developer error. Any other value is logged as unknown.
        if (i == -1) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:DISCONNECTED");
        } else if (i == 0) {
            if (client.isReady()) {
                Object referrerResult;
                // If getInstallReferrer throws, the failure becomes a null ReferrerDetails, which
                // is passed to fromReferrerDetails as is.
                try {
                    referrerResult = Result.constructor_impl(client.getInstallReferrer());
                } catch (Throwable localThrowable) {
                    referrerResult = Result.constructor_impl(ResultKt.createFailure(localThrowable));
                }
                ReferrerDetails info = (ReferrerDetails) (Result.isFailure_impl(referrerResult) ? null : referrerResult);
                installation = InstallReferrerFetcher.fromReferrerDetails(info);
            } else {
                InstallReferrerFetcher.logResponseMessage(helper, "is not ready");
            }

            // The connection is closed only on the OK path. A failure while closing is caught and
            // discarded, so the result is still delivered.
            try {
                client.endConnection();
                Result.constructor_impl(Unit.INSTANCE);
            } catch (Throwable localThrowable) {
                Result.constructor_impl(ResultKt.createFailure(localThrowable));
            }

        } else if (i == 1) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:UNAVAILABLE");
        } else if (i == 2) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:NOT_SUPPORTED");
        } else if (i == 3) {
            InstallReferrerFetcher.logResponseMessage(helper, "error:DEVELOPER_ERROR");
        } else {
            InstallReferrerFetcher.logResponseMessage(helper, "unknown response:" + i);
        }
        // Reached for every code; installation stays null unless the OK path built one.
        continuation.resumeWith(Result.constructor_impl(installation));
    }
}
