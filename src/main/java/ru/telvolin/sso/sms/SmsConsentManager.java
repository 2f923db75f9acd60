package ru.telvolin.sso.sms;

import android.app.Activity;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.Fragment;

import androidx.activity.result.ActivityResultLauncher;

import org.jetbrains.annotations.NotNull;

/**
 * Bridge between SMS consent handling and host UI to obtain the received code.
 */
public interface SmsConsentManager {
    /** Receives SMS code notifications. */
    interface SmsListener {
        /** Called with the received code. */
        void onCodeReceived(@NotNull String code);
        /**
         * Separate from onCodeReceived; the listener frees whatever it holds here.
         */
        void release();
    }

    /**
     * Three factories each return a launcher bound to a different host type; use the one matching
     * the caller.
     */
    @NotNull
    SmsConsentLauncher createLauncher(@NotNull ComponentActivity activity);
    @NotNull
    SmsConsentLauncher createFragmentLauncher(@NotNull Fragment fragment);
    @NotNull
    SmsConsentLauncher createRegistryLauncher(@NotNull ActivityResultLauncher<android.content.Intent> registry);
    void setListener(@NotNull SmsListener listener);
    void bindFragment(@NotNull Fragment fragment);
    void bindActivity(@NotNull Activity activity);
    /**
     * The host passes each ActivityResult here along with the activity that received it.
     */
    void handleResult(@NotNull Activity activity, @NotNull ActivityResult result);
}
