/*
 * Connects the Huawei install referrer listener to a coroutine. Each callback logs its outcome
 * through InstallReferrerFetcher and resumes the waiting continuation. The continuation gets an
 * Installation only when setup reports 0 and the client is ready, and null otherwise. Every other
 * result code is only logged, with its own message.
 */
package ru.telvolin.analytics.sdk;

import com.huawei.hms.ads.installreferrer.api.InstallReferrerClient;
import com.huawei.hms.ads.installreferrer.api.InstallReferrerStateListener;
import com.huawei.hms.ads.installreferrer.api.ReferrerDetails;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class HuaweiReferrerStateCallback implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final InstallReferrerFetcher helper;
    public final CancellableContinuation<Installation> continuation;

    public HuaweiReferrerStateCallback(
        InstallReferrerClient installReferrerClient,
        InstallReferrerFetcher installReferrerFetcher,
        CancellableContinuation<Installation> cancellableContinuation) {
        super();
        client = installReferrerClient;
        helper = installReferrerFetcher;
        continuation = cancellableContinuation;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
        helper.logResponse("connection lost", null);
        // A lost connection resumes with null, so the suspended caller gets no Installation
        // instead of waiting forever.
        continuation.resumeWith(null);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int result) {
        Installation installation = null;
        if (result == -1) {
            helper.logResponse("error:DISCONNECTED", null);
        } else if (result == 0) {
            if (client.isReady()) {
                Object referrerResult;
                try {
                    // Any throwable from getInstallReferrer becomes null, so toHuaweiReferrerInfo
                    // receives null and the caller is not failed.
                    referrerResult = client.getInstallReferrer();
                } catch (Throwable localThrowable) {
                    referrerResult = null;
                }
                ReferrerDetails info = (ReferrerDetails) referrerResult;
                installation = InstallReferrerFetcher.toHuaweiReferrerInfo(info);
            } else {
                helper.logResponse("is not ready", null);
            }

            try {
                // Ending the connection is best effort, and the only branch that ends it is result
                // 0. A failure here is swallowed so the resume below still runs.
                client.endConnection();
            } catch (Throwable localThrowable) {
            }

        } else if (result == 1) {
            helper.logResponse("error:UNAVAILABLE", null);
        } else if (result == 2) {
            helper.logResponse("error:NOT_SUPPORTED", null);
        } else if (result == 3) {
            helper.logResponse("error:DEVELOPER_ERROR", null);
        } else {
            helper.logResponse("unknown response:" + result, null);
        }
        // Every branch reaches this one resume, so each setup callback resumes the continuation
        // once, and only the ready result-0 path can set installation.
        continuation.resumeWith(installation);
    }
}
