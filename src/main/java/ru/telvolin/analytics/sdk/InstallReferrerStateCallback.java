/*
 * Connects the Google Play install referrer listener to a coroutine. Each callback logs through
 * InstallReferrerFetcher and resumes the waiting continuation. After OK with a ready client, the
 * referrer is read, converted with toGoogleReferrerInfo and passed on, and the connection is
 * ended. Every other response code is only logged, and the continuation resumes with null.
 */
package ru.telvolin.analytics.sdk;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class InstallReferrerStateCallback implements InstallReferrerStateListener {

    public final InstallReferrerClient client;
    public final InstallReferrerFetcher helper;
    public final CancellableContinuation<Installation> continuation;

    public InstallReferrerStateCallback(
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
        // A dropped service connection resumes with null, so the suspended caller gets no
        // Installation instead of waiting forever.
        continuation.resumeWith(null);
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        Installation installation = null;
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED) {
            helper.logResponse("error:DISCONNECTED", null);
        } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // A client that reports OK but is not ready is only logged, and the caller still gets
            // null.
            if (client.isReady()) {
                Object referrerResult;
                try {
                    // Any throwable from getInstallReferrer becomes null, so toGoogleReferrerInfo
                    // receives null and the caller is not failed.
                    referrerResult = client.getInstallReferrer();
                } catch (Throwable localThrowable) {
                    referrerResult = null;
                }
                ReferrerDetails info = (ReferrerDetails) referrerResult;
                installation = InstallReferrerFetcher.toGoogleReferrerInfo(info);
            } else {
                helper.logResponse("is not ready", null);
            }

            try {
                // Ending the connection is best effort on the OK path only, and a failure is
                // swallowed so the resume below still runs.
                client.endConnection();
            } catch (Throwable localThrowable) {
            }

        } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE) {
            helper.logResponse("error:UNAVAILABLE", null);
        } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED) {
            helper.logResponse("error:NOT_SUPPORTED", null);
        } else if (responseCode == InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR) {
            helper.logResponse("error:DEVELOPER_ERROR", null);
        } else {
            // A code outside the named ones, such as 7, is logged as "unknown response:7".
            helper.logResponse("unknown response:" + responseCode, null);
        }
        // Every branch reaches this one resume, so each setup callback resumes the continuation
        // once, with a non-null installation possible only on the ready OK path.
        continuation.resumeWith(installation);
    }
}
