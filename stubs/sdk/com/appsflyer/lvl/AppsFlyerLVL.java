// Stand-in for AppsFlyer's license verification add-on (com.appsflyer:lvl), which the AppsFlyer SDK
// calls and the Maven Central mirror here does not serve. There is no Google Play licensing service
// to ask, so every check reports a failure, which the SDK takes as "no license data".
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    private AppsFlyerLVL() {
    }

    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("Google Play licensing service is not available"));
    }
}
